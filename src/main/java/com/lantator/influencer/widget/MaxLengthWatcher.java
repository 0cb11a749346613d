package com.lantator.influencer.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText's text at most maxLen characters long and forwards the text changes to a
 * wrapper.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;
    private final TextWatcherWrapper wrapper;

    public MaxLengthWatcher(int maxLen, EditText editText, TextWatcherWrapper wrapper) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.wrapper = wrapper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        wrapper.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        wrapper.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Cutting the excess changes the text again, and that nested change is the one
            // forwarded to the wrapper.
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
            return;
        }
        wrapper.afterTextChanged(s);
    }

    public interface TextWatcherWrapper {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
