/*
 * Callback that receives the adapter position of a tapped list row.
 */
package com.soldemex.app.appUI.adapter;

public interface ListClickListener {
    void onItemClick(int pos);
}
