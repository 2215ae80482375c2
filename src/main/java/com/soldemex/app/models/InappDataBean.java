/*
 * Mutable set of display and purchase settings: popup and button texts in parallel one/all groups,
 * per-plan totals and button prices as Strings, three page text slots, an untyped
 * premium_mechanism value, and product id Strings with built-in defaults. Accessors read and write
 * fields directly, with no conversion or checks. The five sku fields are the only ones not null on
 * a freshly built object, because their initializers run during construction. A setter, or
 * anything else that writes those fields, replaces the defaults, null included.
 */
package com.soldemex.app.models;

public class InappDataBean

{


    /**
     * id is a String and is_premium an int, so when unset they read differently: null for id and 0
     * for is_premium.
     */
    private String id;


    private int is_premium;
    /**
     * The one and all variants run in parallel: inapp_type_*_btn_popup, *_btn_popup_btn_text and
     * premium_mechanism_* each have a one and an all field, so adding a variant means adding a
     * field to every group.
     */
    private String inapp_type_one_btn_popup;

    private String inapp_type_all_btn_popup;

    private String one_btn_popup_btn_text;

    private String all_btn_popup_btn_text;

    private String premium_mechanism_one;

    private String premium_mechanism_all;

    /**
     * launch_popup, server_click_popup and side_menu_popup are plain Strings that nothing in this
     * class interprets.
     */
    private String launch_popup;

    private String server_click_popup;

    private String side_menu_popup;

    /**
     * Totals come for 1week, 3month, 6month, 12month and freeTrial; the button prices below cover
     * only the four plan lengths, and the sku list adds a 1month id that has neither a total nor a
     * price.
     */
    private String total_value_1week;

    private String total_value_3month;

    private String total_value_6month;

    private String total_value_12month;
    private String total_value_freeTrial;

    /**
     * Prices are Strings that callers show or parse; nothing here formats them or checks that a
     * price agrees with its total.
     */
    private String btn_price_1week;

    private String btn_price_3month;

    private String btn_price_6month;

    private String btn_price_12month;

    /**
     * Page text has exactly three point slots; a fourth needs a new field and accessor pair.
     */
    private String premium_page_header_text;

    private String premium_page_point1_text;

    private String premium_page_point2_text;

    private String premium_page_point3_text;

    /**
     * Typed as Object so any value can be stored, which means callers must check its type before
     * casting; if Gson fills it, it receives a Map, a List, a String, a Double or a Boolean
     * according to the JSON shape.
     */
    private Object premium_mechanism;

    public Object getPremium_mechanism() {
        return premium_mechanism;
    }

    public void setPremium_mechanism(Object premium_mechanism) {
        this.premium_mechanism = premium_mechanism;
    }

