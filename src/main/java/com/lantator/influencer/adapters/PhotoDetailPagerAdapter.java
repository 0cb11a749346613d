/*
 * Supplies one PhotoDetailFragment per photo to a view pager, giving each fragment its photo as
 * the parcelable "data" argument, plus the hosting context as click callback when it implements
 * PhotoClick. The fragments list follows the pages by position: setPhotos pads it with nulls,
 * getItem fills a slot when it builds that page, and destroyItem empties the slot when the pager
 * drops the page. Pages are only built after setPhotos has been called, since the count is zero
 * until then.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.fragment.PhotoDetailFragment;
import com.lantator.influencer.ui.fragment.PhotoDetailFragment.PhotoClick;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private Bundle args;

    private List<PhotoModel> photos = new ArrayList<>();

    private int mode;

    /**
     * Must hold at least getCount() entries before the pager asks for a page, because getItem and
     * destroyItem use set, which throws IndexOutOfBoundsException past the end.
     */
    private List<Fragment> fragments;

    private PhotoDetailActivity.PHOTO_DETAIL_TYPE detailType;

    public PhotoDetailPagerAdapter(FragmentManager fm, Context context, int mode, PhotoDetailActivity
            .PHOTO_DETAIL_TYPE type) {
        super(fm);
        fragments = new ArrayList<>();
        this.context = context;
        this.mode = mode;
        detailType = type;
    }

    public List<PhotoModel> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoModel> photoList) {

        // A null list is ignored and the current photos stay; a non-null list is stored by
        // reference rather than copied.
        if (photoList != null) {
            this.photos = photoList;

            // Adds one null slot per photo; for example 4 photos add slots at indices 0 to 3 for
            // getItem to fill.
            for (int i = 0; i < getCount(); i++) {
                fragments.add(null);
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    // Pages are rebuilt on every change, so a removed photo's page goes with it.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.set(position, null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {

        // A new Bundle on each call, so each fragment gets its own arguments even though the field
        // is overwritten.
        args = new Bundle();

        PhotoClick photoClick = null;

        // The context becomes the fragment's click callback only when it implements PhotoClick;
        // otherwise the fragment gets null.
        if (context instanceof PhotoClick) {

            photoClick = (PhotoClick) context;
        }

        args.putParcelable("data", photos.get(position));

        PhotoDetailFragment photoDetailFragment = PhotoDetailFragment.newInstance(args, photoClick, detailType);
        fragments.set(position, photoDetailFragment);

        return photoDetailFragment;
    }


}
