/*
 * A centred, title-less dialog with layout_ifebar whose CustomView loading animation follows
 * window focus. getInstrance builds a new dialog on every call and keeps only the latest in a
 * static field.
 */
package com.lantator.influencer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.lantator.influencer.R;
import com.ife.loadbar.CustomView;

public class IfeLodingBarDialog extends Dialog {


    private static IfeLodingBarDialog ifeLodingBarDialog;
    private static CustomView customView;

    private IfeLodingBarDialog(Context context) {
        super(context,R.style.IFE_Dialog_NoTitle);
    }

    /**
     * No reuse: each call makes a new dialog and replaces the stored one.
     */
    public static IfeLodingBarDialog getInstrance(Context context) {
        ifeLodingBarDialog = new IfeLodingBarDialog(context);
        ifeLodingBarDialog.setContentView(R.layout.layout_ifebar);
        Window window = ifeLodingBarDialog.getWindow();
        // Gravity is set on the window attributes so the dialog sits in the middle of the screen.
        window.getAttributes().gravity = Gravity.CENTER;
        return ifeLodingBarDialog;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Uses this dialog's own loader view. The loader starts
        // on focus gain and stops on focus loss.
        if (ifeLodingBarDialog != null) {
            // The view is looked up again on every focus change, and the static field holds the
            // last one found.
            customView = findViewById(R.id.custom_view);
            if (hasFocus) {
                customView.startLoading();
            } else {
                customView.stopLoading();
            }
        }
    }
}
