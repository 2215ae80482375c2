/*
 * Mutable holder for app-level settings: a set of String values, one URL-like field reached
 * through differently named accessors, and a nested InappDataBean. Getters and setters only read
 * and write their own field, with no checks or conversions. Every value is null until its setter
 * runs or something else fills the field, and setters accept null.
 */
package com.soldemex.app.models;

public class AppData
{

    /**
     * Every field here except inapp_data is a String, including the ones named like yes/no flags,
     * so any test on them is a text comparison made by the caller, not a boolean read.
     */
    private String mendatory;
    private String update_required;
    private String update_message;
    private String app_url;
    private String is_vote;

    private String btn_txt;

    private String btn_txt2;

    private String review_done;

    /**
     * Stays null when never set, so a chained call such as getInapp_data().getIs_premium() throws
     * NullPointerException on an object whose nested data was never filled.
     */
    private InappDataBean inapp_data;

    private String is_Show_VideoPopup;

    private String already_voted;

    /**
     * Reached only through getVpnfile and setVpnfile, not a getFile_url pair, so search for those
     * names when tracing where this value is read or written.
     */
    private String file_url;

    public String getIs_Show_VideoPopup() {
        return is_Show_VideoPopup;
    }

    public void setIs_Show_VideoPopup(String is_Show_VideoPopup) {
        this.is_Show_VideoPopup = is_Show_VideoPopup;
    }

    public String getMendatory() {
        return mendatory;
    }

    public void setMendatory(String mendatory) {
        this.mendatory = mendatory;
    }

    public String getUpdate_required() {
        return update_required;
    }

    public void setUpdate_required(String update_required) {
        this.update_required = update_required;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(String is_vote) {
        this.is_vote = is_vote;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public String getBtn_txt2() {
        return btn_txt2;
    }

    public void setBtn_txt2(String btn_txt2) {
        this.btn_txt2 = btn_txt2;
    }

    public String getReview_done() {
        return review_done;
    }

    public void setReview_done(String review_done) {
        this.review_done = review_done;
    }

    public InappDataBean getInapp_data() {
        return inapp_data;
    }

    public void setInapp_data(InappDataBean inapp_data) {
        this.inapp_data = inapp_data;
    }

    public String getAlready_voted() {
        return already_voted;
    }

    public void setAlready_voted(String already_voted) {
        this.already_voted = already_voted;
    }

    public String getVpnfile() {
        return file_url;
    }

    public void setVpnfile(String file_url) {
        this.file_url = file_url;
    }
}
