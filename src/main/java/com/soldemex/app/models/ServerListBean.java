package com.soldemex.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the server list: the whole body, its data being the servers.
 */
public class ServerListBean implements Serializable {

    private List<PremiumServerBean> data;

    public List<PremiumServerBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The protocol lists of one server. The fields live in PremiumServerBean.VpnDataBean, whose
         * lists already hold the beans below.
         */
        public static class VpnDataBean extends PremiumServerBean.VpnDataBean {

            public static class StrongswanBean extends PremiumServerBean.VpnDataBean.StrongswanBean {
            }

            public static class OpenVpnBean extends PremiumServerBean.VpnDataBean.OpenVpnBean {
                private String user;
                private String password;

                public String getUser() {
                    return user;
                }

                public String getPassword() {
                    return password;
                }
            }
        }
    }
}
