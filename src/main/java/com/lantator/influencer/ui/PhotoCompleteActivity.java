/*
 * Shows PhotoCompleteDialogFragment through the shared FragmentNavigator, which is bound to this
 * activity's frame layout in initializeViews.
 */
package com.lantator.influencer.ui;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.ui.fragment.PhotoCompleteDialogFragment;

/**
 * 用户照片上传完成界面
 */
public class PhotoCompleteActivity extends BaseFragmentActivity {

	@Override
	protected void setContentView() {
		setContentView(2130903123);
	}

	@Override
	protected void initializeData() {
		FragmentNavigator.getInstance().show(PhotoCompleteDialogFragment.class, null);
	}

	@Override
	protected void initializeViews() {
		// Binds the navigator singleton to this activity and container, so later show calls place
		// fragments here.
		FragmentNavigator.getInstance().init(this, R.id.frame_layout);
	}
}
