/*
 * Holds the parsed main_premium_page values: the option and force mechanism as text, plus a V2Bean
 * for the two buttons of the second page. Nothing is computed here; each getter returns its field
 * as it was set. A field the parser leaves unset stays null, or 0 for the int duration.
 */
package com.soldemex.app.models;

/**
 * The remote config main_premium_page: which premium page opens, whether it can be closed, and
 * the texts and products of its two buttons.
 */
public class SubscriptonPageV2Model {

    private String main_premium_option;
    private String main_premium_forcemechanism;
    private V2Bean v2;

    /**
     * Returns text only, and the values callers compare it with are not defined in this class.
     */
    public String getMain_premium_option() {
        return main_premium_option;
    }

    public String getMain_premium_forcemechanism() {
        return main_premium_forcemechanism;
    }

    public V2Bean getV2() {
        return v2;
    }

    /**
     * Each button has a product id in its _inapp_type_android field and a price text. Only button
     * 2 has a duration in months, and button 1 has none.
     */
    public static class V2Bean {
        private String button1_inapp_type_android;
        private String button2_inapp_type_android;
        private String button1_inapp_price_text;
        private String button2_inapp_price_text;
        private String per_month_text;
        /**
         * An int, so a missing key reads as 0 months, not as null.
         */
        private int btn_2_subs_duration_in_months;

        public String getButton1_inapp_type_android() {
            return button1_inapp_type_android;
        }

        public String getButton2_inapp_type_android() {
            return button2_inapp_type_android;
        }

        public String getButton1_inapp_price_text() {
            return button1_inapp_price_text;
        }

        public String getButton2_inapp_price_text() {
            return button2_inapp_price_text;
        }

        public String getPer_month_text() {
            return per_month_text;
        }

        public int getBtn_2_subs_duration_in_months() {
            return btn_2_subs_duration_in_months;
        }
    }
}
