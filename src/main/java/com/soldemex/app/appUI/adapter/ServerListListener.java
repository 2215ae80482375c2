/*
 * Callback for server rows: a row tap with a string, and a boost tap.
 */
package com.soldemex.app.appUI.adapter;

public interface ServerListListener {
    void onItemClick(int position, String data);

    void onBoostClick(int position);
}
