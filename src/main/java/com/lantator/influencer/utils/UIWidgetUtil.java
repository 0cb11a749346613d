package com.lantator.influencer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.MultiAutoCompleteTextView;

import com.lantator.influencer.widget.IfeLodingBarDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading bar (IfeLodingBarDialog), at most one per context, and EditText helpers. The bar
 * is always shown and dismissed on the main thread.
 */
public class UIWidgetUtil {

    private static final Map<Context, WeakReference<IfeLodingBarDialog>> loadingBars = new WeakHashMap<Context, WeakReference<IfeLodingBarDialog>>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Does nothing while this context's bar is showing, or for a null or finishing activity.
     */
    public static void showIfeLoadingBar(final Context context) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                WeakReference<IfeLodingBarDialog> ref = loadingBars.get(context);
                IfeLodingBarDialog bar = ref == null ? null : ref.get();
                if (bar != null && bar.isShowing()) {
                    return;
                }
                bar = IfeLodingBarDialog.getInstrance(context);
                bar.setCancelable(false);
                loadingBars.put(context, new WeakReference<IfeLodingBarDialog>(bar));
                bar.show();
            }
        });
    }

    /**
     * Hides the bar of this context; a null context hides every bar.
     */
    public static void hideIfeLoadingBar(final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    for (WeakReference<IfeLodingBarDialog> ref : new ArrayList<WeakReference<IfeLodingBarDialog>>(loadingBars.values())) {
                        dismiss(ref.get());
                    }
                    loadingBars.clear();
                } else {
                    WeakReference<IfeLodingBarDialog> ref = loadingBars.remove(context);
                    dismiss(ref == null ? null : ref.get());
                }
            }
        });
    }

    private static void dismiss(IfeLodingBarDialog bar) {
        if (bar != null && bar.isShowing()) {
            try {
                bar.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the cursor to the end of the text.
     */
    public static void setEndEdittext(MultiAutoCompleteTextView editText) {
        editText.setSelection(editText.getText().length());
    }
}
