/*
 * Binds one album folder to a row: the folder's image is loaded from its local path, and its name
 * and photo count are shown as text.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.GalleryModel;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Folder row of the album popup: the folder's cover image (its path), its name and its photo count.
 */
public class ImageFileFilterItem extends LinearLayout {
    private ImageView coverImg;
    private TextView nameTv;
    private TextView countTv;

    public ImageFileFilterItem(Context context) {
        super(context);
    }

    public ImageFileFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setData relies on these lookups, so it must only be called on an inflated row.
        coverImg = findViewById(R.id.imageview);
        nameTv = findViewById(R.id.title_tv);
        countTv = findViewById(R.id.photo_count_tv);
        FontUtil.changeFonts(this, getContext());
    }

    public void setData(GalleryModel data) {
        // The path is a plain local file path, so it is wrapped in the file scheme the image
        // loader expects before loading.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(data.getPath()), coverImg, ImageDisplayUtil.getDisplayOption());
        nameTv.setText(data.getGallery_name());
        // The count goes through String.valueOf so that setText shows the number itself instead of
        // treating it as a resource id.
        countTv.setText(String.valueOf(data.getCount()));
    }
}
