package com.soldemex.app.models;

/**
 * Answer of register, login and validate_oauth: the account's e-mail, its token and how many
 * devices use it.
 */
public class LoginModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String email;
        private String oauth_token;
        private int connected_devices;

        public String getEmail() {
            return email;
        }

        public String getOauth_token() {
            return oauth_token;
        }

        public int getConnected_devices() {
            return connected_devices;
        }
    }
}
