/*
 * Gives each screen one-line helpers that build and show CustomAlertDialog alerts, and wires a
 * whole view tree so touches outside text fields hide the keyboard.
 */
package com.soldemex.app.appUI.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.appUI.dialog.CustomAlertDialog;
import com.soldemex.app.appUI.dialog.CustomAlertInterface;

/**
 * Alerts shared by the screens, all shown through CustomAlertDialog.
 */
public class BaseActivity extends AppCompatActivity {

    public void showErrorMessage(String title, String message) {
        // With a null listener the alert only closes, and nobody is told.
        new CustomAlertDialog(this, title, message, getString(R.string.ok), null).show();
    }

    public void showSuccessAlert(String title, String message) {
        showSuccessAlert(title, message, null);
    }

    public void showSuccessAlert(String title, String message, CustomAlertInterface listener) {
        new CustomAlertDialog(this, title, message, getString(R.string.ok), listener).show();
    }

    /**
     * Asks yes or no; the listener hears which and closes the dialog.
     */
    public void showMessage(String title, String message, CustomAlertInterface listener) {
        new CustomAlertDialog(this, title, message, "", getString(R.string.yes), getString(R.string.no), listener).show();
    }

    public void showMessageWithTxt(String title, String message, String buttonText) {
        new CustomAlertDialog(this, title, message, buttonText, null).show();
    }

    /**
     * A touch anywhere outside a text field hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setUpKeyboardListener(Activity activity, View view) {
        // EditText views get no listener, so touching a field keeps the keyboard open.
        // setOnTouchListener replaces any touch listener the view already had.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                MyApplication.hideSoftKeyboard(activity);
                // Returning false lets the touch carry on to the view's own click or scroll
                // handling.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The recursion covers the whole tree below the given view, so call it on the
                // root.
                setUpKeyboardListener(activity, group.getChildAt(i));
            }
        }
    }
}
