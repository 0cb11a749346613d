/*
 * Generic list adapter that keeps its own list of items, gets rows through AdapterViewHolder and
 * leaves filling each row to the subclass's bindItem. Positions past the last item use a second
 * view type and are served as a centered progress spinner, so a recycled spinner is never passed
 * to bindItem. Each mutator changes the list and then calls notifyDataSetChanged so the list view
 * redraws.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final static String TAG = BaseListAdapter.class.getSimpleName();

    private final int layoutResId;

    /**
     * While true, getCount reports one extra row, and that last position is the loading footer.
     */
    private boolean showLoadingFooter = false;

    protected final List<T> items;

    protected final Context context;

    /**
     * apply custom view bind logic here
     *
     * @param position position
     * @param holder   view holder
     * @param item     item
     */
    protected abstract void bindItem(int position, AdapterViewHolder holder, T item);


    public BaseListAdapter(Context context, int layoutResId) {

        this(context, layoutResId, null);
    }

    public BaseListAdapter(Context context, int layoutResId, List<T> list) {

        // Copies the given list so later changes by the caller don't reach the adapter; null
        // starts it empty.
        this.items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * create loading footer
     *
     * @param convertView view
     * @param parent      view
     * @return loading view footer
     */
    private View createLoadingView(View convertView, ViewGroup parent) {

        View view = null;

        // A recycled view here is always a footer, because the list recycles views only within the
        // same view type, so it is returned as is.
        if (convertView == null) {

            FrameLayout container = new FrameLayout(context);
            view = container;

            container.setForegroundGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(context);
            container.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {

            view = convertView;
        }

        return view;
    }

    /**
     * get items
     *
     * @return items
     */
    public List<T> getItems() {
        // Returns the live list, not a copy; changing it directly also needs a
        // notifyDataSetChanged call to show.
        return items;
    }


    /**
     * replace item at position
     *
     * @param position position
     * @param item     new item
     */
    public void setItem(int position, T item) {

        // Throws IndexOutOfBoundsException for a position outside the items, which includes the
        // footer position.
        items.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * remove item
     *
     * @param item item to remove
     */
    public void removeItem(T item) {

        // Removes only the first element equal to item; when nothing matches, the list stays as it
        // was but listeners are still notified.
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * add more items(must be non-null!)
     *
     * @param items collection of items
     */
    public void addItems(List<T> items) {

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * clear items
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        // Example: 5 items with the footer on gives a count of 6, and position 5 is the footer.
        int count = items.size();

        if (showLoadingFooter) {
            count = items.size() + 1;
        }
        return count;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only real items can be clicked; the footer position is disabled.
        return position < items.size();
    }

    @Override
    public T getItem(int position) {

        // Returns null for the footer position instead of throwing.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an item row and type 1 the footer; the list keeps a separate recycle pool for
        // each.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;
        if (position >= items.size()) {

            type = 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // With 5 items, positions 0 to 4 bind through the holder, while position 5 takes the
        // footer branch.
        if (getItemViewType(position) == 0) {

            AdapterViewHolder holder = AdapterViewHolder.obtain(context, convertView, parent, layoutResId, position);
            bindItem(position, holder, getItem(position));
            view = holder.getRootView();

        } else {

            view = createLoadingView(convertView, parent);
        }

        return view;
    }
}
