/*
 * Static helpers used across the app's screens. They cover regex input validators, soft-keyboard
 * and window-flag toggles, Gson conversion, photo like and comment counters, and link text
 * assembled through ViewUtil. A few system queries fetch the signing key hash, the system language
 * and the newest media-store image, and evict images from the loader's caches. The methods share
 * no state: the photo helpers read the current user from UserUtil and pass like changes to
 * PhotoDao. Every grid-or-reply decision depends on whether a reply id is empty or "0".
 */
package com.lantator.influencer.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.database.PhotoDao;
import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.PhotoGridUser;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    public static final boolean checkEmail(String email) {

        if (TextUtils.isEmpty(email))
            return false;
        Pattern mPattern = Pattern.compile("^([0-9A-Za-z\\-_\\.]+)@(([0-9A-Za-z\\-]+\\.)+[A-Za-z]{2,})$");
        Matcher matcher = mPattern.matcher(email);

        boolean flag = false;
        if (matcher.find()) {
            int count = 0;
            int l = matcher.groupCount();
            int i = 0;
            for (i = 0; i < l; i++) {

                if (!TextUtils.isEmpty(matcher.group(i))) {
                    count++;
                }
                Trace.d("checkEmail:" + matcher.group(i));
            }

            if (count == 3) {
                /**
                 * 判断是否满足用户名长度
                 */
                String username = matcher.group(1);
                int usernameLength = username.length();
                if (usernameLength <= 20 && usernameLength >= 1) {
                    flag = true;
                } else {
                    flag = false;
                }
            }

        }

        return flag;
    }

    /**
     * 检查 密码
     *
     * @param psw
     * @return
     */
    public static final boolean checkPassword(String psw) {
        // Accepts lengths 6 to 19 inclusive with any characters; "abc12" (5) and any 20-character
        // string both fail.
        if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 19) {
            return false;
        }
        return true;
    }

    /**
     * 检查 用户名 1-16
     *
     * @param username
     * @return
     */
    public static boolean checkUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        //支持中文 英语  数字 下划线
        String regex = "[A-Za-z0-9_\\x{4e00}-\\x{9fa5}]{1,16}";
        return username.matches(regex);
    }

    /**
     * 检查 用户名长度
     *
     * @param username
     * @return
     */
    public static boolean checkUserNameLength(String username) {
        // Counts UTF-16 units and throws NullPointerException for null, whereas checkUsername
        // returns false.
        return username.length() >= 1 && username.length() <= 16;
    }

    /**
     * 检查照片上打的tag
     *
     * @param name
     * @return
     */
    public static boolean checkPhotoTag(String name) {

        // Needs at least one character, each a CJK ideograph, ASCII letter, digit, underscore,
        // space or '#'; null throws NullPointerException.
        String type = "^[\\u4E00-\\u9FA5a-zA-Z0-9_ #]+$";
        return name.matches(type);
    }

    public static final boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Pattern pattern = Pattern.compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");

        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }


    public static String getediText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void inputMethodHide(Activity context) {
        if (null != context) {
            // peekDecorView returns null before the window's decor exists, and hiding needs a
            // window token, so either case does nothing.
            View view = context.getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 关于输入框第一次不显示软件盘的修改方法
     */
    public static void inputMethodShow(Context context, View view) {
        // Focus is taken first because the input method manager shows the keyboard for the view
        // that holds input focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void inputMethodHide(Activity activity, EditText editText) {
        ((InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    public static void inputMethodHide(Context context, View editText) {
        ((InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    public static String isSdcardPath(String path) {
        String id = path;
        if (id.contains("/storage")) {
            id = Scheme.FILE.wrap(id);
        }
        return id;
    }

    /**
     * Copies the like count and liked flag from photo into p. Then it passes isLike, p's like list
     * and a PhotoGridUser built from the stored name, uid and avatar to PhotoDao.updateLikeList,
     * and returns p's updated count.
     */
    public static String changePhotoLikeCount(boolean isLike, BasePhoto p, BasePhoto photo) {
        p.setLike_amounts(photo.getLike_amounts());
        p.setIs_like(photo.isIs_like());
        PhotoGridUser mPhotoGridUser = new PhotoGridUser();
        mPhotoGridUser.setFullname(UserUtil.getFullName());
        mPhotoGridUser.setUidstr(UserUtil.getUidStr());
        mPhotoGridUser.setUser_headimg(UserUtil.getUserHeadimg());
        PhotoDao.updateLikeList(isLike, p.getLike_lists(), mPhotoGridUser);
        return p.getLike_amounts();

    }

    public static String changePhotoCommentCount(BasePhoto p) {
        // An empty count is left alone and yields ""; otherwise it is parsed, raised by one and
        // stored, e.g. "4" becomes "5". A non-numeric count throws NumberFormatException.
        if (TextUtils.isEmpty(p.getComment_amounts())) {
            return "";
        }
        p.setComment_amounts(String.valueOf(Integer.valueOf(p.getComment_amounts()) + 1));
        return p.getComment_amounts();
    }

    public static PhotoGridUser setPhotoGridUserData(BasePhoto photo) {
        PhotoGridUser db_p_user = new PhotoGridUser();
        db_p_user.setFullname(photo.getFullname());
        db_p_user.setUidstr(photo.getUidstr());
        db_p_user.setUser_headimg(photo.getUser_headimg());
        return db_p_user;
    }

    /**
     * 振动
     *
     * @param context
     */
    public static void vibrate(Context context, View view) {
        // Uses the view's long-press haptic feedback rather than the vibrator service, so the
        // view's and the system's haptic settings apply.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * 隐藏状态栏
     */
    public static void showFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏
     */
    public static void showStatusBar(Activity activity) {
        // With FLAG_FULLSCREEN as the mask, this clears the full-screen bit that showFullScreen
        // sets.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 将字符串转为 对象
     *
     * @param str
     * @return
     */
    public static Object getGsonObject(String str, Class<?> cls) {
        // The caller casts the result to cls; a plain Class loses generic element types, which
        // getTobject keeps.
        Gson gson = new Gson();
        return gson.fromJson(str, cls);
    }

    /**
     * 将类转为字符串
     *
     * @param model
     * @return
     */
    public static String getGsonStr(Object model) {
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    /**
     * 将字符串 转为 Tobject
     *
     * @param str
     * @param typeToken the type to build
     * @return
     */
    public static <T> T getTobject(String str, TypeToken<T> typeToken) {
        // A TypeToken carries generic arguments, e.g. new TypeToken<ArrayList<PhotoGridUser>>(){},
        // so list elements come back as PhotoGridUser.
        Gson gson = new Gson();
        return gson.fromJson(str, typeToken.getType());
    }

    public static Boolean getIsBat(String likeAmounts) {
        // True only for exactly "1"; null throws NullPointerException.
        if (likeAmounts.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap getLocalBitmapFile(String imagePath) {
        File path = new File(imagePath);
        // Returns null when the file is missing; otherwise decodes at full size, and decodeFile
        // itself returns null for data it cannot decode.
        if (path.exists()) {
            return BitmapFactory.decodeFile(imagePath);
        }
        return null;
    }

    public static String getPhotoType(String imagePath, String replyId) {
        //replyId 为空或 "0" 时为 Grid 照片
        if (TextUtils.isEmpty(replyId) || replyId.equals("0")) {
            return "Grid";
        } else {
            return "Reply";

        }
    }

    /**
     * A grid photo is identified by its image path and a reply by its reply id: replyId "0"
     * returns imagePath, "42" returns "42".
     */
    public static String getPhotoId(String imagePath, String replyId) {
        //replyId 为空或 "0" 时为 Grid 照片
        if (TextUtils.isEmpty(replyId) || replyId.equals("0")) {
            return imagePath;
        } else {
            return replyId;
        }
    }

    public static boolean isGrid(BasePhoto photoModel) {
        if (TextUtils.isEmpty(photoModel.getReply_id()) || photoModel.getReply_id().equals("0")) {
            return true;
        }
        return false;
    }

    public static void updatePhotoLikeData(Context context, String photoId, String imagePath,BasePhoto photo){
    }

    /**
     * Each link helper appends ViewUtil's styled text to the caller's builder, so calls build one
     * line in call order; the user-name variants add a space after the name.
     */
    public static void setGroupNameLink(String captial, String iOrsee, String lvl, ArrayList<? extends BaseUser> group_name_lists, SpannableStringBuilder builder, int count) {
        builder.append(ViewUtil.setGroupNameLinkString(captial, iOrsee, lvl, group_name_lists, count));

    }

    public static void setUserNameHightLink(String photoReplyUserName, String contentToStr, SpannableStringBuilder builder) {
        builder.append(ViewUtil.setUserNameHightLinkString(photoReplyUserName + " ", contentToStr));

    }

    public static void setUserNameHightLink(String photoReplyUserName, String contentToStr, SpannableStringBuilder builder, int count) {
        builder.append(ViewUtil.setUserNameHightLinkString(photoReplyUserName + " ", contentToStr, count));

    }


    public static void setGroupNameLink(String captial, String iOrsee, ArrayList<? extends BaseUser> group_name_lists, SpannableStringBuilder builder) {
        builder.append(ViewUtil.setGroupNameLinkString(captial, iOrsee, group_name_lists));

    }

    public static void setNormalLink(String photoReplyUserName, SpannableStringBuilder builder) {
        builder.append(ViewUtil.setNormalString(photoReplyUserName));

    }

    public static void getAppHashKey(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    "com.lantator.influencer", PackageManager.GET_SIGNATURES);
            // Each signing certificate is hashed with SHA-1 ("SHA") and Base64-encoded, and
            // Base64.DEFAULT appends a newline. Keys are only logged through Trace and nothing is
            // returned; lookup errors are printed and swallowed.
            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Trace.d("KeyHash:" + key);

            }
        } catch (PackageManager.NameNotFoundException e) {


            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
    }

    public static String getSystemLanguage(Context cx){
        Configuration cfg = cx.getResources().getConfiguration();
        Locale locale = cfg.locale;

        Trace.d("getDisplayLanguage:",locale.getDisplayLanguage() + "," + locale.getDisplayCountry());
        // Returns only the language code, such as "en" or "zh", without region; the display names
        // are only logged.
        return locale.getLanguage();
    }

    public static Uri getLatestCameraPicture(Activity activity) {

        Uri uri = null;
        // DATA is second in this projection, so getString(1) reads the file path; reordering the
        // array changes which column is read.
        String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.MIME_TYPE
        };

        // No selection is passed, so the newest image by date taken in any external-storage bucket
        // is chosen; an empty store leaves uri null.
        final Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        if (cursor.moveToFirst()) {
            String imageLocation = cursor.getString(1);
            File imageFile = new File(imageLocation);
            uri = Uri.fromFile(imageFile);

        }

        if (cursor != null) {
            cursor.close();
        }

        return uri;

    }

    public static void removeSimpleFileMemoryAndDiskCache(String url){
        MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
        // Evicts the memory copy first, then the disk copy stored under the URL string rebuilt by
        // Uri.parse, so the next display misses both caches.
        MemoryCacheUtils.removeFromCache(url,memoryCache);

        String cleanURI = Uri.parse(url).toString();
        DiskCacheUtils.removeFromCache(cleanURI,diskCache);
    }


}
