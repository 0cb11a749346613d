/*
 * Argument-free click callback, separate from Android's View.OnClickListener.
 */
package com.lantator.influencer.widget;

public interface OnClickListener {
    void onClick();
}
