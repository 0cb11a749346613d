/*
 * Activity for the album photo grid. It points the shared FragmentNavigator at its container, then
 * shows AlbumPhotoFragment with the launching intent's extras as arguments.
 */
package com.lantator.influencer.ui;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.ui.fragment.AlbumPhotoFragment;

public class AlbumPhotoListActivity extends BaseFragmentActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grid);
    }

    @Override
    protected void initializeViews() {
        FragmentNavigator.getInstance().init(this, R.id.container);
    }

    @Override
    protected void initializeData() {
        FragmentNavigator.getInstance().show(AlbumPhotoFragment.class, getIntent().getExtras());
    }

    /**
     * CameraActivity reads this from its extras under the key "Mode".
     */
    public enum AlbumPhotoMode {
        /** 单张图片 */
        SingleMode,
        /** 多张图片 */
        MoreMode
    }
}