    public int getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(int is_premium) {
        this.is_premium = is_premium;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInapp_type_one_btn_popup() {
        return inapp_type_one_btn_popup;
    }

    public void setInapp_type_one_btn_popup(String inapp_type_one_btn_popup) {
        this.inapp_type_one_btn_popup = inapp_type_one_btn_popup;
    }

    public String getInapp_type_all_btn_popup() {
        return inapp_type_all_btn_popup;
    }

    public void setInapp_type_all_btn_popup(String inapp_type_all_btn_popup) {
        this.inapp_type_all_btn_popup = inapp_type_all_btn_popup;
    }

    public String getOne_btn_popup_btn_text() {
        return one_btn_popup_btn_text;
    }

    public void setOne_btn_popup_btn_text(String one_btn_popup_btn_text) {
        this.one_btn_popup_btn_text = one_btn_popup_btn_text;
    }

    public String getAll_btn_popup_btn_text() {
        return all_btn_popup_btn_text;
    }

    public void setAll_btn_popup_btn_text(String all_btn_popup_btn_text) {
        this.all_btn_popup_btn_text = all_btn_popup_btn_text;
    }

    public String getPremium_mechanism_one() {
        return premium_mechanism_one;
    }

    public void setPremium_mechanism_one(String premium_mechanism_one) {
        this.premium_mechanism_one = premium_mechanism_one;
    }

    public String getPremium_mechanism_all() {
        return premium_mechanism_all;
    }

    public void setPremium_mechanism_all(String premium_mechanism_all) {
        this.premium_mechanism_all = premium_mechanism_all;
    }

    public String getLaunch_popup() {
        return launch_popup;
    }

    public void setLaunch_popup(String launch_popup) {
        this.launch_popup = launch_popup;
    }

    public String getServer_click_popup() {
        return server_click_popup;
    }

    public void setServer_click_popup(String server_click_popup) {
        this.server_click_popup = server_click_popup;
    }

    public String getSide_menu_popup() {
        return side_menu_popup;
    }

    public void setSide_menu_popup(String side_menu_popup) {
        this.side_menu_popup = side_menu_popup;
    }

    public String getTotal_value_1week() {
        return total_value_1week;
    }

    public void setTotal_value_1week(String total_value_1week) {
        this.total_value_1week = total_value_1week;
    }

    public String getTotal_value_3month() {
        return total_value_3month;
    }

    public void setTotal_value_3month(String total_value_3month) {
        this.total_value_3month = total_value_3month;
    }

    public String getTotal_value_6month() {
        return total_value_6month;
    }

    public void setTotal_value_6month(String total_value_6month) {
        this.total_value_6month = total_value_6month;
    }

    public String getTotal_value_12month() {
        return total_value_12month;
    }

    public void setTotal_value_12month(String total_value_12month) {
        this.total_value_12month = total_value_12month;
    }

    public String getTotal_value_freeTrial() {
        return total_value_freeTrial;
    }

    public void setTotal_value_freeTrial(String total_value_freeTrial) {
        this.total_value_freeTrial = total_value_freeTrial;
    }

    public String getBtn_price_1week() {
        return btn_price_1week;
    }

    public void setBtn_price_1week(String btn_price_1week) {
        this.btn_price_1week = btn_price_1week;
    }

    public String getBtn_price_3month() {
        return btn_price_3month;
    }

    public void setBtn_price_3month(String btn_price_3month) {
        this.btn_price_3month = btn_price_3month;
    }

    public String getBtn_price_6month() {
        return btn_price_6month;
    }

    public void setBtn_price_6month(String btn_price_6month) {
        this.btn_price_6month = btn_price_6month;
    }

    public String getBtn_price_12month() {
        return btn_price_12month;
    }

    public void setBtn_price_12month(String btn_price_12month) {
        this.btn_price_12month = btn_price_12month;
    }

    public String getPremium_page_header_text() {
        return premium_page_header_text;
    }

    public void setPremium_page_header_text(String premium_page_header_text) {
        this.premium_page_header_text = premium_page_header_text;
    }

    public String getPremium_page_point1_text() {
        return premium_page_point1_text;
    }

    public void setPremium_page_point1_text(String premium_page_point1_text) {
        this.premium_page_point1_text = premium_page_point1_text;
    }

    public String getPremium_page_point2_text() {
        return premium_page_point2_text;
    }

    public void setPremium_page_point2_text(String premium_page_point2_text) {
        this.premium_page_point2_text = premium_page_point2_text;
    }

    public String getPremium_page_point3_text() {
        return premium_page_point3_text;
    }

    public void setPremium_page_point3_text(String premium_page_point3_text) {
        this.premium_page_point3_text = premium_page_point3_text;
    }
    /**
     * Declared after the methods but still initialized during construction, before any setter can
     * run, so every new bean starts with these ids; their position in the class body makes no
     * difference.
     */
    private String sku_1week = "fastvpnskuoneweek";
    private String sku_1month = "fastvpnskuonemonth";
    private String sku_3month = "fastvpnskuthreemonth";
    private String sku_6month = "fastvpnskusixmonth";
    private String sku_12month = "fastvpnskutwelvemonth";

    public String getSku_1week() {
        return sku_1week;
    }

    /**
     * Passing null replaces the default with null; nothing restores the initial value afterwards.
     */
    public void setSku_1week(String sku_1week) {
        this.sku_1week = sku_1week;
    }

    public String getSku_3month() {
        return sku_3month;
    }

    public void setSku_3month(String sku_3month) {
        this.sku_3month = sku_3month;
    }

    public String getSku_6month() {
        return sku_6month;
    }

    public void setSku_6month(String sku_6month) {
        this.sku_6month = sku_6month;
    }

    public String getSku_12month() {
        return sku_12month;
    }

    public void setSku_12month(String sku_12month) {
        this.sku_12month = sku_12month;
    }

    public String getSku_1month() {
        return sku_1month;
    }

    public void setSku_1month(String sku_1month) {
        this.sku_1month = sku_1month;
    }
}
