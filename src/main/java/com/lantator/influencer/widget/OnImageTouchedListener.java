/*
 * Callback fired when the user touches an image.
 */
package com.lantator.influencer.widget;

public interface OnImageTouchedListener {
    void onImageTouched();
}
