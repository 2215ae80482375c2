/*
 * Mutable record of one device's state: identifiers, tokens, version strings, timestamps and a few
 * int status values. Each getter returns its field and each setter stores what it is given, with
 * no parsing, validation or cross-field checks. Values such as is_premium and expires_date_ms can
 * therefore disagree, and no code here reconciles them. Unlike InAppValidationModel, this class
 * does not implement Serializable, so Java object serialization of it throws
 * NotSerializableException.
 */
package com.soldemex.app.models;

public class DeviceResponseBean {


    private String _id;
    private String status;
    private String device_type;
    private String device_token;
    private String device_id;
    /**
     * secret_key and oauth_token are plain String fields whose getters return them unmasked;
     * oauth_expiry_date, stored separately below, is never checked against them here.
     */
    private String secret_key;
    private String app_version;
    private String device_os_version;
    private String ip_address;
    /**
     * All dates and timestamps in this class, including updated_at, created_at, expires_date_ms
     * and current_gmt_timestamp, are Strings, so comparing two of them needs parsing by the
     * caller; compared as text, "9" sorts after "10".
     */
    private String updated_at;
    private String created_at;
    /**
     * is_premium, is_super_premium, is_active and login_status are ints that read 0 when never
     * set, so a missing value and an explicit 0 look the same to callers.
     */
    private int is_premium;
    private int is_super_premium;
    private int is_active;
    /**
     * is_debug is a String, unlike the int status fields above, so any check on it is a text
     * comparison rather than a numeric one.
     */
    private String is_debug;
    private String user_id;
    private String last_login_date;
    private String oauth_token;
    private String oauth_expiry_date;
    private int login_status;
    private String logout_at;
    /**
     * Held as text despite the _ms suffix; to compare it with a number a caller must parse it
     * first, for example with Long.parseLong, which throws NumberFormatException on empty or
     * non-numeric text.
     */
    private String expires_date_ms;
    private String expires_date_ms_super;
    private String advertising_identifier;
    private String free_trial_expire_date;
    private String current_gmt_timestamp;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAdvertising_identifier() {
        return advertising_identifier;
    }

    public void setAdvertising_identifier(String advertising_identifier) {
        this.advertising_identifier = advertising_identifier;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getExpires_date_ms() {
        return expires_date_ms;
    }

    public void setExpires_date_ms(String expires_date_ms) {
        this.expires_date_ms = expires_date_ms;
    }

    public String getExpires_date_ms_super() {
        return expires_date_ms_super;
    }

    public void setExpires_date_ms_super(String expires_date_ms_super) {
        this.expires_date_ms_super = expires_date_ms_super;
    }

    public String getFree_trial_expire_date() {
        return free_trial_expire_date;
    }

    public void setFree_trial_expire_date(String free_trial_expire_date) {
        this.free_trial_expire_date = free_trial_expire_date;
    }

    public int getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(int is_premium) {
        this.is_premium = is_premium;
    }

    public int getIs_super_premium() {
        return is_super_premium;
    }

    public void setIs_super_premium(int is_super_premium) {
        this.is_super_premium = is_super_premium;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_os_version() {
        return device_os_version;
    }

    public void setDevice_os_version(String device_os_version) {
        this.device_os_version = device_os_version;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getIs_debug() {
        return is_debug;
    }

    public void setIs_debug(String is_debug) {
        this.is_debug = is_debug;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public String getOauth_expiry_date() {
        return oauth_expiry_date;
    }

    public void setOauth_expiry_date(String oauth_expiry_date) {
        this.oauth_expiry_date = oauth_expiry_date;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }


    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public String getLogout_at() {
        return logout_at;
    }

    public void setLogout_at(String logout_at) {
        this.logout_at = logout_at;
    }

    public String getCurrent_gmt_timestamp() {
        return current_gmt_timestamp;
    }

    public void setCurrent_gmt_timestamp(String current_gmt_timestamp) {
        this.current_gmt_timestamp = current_gmt_timestamp;
    }
}
