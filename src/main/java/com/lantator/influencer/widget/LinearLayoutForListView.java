/*
 * Lays out a BaseAdapter's rows as plain vertical children rather than in a recycling list. This
 * suits short lists placed inside other scrolling views. setAdapter inflates every row once. Every
 * row except the last is wrapped together with a thin divider. Each child then gets a click
 * handler that calls the AdapterView.OnItemClickListener with its position and the adapter's item
 * id. Setting the listener after the adapter re-wires the children, so the two setters can be
 * called in either order.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    AdapterView.OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * Child index i is used as the adapter position, which holds only while this layout's first
     * children are exactly the rows added by bindLinearLayout.
     */
    private void setItemClickListener() {
        OnClickListener itemClickListener;
        if (adapter != null) {
            for (int i = 0; i < this.getChildCount(); i++) {
                View view = this.getChildAt(i);
                if (onItemClickListener != null) {
                    itemClickListener = new ItemClickListener(view, i, adapter.getItemId(i));
                    view.setOnClickListener(itemClickListener);
                }

            }
        }
    }

    /**
     * The divider is 0.5dp rounded to pixels: 1px at density 1 (round 0.5 gives 1), 1px at density
     * 1.5, and 2px at density 3. Its colour is the row's getSolidColor.
     */
    public View addLine(View view) {

        View line = new View(view.getContext());
        float height = 0.5f;
        int h = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, view.getResources().getDisplayMetrics()));
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        line.setBackgroundColor(view.getSolidColor());

        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(VERTICAL);
        layout.addView(view);
        layout.addView(line);
        return layout;
    }

    public void bindLinearLayout() {
        // Rows are inserted at indices 0 through count-1, ahead of any children already present,
        // and nothing existing is removed. adapter must be non-null.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // No convertView or parent is passed, so each row is created fresh by the adapter.
            View v = adapter.getView(i, null, null);
            if (i != count - 1) {
                v = addLine(v);
            }
            this.addView(v, i);
        }
        setItemClickListener();
    }

    public BaseAdapter getAdpater() {
        return adapter;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        bindLinearLayout();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        setItemClickListener();
    }

    class ItemClickListener implements View.OnClickListener {
        View view;
        int position;
        long id;

        public ItemClickListener(View v, int position, long id) {
            this.view = v;
            this.position = position;
            this.id = id;
        }

        @Override
        public void onClick(View v) {

            // The parent argument is always null, and the view passed is the child that got the
            // click, which is the wrapper for every row but the last.
            onItemClickListener.onItemClick(null, view, position, id);
        }
    }
}
