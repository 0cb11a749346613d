/*
 * Sets up process-wide services when the app starts and exposes them through static members.
 * onCreate stores the instance in the static context field and initializes the preference and
 * session managers, push, analytics, the image loader, Facebook login settings, the OSS client and
 * a shared AsyncHttpClient. It also registers ApiResponseHandler on the default EventBus. The
 * static block sets the global OSS defaults at class load, before onCreate runs. getInstance and
 * getHttpClient return null until onCreate has run.
 */
package com.lantator.influencer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.android.pushservice.PushSettings;
import com.baidu.frontia.FrontiaApplication;
import com.orhanobut.logger.LogLevel;
import com.facebook.SessionDefaultAudience;
import com.lantator.influencer.manager.AppSessionManager;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.network.ApiResponseHandler;
import com.lantator.influencer.utils.SpManager;
import com.lantator.influencer.utils.Trace;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InfluencersApplication extends Application {
    public static int activityCount;
    /**
     * Set to this Application in onCreate; getInstance casts it back, so it must not be reassigned
     * to any other Context.
     */
    public static Context context;
    //network
    private static AsyncHttpClient httpClient = null;
    /**
     * Created in onCreate, so addActivity and removeActivity throw NullPointerException if they
     * are called earlier.
     */
    private List<Activity> activities;

    public static AsyncHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Cancels the requests tagged with the given context, and the true argument lets running ones
     * be interrupted; does nothing before the client exists or when context is null.
     */
    public static void cancelHttpRequests(Context context) {
        if (null != httpClient && null != context) {
            httpClient.cancelRequests(context, true);
        }
    }

    /**
     * Works only because onCreate stores this Application in context; returns null before that.
     */
    public static InfluencersApplication getInstance() {
        return (InfluencersApplication) context;
    }

    /**
     * Five loader threads just below normal priority, a 50 MB LRU memory cache (50*1024*1024 =
     * 52,428,800 bytes), one size per image in memory and FIFO order. The disk cache (MD5 file
     * names, at most 1000 files) is added only when getImageCacheDir returns a folder, which needs
     * mounted external storage.
     */
    public static void initImageLoader(Context context) {
        File imageCache = FileUtil.getImageCacheDir();
        ImageLoaderConfiguration config;
        if (null != imageCache) {
            config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).threadPriority(
                    Thread.NORM_PRIORITY - 1).memoryCache(new LRULimitedMemoryCache(50 * 1024 * 1024)).memoryCacheSize(
                    50 * 1024 * 1024).denyCacheImageMultipleSizesInMemory().diskCache(
                    new UnlimitedDiscCache(imageCache)).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                         .diskCacheFileCount(1000).tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs().build();
        } else {
            config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).threadPriority(
                    Thread.NORM_PRIORITY - 1).memoryCache(new LRULimitedMemoryCache(50 * 1024 * 1024)).memoryCacheSize(
                    50 * 1024 * 1024).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.FIFO)
                         .writeDebugLogs().build();
        }
        ImageLoader.getInstance().init(config);
    }

    /**
     * Asks for email, public profile and friends, shares to friends by default, and requests
     * permissions step by step rather than all at once.
     */
    private void initFacebook() {
        Logger.DEBUG_WITH_STACKTRACE = true;
        //permission
        Permission[] permissions = new Permission[] { Permission.EMAIL, Permission.PUBLIC_PROFILE,
                                                      Permission.USER_FRIENDS };
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder().setAppId(
                "YOUR_FACEBOOK_APP_ID").setNamespace("com.lantator.influencer").setPermissions(
                permissions).setDefaultAudience(SessionDefaultAudience.FRIENDS).setAskForAllPermissionsAtOnce(
                false).build();
        SimpleFacebook.setConfiguration(configuration);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override public void onCreate() {
        activities = new ArrayList<Activity>();
        activityCount = 0;
        // Stored before the manager inits below, so getInstance already works for any code they
        // run.
        context = this;
        SpManager.getInstance().initSpManager(this);
        AppSessionManager.getInstance().init(this);
        //初始化百度云
        FrontiaApplication.initFrontiaApplication(getApplicationContext());
        PushSettings.enableDebugMode(getApplicationContext(), true);

        initImageLoader(getApplicationContext());
        MobclickAgent.openActivityDurationTrack(true);
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(false);

        // EventBus delivers only events posted after registration, so ApiResponseHandler sees
        // nothing posted before this line.
        EventBus.getDefault().register(ApiResponseHandler.getInstance());

        initFacebook();

        com.aliyun.mbaas.oss.OSSClient.setApplicationContext(getApplicationContext());

        // A single shared client with a 30000 ms timeout and a gzip Accept-Encoding header on
        // every request; getHttpClient and cancelHttpRequests use this instance.
        httpClient = new AsyncHttpClient();
        httpClient.setTimeout(30000);
        httpClient.addHeader("Accept-Encoding", "gzip");

        com.orhanobut.logger.Logger.init("InfluencersApplication").setMethodCount(5).setLogLevel(LogLevel.FULL);

        super.onCreate();
        Trace.d("-----------------InfluencersApplication------onCreate----------");
    }

    static {
        // Runs when the class loads, before onCreate, so the token generator, host and public-read
        // ACL are set before OSSClient receives its context.
        com.aliyun.mbaas.oss.OSSClient.setGlobalDefaultTokenGenerator(new OssTokenGenerator());
        com.aliyun.mbaas.oss.OSSClient.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
        com.aliyun.mbaas.oss.OSSClient.setGlobalDefaultACL(com.aliyun.mbaas.oss.model.AccessControlList.PUBLIC_READ);
    }
}
