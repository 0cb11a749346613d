/*
 * Hosts the main screen as one container that switches between four named fragments (home, search,
 * profile, story list). Each fragment is created lazily by reflection, then hidden and shown
 * rather than replaced. changeFragment is the single entry point: bottom nav clicks toggle between
 * a tab and home. Launch intents, read in both onCreate and onNewIntent, can request an app
 * restart, a session-timeout exit or a specific fragment. initializeData builds the name table and
 * shows home first. A first-run flag decides whether the find-friend overlay appears, and EventBus
 * carries selection and profile-tab events.
 */
package com.lantator.influencer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseNavFragmentActivity;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.ProfileTabShownEvent;
import com.lantator.influencer.event.SelectionEvent;
import com.lantator.influencer.push.PushUtil;
import com.lantator.influencer.ui.fragment.HomeFragment;
import com.lantator.influencer.ui.fragment.SearchFragment;
import com.lantator.influencer.ui.fragment.StoryListFragment;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.widget.FindFriendView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeActivity extends BaseNavFragmentActivity {
    @InjectView(R.id.guide_view)
    FindFriendView findFriendDialog;
    /**
     * Fixed table of tab entries looked up by name; each entry keeps its fragment once created, so
     * a tab's state survives switching.
     */
    private ArrayList<FragmentEntity> fragmentEntities;
    private FragmentEntity mCurFragmentEntity;
    private Fragment mCurFragment;
    private boolean isShowHome;
    private View mRememberView;
    /**
     * False until home has been shown, so the very first transaction adds without hiding anything,
     * since no current entry exists yet.
     */
    private boolean mInitFristFragment = false;

    @InjectView(R.id.nav_search_btn)
    Button mNavSearchBtn;

    @InjectView(R.id.nav_list_story_btn)
    Button mNavListStoryeBtn;

    @InjectView(R.id.nav_me_btn)
    Button mNavMeBtn;

    /**
     * Checks in order: the restart flag, then session timeout, then a requested fragment name. A
     * name with no stored user code is treated as a session timeout. A null intent, or one with
     * none of these extras, does nothing.
     */
    private void checkStatus(Intent intent) {
        if (intent != null) {
            boolean isRestart = intent.getBooleanExtra("restart_app",
                    false);
            if (isRestart) {
                restartApp();
            } else {
                boolean isSessionTimeout = intent.getBooleanExtra(
                        "user_session_time_out", false);
                if (isSessionTimeout) {
                    startDefaultBySessionTimeout();
                } else {
                    String name = intent.getStringExtra("fragment_name");
                    if (!TextUtils.isEmpty(name)) {
                        String mCode = UserUtil.getCode();
                        if (TextUtils.isEmpty(mCode)) {
                            startDefaultBySessionTimeout();
                        } else {
                            // Passes the name together with every extra of the intent.
                            changeFragment(name, intent.getExtras());
                        }
                    }
                }
            }
        }
    }

    private void initHomeFragment() {
        changeFragment(getFragmentEntity("home"));
        // Set after the call, so showContent still sees false during the first switch.
        mInitFristFragment = true;
    }

    private void restartApp() {
        PushUtil.saveBindFlag(getApplicationContext(), false);
        ActivityUtils.startDefaultActivity(this, null);
    }

    private void showContent(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // A fragment not yet added is added to fl_fragment, hiding the current one unless this is
        // the first; an added but hidden one is shown. Hiding keeps views and state instead of
        // rebuilding them.
        if (!fragment.isAdded()) {
            if (!mInitFristFragment) {
                // commitAllowingStateLoss lets the switch run even after the activity state has
                // been saved, accepting that it may be lost on restore.
                trans.add(R.id.fl_fragment, fragment).commitAllowingStateLoss();
            } else {
                trans.hide(mCurFragmentEntity.fragment).add(
                        R.id.fl_fragment, fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // A fragment that is already visible needs no transaction.
            if (!fragment.isVisible()) {
                trans.hide(mCurFragmentEntity.fragment).show(fragment)
                        .commitAllowingStateLoss();
            }
        }

    }

    private void startDefaultBySessionTimeout() {
        ActivityUtils.startDefaultActivity(this, null);
    }

    public void changeFragment(FragmentEntity fragmentEntity) {
        changeFragment(fragmentEntity, null);
    }

    public void changeFragment(FragmentEntity fragmentEntity, Bundle params) {
        // Null entries and reselecting the current tab are no-ops.
        if (fragmentEntity != null && mCurFragmentEntity != fragmentEntity) {
            // Entries with an unknown name have no class and are ignored.
            if (fragmentEntity.fragmentClass == null)
                return;
            isShowHome = fragmentEntity.name.equals("home");
            try {
                if (fragmentEntity.fragment == null) {
                    // Needs a public no-argument constructor. Arguments are attached only at
                    // creation, so params passed on later visits to the same tab are not applied.
                    fragmentEntity.fragment = fragmentEntity.fragmentClass.newInstance();
                    if (params != null) {
                        fragmentEntity.fragment.setArguments(params);
                    }
                }
                showContent(fragmentEntity.fragment);
                // The current entry is updated only after showContent, which needs the previous
                // fragment in order to hide it.
                mCurFragmentEntity = fragmentEntity;
                mCurFragment = mCurFragmentEntity.fragment;
            } catch (Exception e) {
                // A failed instantiation is logged and the current tab stays as it was.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_create_story)
    public void createStoryClick() {
        ActivityUtils.startCreateStoryActivity(this, CreateStoryActivity.CREATE, null);
    }

    public FragmentEntity getFragmentEntity(String name) {
        // Linear search that resets the variable to null after each miss, so an unknown name
        // returns null, which changeFragment ignores.
        FragmentEntity mFragmentEntity = null;
        Iterator<FragmentEntity> mFragmentEntityIterator = fragmentEntities
                .iterator();
        while (mFragmentEntityIterator.hasNext()) {
            mFragmentEntity = mFragmentEntityIterator.next();
            if (mFragmentEntity.name.equals(name))
                break;
            mFragmentEntity = null;
        }
        return mFragmentEntity;
    }

    @OnClick(R.id.nav_search_btn)
    public void homeClick(View v) {
        // The search button toggles: from search it returns home, otherwise it opens search and
        // clears the other tab buttons' selected state.
        if (mCurFragment instanceof SearchFragment) {
            changeFragment(getFragmentEntity("home"));
            v.setSelected(false);
            mNavMeBtn.setSelected(false);
        } else {
            changeFragment(getFragmentEntity("search"));
            v.setSelected(true);
            mNavMeBtn.setSelected(false);
            mNavListStoryeBtn.setSelected(false);
        }
    }

    @Override
    protected void initializeData() {
        fragmentEntities = new ArrayList<FragmentEntity>();
        fragmentEntities.add(new FragmentEntity("home"));
        fragmentEntities.add(new FragmentEntity("search"));
        fragmentEntities.add(new FragmentEntity("profile"));
        fragmentEntities.add(new FragmentEntity("story_list"));
        // Home is shown only after the table exists, because initHomeFragment looks its entry up
        // by name.
        initHomeFragment();
    }

    @Override
    protected void initializeViews() {

        // GuideActivity sets the "home" flag true on a first guide run; it is cleared here so the
        // overlay appears only once, and "first_guide" is then marked true.
        final boolean firstGuide = UserUtil.getFristGuide("home");

        if (firstGuide) {
            findFriendDialog.setVisibility(View.VISIBLE);
            UserUtil.setFirstGuide("home", false);
        } else {
            findFriendDialog.setVisibility(View.GONE);
        }

        UserUtil.setFirstGuide("first_guide", true);

    }

    @OnClick(R.id.nav_me_btn)
    public void meClick(View v) {
        // Same toggle as the search button. Opening the profile posts both events before the
        // switch and passes the signed-in user's uidstr, which reaches the fragment only when it
        // is first created.
        if (mCurFragment instanceof UserProfileFragment) {
            changeFragment(getFragmentEntity("home"));
            v.setSelected(false);
            mNavSearchBtn.setSelected(false);
        } else {
            EventBus.getDefault().post(new ProfileTabShownEvent());
            EventBus.getDefault().post(new EventSelectEvent(3));
            Bundle bundle = new Bundle();
            bundle.putString("uidstr", UserUtil.getUidStr());
            changeFragment(getFragmentEntity("profile"), bundle);
            v.setSelected(true);
            mNavSearchBtn.setSelected(false);
            mNavListStoryeBtn.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the find-friend overlay; otherwise ActivityUtils.gohome runs instead
        // of the default finish.
        if (findFriendDialog.getVisibility() == View.VISIBLE) {
            findFriendDialog.dimiss();
        } else {
            ActivityUtils.gohome(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a restart or timeout can begin before this activity
        // builds its views.
        checkStatus(getIntent());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SelectionEvent event) {
        // Does nothing while mRememberView is null; index 0 hides it and any other index shows it.
        if (mRememberView != null)
            if (event.index == 0) {
                mRememberView.setVisibility(View.GONE);
            } else {
                mRememberView.setVisibility(View.VISIBLE);
            }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Launch extras are read again when the activity receives a new intent.
        checkStatus(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push is started on every resume.
        PushUtil.startPush(getApplicationContext());
    }

    @OnClick(R.id.nav_list_story_btn)
    public void storyListClick(View v) {
        // Clears the other two tab buttons first, then toggles between story list and home.
        mNavMeBtn.setSelected(false);
        mNavSearchBtn.setSelected(false);
        if (mCurFragment instanceof StoryListFragment) {
            changeFragment(getFragmentEntity("home"));
            mNavListStoryeBtn.setSelected(false);
        } else {
            changeFragment(getFragmentEntity("story_list"));
            mNavListStoryeBtn.setSelected(true);
        }
    }

    public static class FragmentEntity {
        public String name;
        public Fragment fragment;
        public Class<? extends Fragment> fragmentClass;

        public FragmentEntity(String name) {
            super();
            this.name = name;
            // Maps each known name to its fragment class; any other name leaves fragmentClass
            // null.
            if (name.equals("home"))
                fragmentClass = HomeFragment.class;
            else  if(name.equals("search"))
                fragmentClass = SearchFragment.class;
            else  if (name.equals("profile"))
                fragmentClass = UserProfileFragment.class;
            else  if (name.equals("story_list"))
                fragmentClass = StoryListFragment.class;
        }
    }

}
