/*
 * Shows a list of GalleryModel entries in a popup and reports which entry the user taps. initViews
 * fills a GalleryAdapter from the data list given to the constructor and binds it to the ListView.
 * An item tap looks up that same list by position and passes the entry to the listener set through
 * setFilterChangerListener. If no listener is set, the tap is ignored.
 */
package com.lantator.influencer.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.GalleryAdapter;
import com.lantator.influencer.model.GalleryModel;

import java.util.List;

public class ImageFilePopupWindow extends BasePopupwindowForListView<GalleryModel> {

    private GalleryAdapter fileFilterAdapter;
    private ListView mListView;
    /**
     * Package-private and optional. It stays null until setFilterChangerListener is called, and
     * taps made before then are dropped.
     */
    OnFilterChangeListener changeListener;


    public ImageFilePopupWindow(View contentView, int widthPixels,
                                int heightPixels, boolean isHasAnimation, List<GalleryModel> mDatas) {
        super(contentView, widthPixels, heightPixels, isHasAnimation, mDatas);
    }


    @Override
    public void initViews() {
        mListView = (ListView) findViewById(R.id.listView);
        fileFilterAdapter = new GalleryAdapter(mContext, R.layout.l_select_image_item);
        // The adapter gets the same list that the click handler indexes, so adapter position n
        // maps to mDatas.get(n).
        fileFilterAdapter.addItems(mDatas);
        mListView.setAdapter(fileFilterAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (changeListener != null) {
                    // The position is used directly as an index into mDatas, so the list must not
                    // change after the adapter is filled.
                    changeListener.changeFilter(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public void initClicks() {

    }

    public void setFilterChangerListener(OnFilterChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnFilterChangeListener {
        public void changeFilter(GalleryModel model);
    }
}
