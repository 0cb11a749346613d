package com.lantator.influencer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.event.UserDetailEvent;
import com.lantator.influencer.ui.UserListActivity.USER_LIST_TYPE;
import com.lantator.influencer.widget.CircleProgressAnimationView;
import com.lantator.influencer.widget.IFEProgressDialog;
import com.lantator.influencer.widget.IfeTopNavigation;
import com.lantator.influencer.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View helpers shared by the screens: loading and empty views, the progress dialog, count
 * labels, highlighted and linked texts, the share dialog and small layout settings.
 */
public class ViewUtil {

    /** The same limit as the tag counter of CreateStoryInfo. */
    private static final int MAX_TAG_LENGTH = 90;
    /** Like avatars shown in a comment screen header. */
    private static final int MAX_LIKE_USERS = 6;
    /** Corner radius in px of rounded thumbnails, as in the notification rows. */
    private static final int THUMB_CORNER_RADIUS = 5;
    /** Longest side of the bitmap shared to Facebook. */
    private static final int SHARE_IMAGE_SIZE = 640;
    private static final Pattern HASH_TAG = Pattern.compile("#[^#\\s]+");

    /**
     * Parameter of searchHighLight: source[i] is shown in tv[i] with every match of searchText
     * (ignoring case) in selectedColor and the rest in normalColor. Colors are resource ids.
     */
    public static class HighLightBean {
        public String searchText;
        public TextView[] tv;
        public String[] source;
        public int normalColor;
        public int selectedColor;
    }

    /**
     * Opens a user's profile when the linked text is tapped; the text takes the link color.
     */
    private static class UserSpan extends ClickableSpan {
        private final BaseUser user;
        private final String uidstr;

        UserSpan(BaseUser user, String uidstr) {
            this.user = user;
            this.uidstr = uidstr;
        }

        @Override
        public void onClick(View widget) {
            if (user != null) {
                ActivityUtils.startUserProfile(widget.getContext(), user);
            } else if (!TextUtils.isEmpty(uidstr)) {
                ActivityUtils.startUserProfile(widget.getContext(), uidstr);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
        }
    }

    /**
     * Opens the tag's story list when a "#tag" is tapped.
     */
    private static class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.startTagDetailActivity(widget.getContext(), tag);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the member list of a group when its name is tapped.
     */
    private static class GroupSpan extends ClickableSpan {
        private final String groupName;
        private final String groupId;

        GroupSpan(String groupName, String groupId) {
            this.groupName = groupName;
            this.groupId = groupId;
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.startUserListActivity(widget.getContext(), USER_LIST_TYPE.GROUP_USER_LIST, groupId, groupName, null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
        }
    }

    // ---------------------------------------------------------------- loading, empty, progress

    /**
     * Shows or hides the loading view (R.id.layout_loading) inside root, if it has one.
     */
    public static void loadingView(View root, int visibility) {
        if (root != null) {
            View loading = root.findViewById(R.id.layout_loading);
            if (loading != null) {
                loading.setVisibility(visibility);
            }
        }
    }

    public static void loadingView(Activity activity, int visibility) {
        if (activity != null) {
            loadingView(activity.getWindow().getDecorView(), visibility);
        }
    }

    /**
     * Makes emptyView the list's empty view, adding it beside the list (in the list's parent)
     * when it is not in a layout yet. A previous empty view is hidden.
     */
    public static void setEmptyDataView(ListView listView, View emptyView) {
        View old = listView.getEmptyView();
        if (old != null && old != emptyView) {
            old.setVisibility(View.GONE);
        }
        if (emptyView.getParent() == null && listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(emptyView);
    }

    /**
     * Empty view with a centred text; 0 leaves it blank.
     */
    public static void setEmptyDataView(ListView listView, int textRes) {
        TextView emptyView;
        if (listView.getEmptyView() instanceof TextView) {
            emptyView = (TextView) listView.getEmptyView();
        } else {
            emptyView = new TextView(listView.getContext());
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(listView.getResources().getColor(R.color.default_text_gray));
            FontUtil.setEngFont(emptyView);
        }
        if (textRes != 0) {
            emptyView.setText(textRes);
        } else {
            emptyView.setText("");
        }
        setEmptyDataView(listView, emptyView);
    }

    /**
     * The shared progress dialog (IFEProgressDialog) with the loading text.
     */
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, R.string.loading);
    }

