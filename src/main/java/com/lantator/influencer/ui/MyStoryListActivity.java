/*
 * Shows the user's story lists in two tabs, the user's own stories and those they take part in, by
 * swapping a MyStoryListFragment in the content area. initializeData opens the own-stories tab.
 * Each tab's click handler highlights its tab and marker, looks up both fragments by tag, creates
 * its own fragment on first use with the current user id as argument, and passes both fragments to
 * FragmentUtil.change.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.ui.fragment.MyStoryListFragment;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.FragmentUtil;
import com.lantator.influencer.utils.UserUtil;

public class MyStoryListActivity extends BaseFragmentActivity {

    @InjectView(R.id.mine_layout)
    View mMineLayout;
    @InjectView(R.id.participate_layout)
   View mParticapteLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_story_list);
    }

    @Override
    protected void initializeViews() {
        FontUtil.changeFonts(this);
    }

    @Override
    protected void initializeData() {
        // Calls the handler directly with the tab view, so the first tab opens without a click.
        showMineFragment(ButterKnife.findById(this,R.id.mine_layout));
    }

    @OnClick(R.id.mine_layout)
    public void showMineFragment(View view){
        // The uid bundle is used only when the fragment is first created; a fragment found under
        // the "mine" tag keeps its earlier arguments.
        Bundle bundle = new Bundle();
        String uid = UserUtil.getUidStr();
        bundle.putString("id",uid);
        ButterKnife.findById(this,R.id.tag1).setVisibility(View.VISIBLE);
        ButterKnife.findById(this,R.id.tag2).setVisibility(View.GONE);
        // Both handlers set selection and the tag1/tag2 markers on both tabs, so only the clicked
        // tab appears selected.
        view.setSelected(true);
        ButterKnife.findById(this,R.id.participate_layout).setSelected(false);
        Fragment participateFragment = getSupportFragmentManager().findFragmentByTag("par");
        Fragment mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        if(mineFragment == null){
            mineFragment = MyStoryListFragment.getInstance("self_active",0);
            mineFragment.setArguments(bundle);
        }
        // Passes the other tab's fragment as the one to leave and this one as the one to show
        // under the tag "mine"; either may be null on first use.
        FragmentUtil.change(this,R.id.content_layout,participateFragment,mineFragment,"mine");
    }

    @OnClick(R.id.participate_layout)
    public void showParticapateFragment(View view){
        Bundle bundle = new Bundle();
        String uid = UserUtil.getUidStr();
        bundle.putString("id", uid);
        ButterKnife.findById(this,R.id.tag1).setVisibility(View.GONE);
        ButterKnife.findById(this,R.id.tag2).setVisibility(View.VISIBLE);
        view.setSelected(true);
        ButterKnife.findById(this,R.id.mine_layout).setSelected(false);
        Fragment participateFragment = getSupportFragmentManager().findFragmentByTag("par");
        Fragment mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        if(participateFragment == null){
            // The tag "par", the type "participate" and index 1 mark the second tab; the
            // own-stories tab uses "self_active" with 0.
            participateFragment = MyStoryListFragment.getInstance("participate",1);
            participateFragment.setArguments(bundle);
        }
        FragmentUtil.change(this,R.id.content_layout,mineFragment,participateFragment,"par");
    }

}
