/*
 * Mutable holder of a status boolean, two message Strings, a flag telling whether to show the
 * message, and a nested DataBean with premium flags and expiry values. No method computes
 * anything: getters return fields and setters store them unchanged. The outer class and DataBean
 * both implement Serializable, so the whole tree can pass through Java object serialization.
 */
package com.soldemex.app.models;

import java.io.Serializable;

public class InAppValidationModel implements Serializable
{

    /**
     * Primitive booleans default to false, so an unset status or show_message_to_user reads as
     * false rather than signalling a missing value.
     */
    private boolean status;
    private String developer_messages;
    private boolean show_message_to_user;
    private String message;
    /**
     * DataBean must stay Serializable: serializing this object while data is non-null would
     * otherwise throw NotSerializableException.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDeveloper_messages() {
        return developer_messages;
    }

    public void setDeveloper_messages(String developer_messages) {
        this.developer_messages = developer_messages;
    }

    public boolean isShow_message_to_user() {
        return show_message_to_user;
    }

    public void setShow_message_to_user(boolean show_message_to_user) {
        this.show_message_to_user = show_message_to_user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int is_premium;
        private String expires_date_ms;
        private int is_super_premium;
        private String expires_date_ms_super;
        /**
         * is_premium_with_trial has no counterpart in DeviceResponseBean, while the other five
         * names here repeat its fields; nothing in either class copies values between them.
         */
        private int is_premium_with_trial;
        private String free_trial_expire_date;

        public int getIs_premium() {
            return is_premium;
        }

        public void setIs_premium(int is_premium) {
            this.is_premium = is_premium;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public void setExpires_date_ms(String expires_date_ms) {
            this.expires_date_ms = expires_date_ms;
        }

        public int getIs_super_premium() {
            return is_super_premium;
        }

        public void setIs_super_premium(int is_super_premium) {
            this.is_super_premium = is_super_premium;
        }

        public String getExpires_date_ms_super() {
            return expires_date_ms_super;
        }

        public void setExpires_date_ms_super(String expires_date_ms_super) {
            this.expires_date_ms_super = expires_date_ms_super;
        }

        public int getIs_premium_with_trial() {
            return is_premium_with_trial;
        }

        public void setIs_premium_with_trial(int is_premium_with_trial) {
            this.is_premium_with_trial = is_premium_with_trial;
        }

        public String getFree_trial_expire_date() {
            return free_trial_expire_date;
        }

        public void setFree_trial_expire_date(String free_trial_expire_date) {
            this.free_trial_expire_date = free_trial_expire_date;
        }
    }
}
