/*
 * Mutable description of one server location: country ids and names, map coordinates, flag image
 * strings, String values named is_free and is_boost, a connected-device count, VPN data and a
 * selection flag. Identity is the country code alone: equals compares codes ignoring case, and
 * hashCode lowercases the code with Locale.ROOT. Lists and hash-based sets therefore treat two
 * beans with the same code as one entry, whatever their other fields hold. The nested VpnDataBean
 * groups strongswan and open_vpn lists, and its nested classes hold per-entry connection strings.
 */
package com.soldemex.app.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class PremiumServerBean implements Serializable
{

    /**
     * x_point, y_point, lat and lng are all Strings; any arithmetic on coordinates needs the
     * caller to parse them first.
     */
    private String country_id;
    private String x_point;
    private String y_point;

    /**
     * Reads 0 when never set and takes no part in equality.
     */
    private int connected_device;

    private String is_free;

    private String country;

    private String country_code;

    /**
     * flag and country_flag_img are separate Strings; neither getter falls back to the other when
     * its own field is null.
     */
    private String flag;
    private String country_flag_img;
    /**
     * "long" is a Java keyword and cannot name a field, so Gson maps the JSON key "long" onto
     * lng. Keep this annotation when renaming the field.
     */
    @SerializedName("long")
    private String lng;
    private String lat;
    private String is_boost;
    /**
     * Typed with ServerListBean's nested VpnDataBean, not the VpnDataBean declared in this class,
     * so setVpn_data accepts only that type; serializing a bean with non-null vpn_data also
     * requires that type to be Serializable.
     */
    private ServerListBean.DataBean.VpnDataBean vpn_data;
    /**
     * Not transient, so it travels with the bean through Java serialization; equals ignores it, so
     * a selected and an unselected bean with the same code are equal.
     */
    private boolean isSelected;




    public String getCountry_flag_img() {
        return country_flag_img;
    }

    public void setCountry_flag_img(String country_flag_img) {
        this.country_flag_img = country_flag_img;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Only country_code decides equality. A null argument, or an argument whose code is null,
     * gives false; a null code on this bean also gives false, since equalsIgnoreCase(null) returns
     * false. For example, beans with codes "de" and "DE" are equal even when their names,
     * coordinates or vpn_data differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        PremiumServerBean premiumServerBean = (PremiumServerBean) obj;
        if (premiumServerBean == null)
            return false;

        // Guards the call below, which would otherwise throw NullPointerException on the
        // argument's null code.
        if (premiumServerBean.getCountry_code() == null)
            return false;

        return premiumServerBean.getCountry_code().equalsIgnoreCase(country_code);
    }

    /**
     * Follows equals: beans with the same country code, in any letter case, hash alike.
     */
    @Override
    public int hashCode() {
        // Locale.ROOT keeps the result the same under any device locale: with a Turkish default
        // locale, "IN".toLowerCase() gives a dotless i, so "IN" and "in" would hash differently
        // although equals matches them. A null code hashes to 0.
        return country_code == null ? 0 : country_code.toLowerCase(Locale.ROOT).hashCode();
    }

    public String getIs_boost() {
        return is_boost;
    }

    public void setIs_boost(String is_boost) {
        this.is_boost = is_boost;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getX_point() {
        return x_point;
    }

    public void setX_point(String x_point) {
        this.x_point = x_point;
    }

    public String getY_point() {
        return y_point;
    }

    public void setY_point(String y_point) {
        this.y_point = y_point;
    }

    public int getConnected_device() {
        return connected_device;
    }

    public void setConnected_device(int connected_device) {
        this.connected_device = connected_device;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ServerListBean.DataBean.VpnDataBean getVpn_data() {
        return vpn_data;
    }

    public void setVpn_data(ServerListBean.DataBean.VpnDataBean vpn_data) {
        this.vpn_data = vpn_data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public static class VpnDataBean implements Serializable {
        /**
         * Element types come from ServerListBean.DataBean.VpnDataBean, so changing those classes
         * changes what these lists hold; each list is null until set.
         */
        private List<ServerListBean.DataBean.VpnDataBean.StrongswanBean> strongswan;
        private List<ServerListBean.DataBean.VpnDataBean.OpenVpnBean> open_vpn;


        public List<ServerListBean.DataBean.VpnDataBean.StrongswanBean> getStrongswan() {
            return strongswan;
        }

        public void setStrongswan(List<ServerListBean.DataBean.VpnDataBean.StrongswanBean> strongswan) {
            this.strongswan = strongswan;
        }

        public List<ServerListBean.DataBean.VpnDataBean.OpenVpnBean> getOpen_vpn() {
            return open_vpn;
        }

        public void setOpen_vpn(List<ServerListBean.DataBean.VpnDataBean.OpenVpnBean> open_vpn) {
            this.open_vpn = open_vpn;
        }

        public static class StrongswanBean implements Serializable {
            /**
             * vpnconnected_device is an int that reads 0 when unset; every other field of an entry
             * is a String with no checks, user, password and ca_cert included.
             */
            private int vpnconnected_device;
            private String id;
            /**
             * The field is named Protocol with a capital P, which lets setProtocol assign it
             * without this: the parameter protocol differs only in case.
             */
            private String Protocol;
            private String link;
            private String user;
            private String password;
            private String config_file;
            private String ca_cert;
            private String vpn_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getVpnconnected_device() {
                return vpnconnected_device;
            }

            public void setVpnconnected_device(int vpnconnected_device) {
                this.vpnconnected_device = vpnconnected_device;
            }

            public String getProtocol() {
                return Protocol;
            }

            public void setProtocol(String protocol) {
                Protocol = protocol;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getConfig_file() {
                return config_file;
            }

            public void setConfig_file(String config_file) {
                this.config_file = config_file;
            }

            public String getCa_cert() {
                return ca_cert;
            }

            public void setCa_cert(String ca_cert) {
                this.ca_cert = ca_cert;
            }

            public String getVpn_type() {
                return vpn_type;
            }

            public void setVpn_type(String vpn_type) {
                this.vpn_type = vpn_type;
            }
        }

        public static class OpenVpnBean implements Serializable {
            private String openvpn_host;
            /**
             * The port is a String, and turning it into a number is left to callers;
             * Integer.parseInt, for one, throws NumberFormatException on empty text.
             */
            private String openvpn_port;
            private String openvpn_address;
            private String openvpn_cert;

            public String getOpenvpn_host() {
                return openvpn_host;
            }

            public void setOpenvpn_host(String openvpn_host) {
                this.openvpn_host = openvpn_host;
            }

            public String getOpenvpn_port() {
                return openvpn_port;
            }

            public void setOpenvpn_port(String openvpn_port) {
                this.openvpn_port = openvpn_port;
            }

            public String getOpenvpn_address() {
                return openvpn_address;
            }

            public void setOpenvpn_address(String openvpn_address) {
                this.openvpn_address = openvpn_address;
            }

            public String getOpenvpn_cert() {
                return openvpn_cert;
            }

            public void setOpenvpn_cert(String openvpn_cert) {
                this.openvpn_cert = openvpn_cert;
            }
        }
    }
}
