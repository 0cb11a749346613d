/*
 * Shows a two-button confirmation dialog titled with the given string resource. The cancel button
 * calls the optional DialogCallBack's cancel and the ok button calls its ok. With a null callback,
 * each button only closes the dialog.
 */
package com.lantator.influencer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lantator.influencer.R;

public class AlertDialogUtil {

    public static void showDialog(Context context, int message, final DialogCallBack dialogCallBack) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(message);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (dialogCallBack != null) {
                    dialogCallBack.cancel();
                }
            }
        });
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogCallBack != null) {
                    dialogCallBack.ok();
                }
            }
        });

        dialog.show();
    }

    /**
     * Implemented by callers. Each button tap calls exactly one of these two methods.
     */
    public interface DialogCallBack {
        void ok();

        void cancel();
    }
}
