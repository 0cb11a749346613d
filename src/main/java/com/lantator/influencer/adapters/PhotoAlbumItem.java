/*
 * Shows one image in a photo album grid. onFinishInflate caches the image, order badge and order
 * text views. After that, setData loads the image from its file path, while bind refreshes only
 * the selection background and the order badge. Both store the AlbumImageItem, which
 * getAlbumItemData hands back. Every public method uses the cached views, so inflation must finish
 * first.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class PhotoAlbumItem extends FrameLayout {
private ImageView imageView;
private View orderView;
private TextView orderTv;
private AlbumImageItem albumItem;

public PhotoAlbumItem(Context context) {
	super(context);
}

public PhotoAlbumItem(Context context, AttributeSet attrs) {
	super(context, attrs);
}

public PhotoAlbumItem(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
}

/**
 * An empty or null order hides the badge; otherwise the badge shows the order text as given.
 */
private void setOrder(AlbumImageItem data){
	if(TextUtils.isEmpty(data.getOrder())){
		orderView.setVisibility(View.GONE);
	}else{
		orderView.setVisibility(View.VISIBLE);
		orderTv.setText(data.getOrder());
	}
}

/**
 * Unlike setData, this does no image load, so it refreshes selection state on an item whose
 * picture is already shown.
 */
public void bind(final AlbumImageItem data) {
	this.albumItem = data;
	// Resource 0 clears the background, so an unselected item shows no chosen marker.
	findViewById(R.id.photo_layout).setBackgroundResource(albumItem.isSelected() ? R.drawable.camera_photochosen_icon : 0);
	setOrder(data);
}

public AlbumImageItem getAlbumItemData() {
	return albumItem;
}

public ImageView getImageView() {
	return imageView;
}

@Override
protected void onFinishInflate() {
	super.onFinishInflate();
	imageView = findViewById(R.id.imageview);
	orderView=findViewById(R.id.photoOrder);
	orderTv=findViewById(R.id.order_text_view);
	// The order text is drawn fake-bold and then given the English font.
	orderTv.getPaint().setFakeBoldText(true);
	FontUtil.setEngFont(orderTv);
}

public final void setData(AlbumImageItem data) {
	this.albumItem = data;
	// The local path is wrapped with the file scheme so ImageLoader reads it from disk.
	ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(albumItem.getPath()), imageView, ImageDisplayUtil.getDisplayOption());
	findViewById(R.id.photo_layout).setBackgroundResource(albumItem.isSelected() ? R.drawable.camera_photochosen_icon : 0);
	setOrder(data);
}

public void setImagePadding(int left, int top, int right, int botom) {
	imageView.setPadding(left, top, right, botom);
}

public void setImageWidth(int width, int height) {
	// The new params replace the old ones entirely, so any margins or gravity set earlier on
	// imageView are dropped.
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
	imageView.setLayoutParams(layoutParams);
}
}