    /**
     * The shared progress dialog with the text of textRes. Needs an Activity context; does nothing
     * for a finishing one.
     */
    public static void showProgressDialog(Context context, final int textRes) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Activity activity = (Activity) context;
        IFEProgressDialog.getProgressDialog().show(activity, R.layout.dialog_loading, true);
        // Queued after the show, so the text view of the new dialog is set.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IFEProgressDialog.getProgressDialog().updateProgress(activity.getString(textRes));
            }
        });
    }

    public static void closeProgressDialog() {
        Runnable close = new Runnable() {
            @Override
            public void run() {
                try {
                    IFEProgressDialog.getProgressDialog().dismiss();
                } catch (IllegalArgumentException e) {
                    // The dialog's window went with its activity.
                    IFEProgressDialog.progressDialog = null;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close.run();
        } else {
            new Handler(Looper.getMainLooper()).post(close);
        }
    }

    // ---------------------------------------------------------------- sizes and layout

    public static int getDimenPixel(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Height of the text view when laid out at its current width (the screen width before its
     * first layout) with its current text and line settings.
     */
    public static int getTextViewHeight(TextView textView) {
        int width = textView.getWidth() > 0 ? textView.getWidth() : textView.getResources().getDisplayMetrics().widthPixels;
        textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * A single photo of an event is shown square, as wide as the screen less its side margins.
     */
    public static void setEventItemSinglePhotoLayout(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = imageView.getResources().getDisplayMetrics().widthPixels;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            width -= ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width);
        }
        params.width = width;
        params.height = width;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Gives every view inside the group, at any depth, the same click listener.
     */
    public static void setGroupClick(ViewGroup group, View.OnClickListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setOnClickListener(listener);
            if (child instanceof ViewGroup) {
                setGroupClick((ViewGroup) child, listener);
            }
        }
    }

    public static void setNavTitle(IfeTopNavigation navigation, int titleRes) {
        navigation.changeTitleText(titleRes);
    }

    public static void setTopTitleNav(IfeTopNavigation navigation, int titleRes) {
        navigation.changeTitleText(titleRes);
    }

    public static void setTopTitleNav(IfeTopNavigation navigation, String title) {
        TextView titleView = navigation.findViewById(R.id.ife_title);
        if (titleView != null) {
            titleView.setText(title);
            FontUtil.setEngFont(titleView);
        }
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads the image, rounded when asked. A ProgressBar beside the image (in the same parent)
     * shows the download progress and is hidden when loading ends.
     */
    public static void displayImageProgress(String url, ImageView imageView, boolean round) {
        final ProgressBar progressBar = findProgressBar(imageView);
        ImageLoader.getInstance().displayImage(url, imageView,
                round ? ImageDisplayUtil.getRoundDisplayOption(THUMB_CORNER_RADIUS) : ImageDisplayUtil.getDisplayOption(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        hide(progressBar);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        hide(progressBar);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        hide(progressBar);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        if (progressBar != null && total > 0) {
                            progressBar.setMax(total);
                            progressBar.setProgress(current);
                        }
                    }
                });
    }

    private static ProgressBar findProgressBar(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ProgressBar) {
                    return (ProgressBar) parent.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the new head image of the logged-in user and stores it; other users are left alone.
     */
    public static void updateUserAvatar(UserModel user, String headImageUrl, ImageView avatarView) {
        if (user == null || !UserUtil.isSelf(user.getUidstr())) {
            return;
        }
        user.setUser_headimg(headImageUrl);
        UserUtil.saveUserHeadimg(headImageUrl);
        ImageLoader.getInstance().displayImage(headImageUrl, avatarView, ImageDisplayUtil.getDisplayOption());
    }

    /**
     * Fills the layout with the avatars of the first users, each opening its profile.
     */
    public static void addUserItem(List<BaseUser> users, LinearLayout layout) {
        layout.removeAllViews();
        if (users == null) {
            return;
        }
        Context context = layout.getContext();
        int size = getDimenPixel(context, R.dimen.group_avater_size);
        int count = Math.min(users.size(), MAX_LIKE_USERS);
        for (int i = 0; i < count; i++) {
            final BaseUser user = users.get(i);
            if (user == null) {
                continue;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_user_circle, layout, false);
            ImageView avatar = itemView.findViewById(R.id.group_img_avatar);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = getDimenPixel(context, R.dimen.group_avater_margin);
            ImageLoader.getInstance().displayImage(user.getUser_headimg(), avatar, ImageDisplayUtil.getDisplayOption());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startUserProfile(v.getContext(), user);
                }
            });
            layout.addView(itemView, params);
        }
    }

    // ---------------------------------------------------------------- counts and labels

    /**
     * The English ordinal: 1st, 2nd, 3rd, 4th, 11th, 21st.
     */
    public static String getMomentCount(int count) {
        String suffix = "th";
        if (count % 100 < 11 || count % 100 > 13) {
            switch (count % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    break;
            }
        }
        return count + suffix;
    }

    /**
     * "1 like", "3 likes", and so on: the count and the word, singular for 1.
     */
    private static void setCountText(TextView textView, int count, int singularRes, int pluralRes) {
        textView.setText(count + " " + textView.getResources().getString(count == 1 ? singularRes : pluralRes));
    }

    public static void setLikeCount(TextView textView, int count) {
        setCountText(textView, count, R.string.like, R.string.likes);
    }

    public static void setCommentCount(TextView textView, int count) {
        setCountText(textView, count, R.string.comment, R.string.comments);
    }

    public static void setMoments(TextView textView, int count) {
        setCountText(textView, count, R.string.story_list_item_moment, R.string.story_list_item_moments);
    }

    public static void setStage(TextView textView, int count) {
        setCountText(textView, count, R.string.story_opt_stage, R.string.story_opt_stages);
    }

    public static void setMembersCountView(int count, TextView textView) {
        setCountText(textView, count, R.string.publish_invite_group_count, R.string.publish_invite_group_counts);
    }

    /**
     * The completed stage in gold, then its memo.
     */
    public static void setCompleteStageString(TextView textView, String progress, String description) {
        SpannableStringBuilder builder = new SpannableStringBuilder(progress);
        builder.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.gold_FFD700)), 0, progress.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(description)) {
            builder.append(" ").append(description);
        }
        textView.setTextColor(textView.getResources().getColor(R.color.black_333333));
        textView.setText(builder);
    }

    /**
     * "# tag", hidden when there is no tag.
     */
    public static void setNotificationStoryName(TextView textView, String tag) {
        if (TextUtils.isEmpty(tag)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("# " + tag);
        }
    }

    /**
     * The inner ring shows the level stage (6 fill it), the outer ring the current stage out of
     * all stages, full once the story is finished.
     */
    public static void setProgress(CircleProgressAnimationView progressView, StoryModel story) {
        progressView.seFirstProgress(story.getLevel_stage());
        if (story.isIs_finish()) {
            progressView.setSecondProgress(1, 1);
        } else {
            progressView.setSecondProgress(story.getCurrent_progress(), Math.max(story.getProgress(), 1));
        }
    }

    // ---------------------------------------------------------------- highlighted and linked texts

    /**
     * Colors every match of the search text in each source and sets it on its text view.
     */
    public static void searchHighLight(HighLightBean bean) {
        for (int i = 0; i < bean.tv.length && i < bean.source.length; i++) {
            TextView textView = bean.tv[i];
            String source = bean.source[i] == null ? "" : bean.source[i];
            textView.setTextColor(textView.getResources().getColor(bean.normalColor));
            SpannableString text = new SpannableString(source);
            if (!TextUtils.isEmpty(bean.searchText)) {
                String lowerSource = source.toLowerCase(Locale.getDefault());
                String lowerSearch = bean.searchText.toLowerCase(Locale.getDefault());
                int color = textView.getResources().getColor(bean.selectedColor);
                int index = lowerSource.indexOf(lowerSearch);
                while (index >= 0 && lowerSearch.length() > 0) {
                    text.setSpan(new ForegroundColorSpan(color), index, index + lowerSearch.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = lowerSource.indexOf(lowerSearch, index + lowerSearch.length());
                }
            }
            textView.setText(text);
        }
    }

    /**
     * The text with each "#tag" linked to its stories, after the user name in bold when one is
     * given.
     */
    public static CharSequence setHightLinkString(String text, String userName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(userName)) {
            builder.append(userName);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text == null) {
            return builder;
        }
        int start = builder.length();
        builder.append(text);
        Matcher matcher = HASH_TAG.matcher(text);
        while (matcher.find()) {
            builder.setSpan(new TagSpan(matcher.group().substring(1)), start + matcher.start(), start + matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static CharSequence setUserNameHightLinkString(String userName, String content) {
        return setHightLinkString(content, userName);
    }

    /**
     * As above with the content cut to maxLength characters and an ellipsis.
     */
    public static CharSequence setUserNameHightLinkString(String userName, String content, int maxLength) {
        if (content != null && maxLength > 0 && content.length() > maxLength) {
            content = content.substring(0, maxLength) + "\u2026";
        }
        return setHightLinkString(content, userName);
    }

    public static CharSequence setNormalString(String text) {
        return new SpannableString(text == null ? "" : text);
    }

    public static CharSequence setGroupNameLinkString(String capital, String iOrsee, ArrayList<? extends BaseUser> users) {
        return setGroupNameLinkString(capital, iOrsee, null, users, 0);
    }

    /**
     * "capital name1, name2 +N iOrsee lvl": each name links to its profile; +N counts the members
     * of count that are not named.
     */
    public static CharSequence setGroupNameLinkString(String capital, String iOrsee, String lvl,
                                                      ArrayList<? extends BaseUser> users, int count) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendWord(builder, capital);
        int named = 0;
        if (users != null) {
            for (BaseUser user : users) {
                if (user == null || TextUtils.isEmpty(user.getFullname())) {
                    continue;
                }
                if (named > 0) {
                    builder.append(",");
                }
                appendWord(builder, "");
                int start = builder.length();
                builder.append(user.getFullname());
                builder.setSpan(new UserSpan(user, null), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                named++;
            }
        }
        if (count > named) {
            appendWord(builder, "+" + (count - named));
        }
        appendWord(builder, iOrsee);
        appendWord(builder, lvl);
        return builder;
    }

    /**
     * Appends the word after a space, unless the builder is empty; a null word adds nothing.
     */
    private static void appendWord(SpannableStringBuilder builder, String word) {
        if (word == null) {
            return;
        }
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != ' ') {
            builder.append(" ");
        }
        builder.append(word);
    }

    /**
     * The text with the user name linked to that user's profile.
     */
    public static SpannableStringBuilder setHighuserName(Context context, String text, String userName, String uidstr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(userName)) {
            int index = text.indexOf(userName);
            if (index >= 0) {
                builder.setSpan(new UserSpan(null, uidstr), index, index + userName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Links the group name in the builder (whose text is text) to the group's member list. The
     * last occurrence is taken, so a user name placed before it keeps its own link.
     */
    public static SpannableStringBuilder setHighGroupName(Context context, String text, SpannableStringBuilder builder,
                                                          String groupName, String groupId) {
        if (!TextUtils.isEmpty(groupName)) {
            int index = text.lastIndexOf(groupName);
            if (index >= 0) {
                builder.setSpan(new GroupSpan(groupName, groupId), index, index + groupName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // ---------------------------------------------------------------- actions

    /**
     * Tapping the tag view opens the story list of the photo's tag.
     */
    public static void tagClick(TextView tagView, final BasePhoto photo) {
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(photo.getTag())) {
                    ActivityUtils.startTagDetailActivity(v.getContext(), photo.getTag());
                }
            }
        });
    }

    /**
     * Checks the story tag: not empty, at most MAX_TAG_LENGTH characters, no '#' or '@'. A toast
     * tells what is wrong.
     */
    public static boolean checkTag(Context context, EditText tagEdit) {
        String tag = tagEdit.getText().toString().trim();
        int error = 0;
        if (tag.length() == 0) {
            error = R.string.publish_alert_tag_is_empty;
        } else if (tag.length() > MAX_TAG_LENGTH) {
            error = R.string.publish_alert_tag_length_is_error;
        } else if (tag.contains("#") || tag.contains("@")) {
            error = R.string.tag_contain_illegal_str;
        }
        if (error != 0) {
            ToastUtil.message(context, error);
            tagEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Asks whether to remove the user from the group being made; yes posts a UserDetailEvent,
     * which the group screens handle.
     */
    public static void showRemoveUserDialog(Context context, final BaseUser user) {
        new AlertDialog.Builder(context)
                .setTitle(user.getFullname())
                .setPositiveButton(R.string.publish_action_remove_user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new UserDetailEvent(user));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Opens the share dialog for an event or photo (idType "Event" or "Photo") owned by user. The
     * share rows need the photo's image, taken from the image caches when it has been shown.
     */
    public static void setShareDialogDataModel(Activity activity, BaseUser user, String tag, String text, String id,
                                               String idType, PhotoModel photo) {
        ShareDialog.ShareModel shareModel = new ShareDialog.ShareModel();
        shareModel.idType = idType;
        shareModel.id = id;
        shareModel.shareUser = user;
        shareModel.tag = tag;
        shareModel.text = text;
        if (photo != null && photo.getLarge() != null && !TextUtils.isEmpty(photo.getLarge().getUrl())) {
            String url = photo.getLarge().getUrl();
            ImageLoader imageLoader = ImageLoader.getInstance();
            File cached = DiskCacheUtils.findInCache(url, imageLoader.getDiskCache());
            if (cached != null) {
                shareModel.weiboLocalPath = cached.getPath();
            }
            List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
            if (!bitmaps.isEmpty()) {
                shareModel.fbShareBitmap = bitmaps.get(0);
            } else if (cached != null) {
                shareModel.fbShareBitmap = BitmapUtil.decodeBitmapFromSDCard(cached.getPath(), SHARE_IMAGE_SIZE, SHARE_IMAGE_SIZE);
            }
        }
        ShareDialog dialog = new ShareDialog(activity, R.style.IFE_Dialog_NoTitle, shareModel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
