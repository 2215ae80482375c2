/*
 * Receives a CustomAlertDialog button press: true for confirm, false for cancel.
 */
package com.soldemex.app.appUI.dialog;

import android.app.Dialog;

public interface CustomAlertInterface {
    void OnOptionSelected(Dialog dialog, boolean optionSelection);
}
