/*
 * Inflates one list row and ties a holder to it through the row's tag, so a recycled row hands
 * back the holder made with it instead of being inflated again.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementation of the ViewHolder pattern
 */
public class AdapterViewHolder {

    private final Context context;
    private final SparseArray<View> views;
    private View rootView;
    private int position;

    /**
     * Inflates without attaching to the parent, since the list attaches the returned row itself,
     * then stores this holder as the row's tag so obtain can recover it on reuse.
     */
    private AdapterViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        views = new SparseArray<>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    /**
     * @param context     context
     * @param convertView view
     * @param parent      view
     * @param layoutId    layout id
     * @param position    position
     * @return view holder
     */
    static AdapterViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        AdapterViewHolder holder = null;
        // A null convertView means the list has no recycled row to offer, so a new one is
        // inflated; otherwise the holder stored in its tag is returned as it was.
        if (convertView == null) {
            holder = new AdapterViewHolder(context, parent, layoutId, position);
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
        }
        return holder;
    }

    public View getRootView() {
        return rootView;
    }

}
