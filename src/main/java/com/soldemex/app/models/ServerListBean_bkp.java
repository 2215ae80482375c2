/*
 * Holds one list of PremiumServerBean entries, null until setPremium_server runs; the setter
 * stores the passed list without copying it.
 */
package com.soldemex.app.models;

import java.util.List;

public class ServerListBean_bkp 
{
   
    private List<PremiumServerBean> premium_server;



    public List<PremiumServerBean> getPremium_server() {
        return premium_server;
    }

    public void setPremium_server(List<PremiumServerBean> premium_server) {
        this.premium_server = premium_server;
    }
}
