/*
 * Settings screen that sends each tapped row to a SettingActivity page, the feedback screen, the
 * find-friend screen, cache clearing or logout, and shows the app version and the total cache
 * size. The cache size is worked out in two steps on each onResume. First, getAppCache asks the
 * package manager for package stats, and PkgSizeObserver posts them to mHandler as message 1. Then
 * a worker thread sums the image disk cache files and posts the result as message 2. mHandler
 * handles both messages on its own thread, so the running total and the size text are written
 * there. A ClearCacheEvent from the EventBus blanks the shown size.
 */
package com.lantator.influencer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.event.ClearCacheEvent;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.SystemUtils;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private Intent intent;
    /**
     * Bundle key under which PkgSizeObserver hands PackageStats to mHandler.
     */
    private static final String ATTR_PACKAGE_STATS = "PackageStats";
    private TextView userAccountTv, friendTv, bellTv, infoTv, helpTv;
    private TextView privacyTv, serviceTv, eliminateTv, reportTv, aboutTt;
    /**
     * Shows the formatted cache total, and tapping it clears the cache, just like tapping the
     * cache row.
     */
    TextView eliminateCountTv;
    private Button logoutBt;

    // what 1: package cache stats, what 2: image disk cache size
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 restarts the sum from zero, so each onResume replaces the previous
                    // total instead of adding to it.
                    totalCacheFileSize = 0;
                    PackageStats stats = msg.getData().getParcelable(ATTR_PACKAGE_STATS);
                    Trace.d(SettingsFragment.class.getSimpleName() + ", cache size:" + stats.cacheSize);
                    totalCacheFileSize = totalCacheFileSize + stats.cacheSize;
                    break;
                // Adds the image cache size to the package cache size from message 1 and shows the
                // sum. For example, 2,000,000 bytes of package cache plus 500,000 bytes of images
                // is formatted from 2,500,000.
                case 2:
                    long imageCacheFileSize = (Long) msg.obj;
                    totalCacheFileSize = totalCacheFileSize + imageCacheFileSize;
                    String cachesize = SystemUtils.formatFileSize(totalCacheFileSize);
                    eliminateCountTv.setText(cachesize);
                    break;
            }
        }
    };

    /**
     * Shows the toast first, then clears the app cache through SystemUtils and the image cache
     * through FileUtil. The size shown on screen is not recomputed here.
     */
    public void clearCache() {
        ToastUtil.showShortToast(R.string.clear_cache);
        SystemUtils.clearCache(getActivity());
        FileUtil.clearImageCache();
    }

    /**
     * Looks up getPackageSizeInfo(String, IPackageStatsObserver) on the runtime PackageManager
     * class and calls it for this app's package name. The stats arrive later in PkgSizeObserver.
     */
    public void getAppCache() {
        PackageManager pm = getActivity().getPackageManager();
        Method getPackageSizeInfoMethod;
        // getPackageSizeInfo is a hidden API, so it is called through reflection
        try {
            getPackageSizeInfoMethod = pm.getClass()
                    .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfoMethod.invoke(pm, "com.lantator.influencer", new PkgSizeObserver());
        } catch (Exception e) {
            Trace.d(SettingsFragment.class.getSimpleName() + e.toString());
        }
    }

    /**
     * Running cache total in bytes, written only by mHandler. Message 1 resets it and message 2
     * adds to it.
     */
    long totalCacheFileSize;

    /**
     * Receives the package stats and forwards them, plus the image cache sum, through mHandler, so
     * the counting and the view update happen on the handler's thread.
     */
    class PkgSizeObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {
            // Message 1 is queued before the worker thread starts, so mHandler sees it before
            // message 2 and the reset to zero comes first.
            Message msg = mHandler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putParcelable(ATTR_PACKAGE_STATS, pStats);
            msg.setData(bundle);
            mHandler.sendMessage(msg);

            // The image disk cache size is summed up off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long cacheSize = 0;
                    DiskCache mDiskCache = ImageLoader.getInstance().getDiskCache();
                    File file = mDiskCache.getDirectory();
                    File[] files = file.listFiles();
                    // Only the direct entries of the disk cache directory are summed; the loop
                    // does not descend into subdirectories.
                    for (File f : files) {
                        cacheSize += f.length();
                    }
                    // The long is boxed into msg.obj and unboxed again in the handler's case 2.
                    mHandler.obtainMessage(2, cacheSize).sendToTarget();
                }
            }).start();
        }
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.settings_layout, container, false);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        userAccountTv = rootview.findViewById(R.id.user_account_tv);
        bellTv = rootview.findViewById(R.id.bell_tv);
        friendTv = rootview.findViewById(R.id.find_friend_button);
        infoTv = rootview.findViewById(R.id.show_info_tv);
        helpTv = rootview.findViewById(R.id.help_tv);
        privacyTv = rootview.findViewById(R.id.privacy_tv);
        serviceTv = rootview.findViewById(R.id.service_tv);
        eliminateTv = rootview.findViewById(R.id.eliminate_tv);
        eliminateCountTv = rootview.findViewById(R.id.eliminate_count_tv);
        reportTv = rootview.findViewById(R.id.report_tv);
        aboutTt = rootview.findViewById(R.id.about_tv);
        logoutBt = rootview.findViewById(R.id.logout_button);

        userAccountTv.setOnClickListener(this);
        bellTv.setOnClickListener(this);
        friendTv.setOnClickListener(this);
        infoTv.setOnClickListener(this);
        helpTv.setOnClickListener(this);
        privacyTv.setOnClickListener(this);
        serviceTv.setOnClickListener(this);
        eliminateTv.setOnClickListener(this);
        eliminateCountTv.setOnClickListener(this);
        aboutTt.setOnClickListener(this);
        reportTv.setOnClickListener(this);
        logoutBt.setOnClickListener(this);
        aboutTt.setText(getString(R.string.app_name_ife));
        ViewGroup v = rootview.findViewById(R.id.collaps_layout);
        FontUtil.changeFonts(v, context);
        TextView userAccountHead = rootview.findViewById(R.id.top_head_v);
        TextView privacyHead = rootview.findViewById(R.id.middle_head_v);
        TextView helpHead = rootview.findViewById(R.id.bottom_head_v);
        TextView aboutHead = rootview.findViewById(R.id.about_head_v);
        FontUtil.setEngBoldFont(userAccountHead);
        FontUtil.setEngBoldFont(privacyHead);
        FontUtil.setEngBoldFont(helpHead);
        FontUtil.setEngBoldFont(aboutHead);
        FontUtil.setEngBoldFont(logoutBt);
    }

    @Override
    public void onClick(View view) {

        // A new intent is built on every tap. The rows that open SettingActivity differ only in
        // the "type" extra, and the other rows ignore the intent.
        intent = new Intent(getActivity(), SettingActivity.class);
        switch (view.getId()) {
            case R.id.report_tv:
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startFeedbackActivity();
                break;
            case R.id.user_account_tv:
                intent.putExtra("type", SettingActivity.USER_ACCOUNT);
                getActivity().startActivity(intent);
                break;
            case R.id.bell_tv:
                intent.putExtra("type", SettingActivity.USER_BELL);
                getActivity().startActivity(intent);
                break;
            case R.id.find_friend_button:
                ActivityUtils.startFindFriendActivity(context, false);
                break;
            case R.id.show_info_tv:
                intent.putExtra("type", SettingActivity.USER_INFO);
                getActivity().startActivity(intent);
                break;
            case R.id.help_tv:
                intent.putExtra("type", SettingActivity.USER_HELP);
                getActivity().startActivity(intent);
                break;
            case R.id.privacy_tv:
                intent.putExtra("type", SettingActivity.USER_PRIVACY);
                getActivity().startActivity(intent);
                break;
            case R.id.service_tv:
                intent.putExtra("type", SettingActivity.USER_SERVICE);
                getActivity().startActivity(intent);
                break;
            case R.id.about_tv:
                intent.putExtra("type", SettingActivity.USER_ABOUT);
                getActivity().startActivity(intent);
                break;
            // Tapping either the cache label or its size text clears the cache.
            case R.id.eliminate_tv:
            case R.id.eliminate_count_tv:
                clearCache();
                break;
            case R.id.logout_button:
                UserUtil.logout(context);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onCreate has already registered and onStop unregisters, so this registers again only when
     * not registered, keeping a single registration across stop and restart.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Blanks the size text on the UI thread, because the event may be posted from another thread.
     * Without an activity the text update is skipped, but the toast still shows.
     */
    public void onEvent(ClearCacheEvent event) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eliminateCountTv.setText("");
                }
            });
        ToastUtil.message(context, R.string.delete_account_success);
    }

    /**
     * Recomputes the cache size each time the screen returns and refreshes the version text.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAppCache();
        TextView textView = rootview.findViewById(R.id.version_tv);
        textView.setText(getString(R.string.version_name, SystemUtils.getAppVersion(context)));
    }

    /**
     * Passes the saved login platform, or "not" when it is blank or missing, together with
     * isReport false, and opens SettingsRingAndAccountFragment on the back stack.
     */
    public void showAssociateAccount() {
        Bundle args = new Bundle();
        String platform;
        platform = SharePrefUtil.getSharedStr("ife_user", "plat");
        if (org.apache.commons.lang3.StringUtils.isNotBlank(platform))
            args.putString("platform", platform);
        else
            args.putString("platform", "not");
        args.putBoolean("isReport", false);
        FragmentNavigator.getInstance().showWithBackStack(SettingsRingAndAccountFragment.class, args);
    }
}
