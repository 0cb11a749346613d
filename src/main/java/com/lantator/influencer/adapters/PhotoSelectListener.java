/*
 * Callback that receives the row view of a photo the album adapter reports as selected.
 */
package com.lantator.influencer.adapters;

import android.view.View;

public interface PhotoSelectListener {

    void onSelected(View photoItem);
}
