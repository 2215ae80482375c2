/*
 * Single-method callback interface; implementers receive onBtnClick with no data passed.
 */
package com.soldemex.app.interfaces;

public interface CustomClickListener {
    void onBtnClick();
}
