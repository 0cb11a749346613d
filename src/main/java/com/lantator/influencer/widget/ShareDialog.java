/*
 * Builds a dialog of full-width action rows for one event or photo described by a ShareModel:
 * share to Facebook and Weibo when both images are present, then delete or report, plus cancel.
 * Completed shares, deletes and reports all go through socialAction, which sends an event or photo
 * request tagged with the action and platform. The dialog registers with EventBus in show and
 * unregisters in dismiss. In between, the onEvent handlers pick up task results for its own
 * context, toast the outcome, broadcast deletions and close the dialog. onCreate must run before
 * any share, since it creates the ThirdPlatFormUtil the share methods use.
 */
package com.lantator.influencer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lantator.influencer.R;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.api.PhotoRequest;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoEvent;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.model.request.RequestPhoto;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ThirdPlatFormUtil;
import com.lantator.influencer.utils.ThirdPlatFormUtil.ThirdPlatCallBack;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Photo.Builder;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog extends Dialog {
    private Activity mActivity;
    private LinearLayout mActionLayout;
    private View mDeleteView;
    private TextView mActionTv;
    private TextView mCancelTv;

    private View mShareFBView;
    private View mShareWeiboView;
    private View mReportView;

    private ThirdPlatFormUtil thirdPlatFormUtil;
    /**
     * Input for the dialog. idType is compared with "Event" and "Photo" to choose the request type
     * and the delete label, and id is the target sent with every request. shareUser decides delete
     * versus report and supplies the name in the Weibo text. fbShareBitmap is the Facebook image,
     * weiboLocalPath is the Weibo image file, and tag and text start the Weibo text.
     */
    public static class ShareModel {
        public String idType;
        public String id;
        public BaseUser shareUser;
        public Bitmap fbShareBitmap;
        public String weiboLocalPath;
        public String tag;
        public String text;

    }
    ShareModel mShareModel;
    /**
     * The context must be an Activity, because it is cast here and later used to reach the UI
     * thread; any other Context throws ClassCastException.
     */
    public ShareDialog(Context context,  int theme, ShareModel shareModel) {
        super(context, theme);
        mShareModel = shareModel;
        mActivity = (Activity) context;
    }
    final void cancelDialog() {
        dismiss();
    }
    /**
     * Link placed at the very end of the Weibo text.
     */
    private String getLinkUrl() {
        return "http://www.gallery.example";
    }

    /**
     * Publishes at once when a Facebook session exists. Otherwise it logs in first and publishes
     * only from onLogin, while a failed or thrown login just toasts its message.
     */
    final void shareFacebook() {
        if (!thirdPlatFormUtil.isLoginFacebook()) {
            thirdPlatFormUtil.loginFacebook(new OnLoginListener() {
                @Override
                public void onException(Throwable throwable) {
                    ToastUtil.message(getContext(), throwable.getMessage());
                }

                @Override
                public void onFail(String s) {
                    ToastUtil.message(getContext(), s);
                }

                @Override
                public void onLogin() {
                    shareToFB();

                }

                @Override
                public void onNotAcceptingPermissions(Permission.Type type) {

                }

                @Override
                public void onThinking() {

                }
            });
        } else {
            shareToFB();
        }
    }


    /**
     * Builds the post text from the tag, the quoted text and the user's name. For example, tag art
     * and text hi give #art# "hi", then the of string, the full name, the atelier_iii string and
     * the link, with spaces between them. An empty text leaves two spaces after the tag.
     */
    private void sharePlatForm(String name) {
        ShareParams params = new ShareParams();
        StringBuilder contentSb = new StringBuilder();
        contentSb.append("#" + mShareModel.tag + "# ");
        if (!TextUtils.isEmpty(mShareModel.text)) {
            contentSb.append("\"" + mShareModel.text + "\"");
        }
        contentSb.append(" "+ getContext().getResources().getString(R.string.of)+ " ").append(mShareModel.shareUser.getFullname() + " ").append(getContext().getString(R.string.atelier_iii) +" ").append(getLinkUrl());
        params.setText(contentSb.toString());
        // The image is sent as a file path, whereas Facebook takes the bitmap.
        params.setImagePath(mShareModel.weiboLocalPath);
        ToastUtil.message(getContext(), R.string.weibo_image_error);

        // Only onComplete records the share with the server; errors and cancels only show a toast.
        thirdPlatFormUtil.share(name, params, new ThirdPlatCallBack() {

            @Override
            public void onError(Platform platform, Throwable throwable) {
                ToastUtil.message(getContext(), R.string.weibo_error);
            }

            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> stringObjectHashMap) {
                ToastUtil.message(getContext(), R.string.share_secc);
                // Records the share under the Weibo platform label.
                socialAction("share", "Weibo");
            }

            @Override
            public void onCancel(Platform platform) {
                ToastUtil.message(getContext(), R.string.share_cancel);
            }
        });
    }
    /**
     * Publishes fbShareBitmap as a single photo through the SimpleFacebook singleton. Only
     * onComplete records the share; exceptions and failures toast their message.
     */
    final void shareToFB() {
        List<Photo> photos = new ArrayList<Photo>();
        photos.add(new Builder().setImage(mShareModel.fbShareBitmap).build());
        SimpleFacebook.getInstance().publish(photos, new OnPublishListener() {
            @Override
            public void onComplete(String response) {
                super.onComplete(response);
                ToastUtil.message(getContext(), R.string.share_secc);
                socialAction("share", "Facebook");

            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                ToastUtil.message(getContext(), throwable.getMessage());
            }

            @Override
            public void onFail(String reason) {
                super.onFail(reason);
                ToastUtil.message(getContext(),reason);
            }

            @Override
            public void onThinking() {
                super.onThinking();
            }
        });
    }
    final void shareWeibo() {
        sharePlatForm(SinaWeibo.NAME);
    }

    /**
     * Posts the work to the activity's UI thread, so the request starts there whichever thread the
     * share callback runs on. An idType other than Event or Photo sends nothing. Delete and report
     * pass an empty platform. The onEvent handlers below react to EventTask and PhotoTask posts
     * that carry this dialog's context and these action strings.
     */
    final void socialAction(final String action, final String type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mShareModel.idType.equals("Event")) {
                    RequestEvent requestEvent = new RequestEvent();
                    requestEvent.setEvent_id(mShareModel.id);
                    requestEvent.setPlatform(type);
                    EventRequest.requestEvent(getContext(), requestEvent, action);
                } else if (mShareModel.idType.equals("Photo")) {
                    RequestPhoto requestPhoto = new RequestPhoto();
                    requestPhoto.setPhoto_id(mShareModel.id);
                    requestPhoto.setPlatform(type);
                    PhotoRequest.requestPhoto(getContext(), requestPhoto, action);
                }
            }
        });
    }

    /**
     * Unregisters before closing, pairing the register in show, so a closed dialog stops receiving
     * task results.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Each row is 55dp high. Share rows are added only when both fbShareBitmap and weiboLocalPath
     * are set. Exactly one of delete or report is then added, chosen by UserUtil.isSelf for
     * shareUser's uid, and the cancel text comes from the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_share_layout);
        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 55.0F));
        mActionLayout = findViewById(R.id.action_layout);
        if (mShareModel.fbShareBitmap != null && !TextUtils.isEmpty(mShareModel.weiboLocalPath)) {
            mShareFBView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_content_layout, null);
            mShareWeiboView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_content_layout, null);
            mActionTv = mShareFBView.findViewById(R.id.action_name);
            mActionTv.setText(R.string.share_fb);
            FontUtil.setEngFont(mActionTv);
            mActionTv = mShareWeiboView.findViewById(R.id.action_name);
            mActionTv.setText(R.string.share_wb);
            FontUtil.setEngFont(mActionTv);
            mActionLayout.addView(mShareFBView, layoutParams);
            mActionLayout.addView(mShareWeiboView, layoutParams);
            mShareFBView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareFacebook();
                }
            });
            mShareWeiboView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWeibo();
                }
            });
        }
        if (UserUtil.isSelf(mShareModel.shareUser.getUidstr())) {
            mDeleteView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_content_layout, null);
            mActionTv = mDeleteView.findViewById(R.id.action_name);
            // Any idType other than Event gets the photo delete label.
            if (mShareModel.idType.equals("Event")) {
                mActionTv.setText(R.string.delete_event);
            } else {
                mActionTv.setText(R.string.delete_photo);
            }
            mActionLayout.addView(mDeleteView, layoutParams);
            mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    socialAction("delete", "");
                }
            });
            FontUtil.setEngFont(mActionTv);
        } else {
            mReportView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_content_layout, null);
            mActionTv = mReportView.findViewById(R.id.action_name);
            mActionTv.setText(R.string.report);
            mActionLayout.addView(mReportView, layoutParams);
            mReportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    socialAction("report", "");
                }
            });
            FontUtil.setEngFont(mActionTv);
        }
        mCancelTv = findViewById(R.id.cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cancelDialog();
            }
        });
        // Created here, so the share clicks that use it depend on onCreate having run.
        thirdPlatFormUtil = new ThirdPlatFormUtil(getContext());
        FontUtil.setEngFont(mCancelTv);
    }

    /**
     * Handles only tasks whose context is this dialog's own, so requests from other screens are
     * ignored. A delete or report with a non-null first event toasts success, and a delete also
     * posts EventSelectEvent(2) carrying the model. Every matching task, a share record included,
     * then dismisses the dialog.
     */
    public void onEvent(EventTask task) {
        if (task.getContext() == getContext()) {
            if (task.action.equals("report") || task.action.equals("delete")) {
                EventModel eventModel  = task.getFirst();
                if (eventModel != null) {
                    if (task.action.equals("delete")) {
                        ToastUtil.showShortToast(getContext().getString(R.string.delete_event_secc));
                        EventSelectEvent eventSelectEvent = new EventSelectEvent(2);
                        eventSelectEvent.event = eventModel;
                        EventBus.getDefault().post(eventSelectEvent);
                    } else {
                        ToastUtil.showShortToast(getContext().getString(R.string.report_event_secc));
                    }
                }

            }
            dismiss();
        }
    }
    /**
     * Filters by context the same way as the event handler. A photo delete is broadcast as a
     * PhotoEvent carrying the model.
     */
    public void onEvent(PhotoTask task) {
        if (task.getContext() == getContext()) {
            if (task.action.equals("report") || task.action.equals("delete")) {
                PhotoModel photoModel  = task.getFirst();
                if (photoModel != null) {
                    if (task.action.equals("delete")) {
                        ToastUtil.showShortToast(getContext().getString(R.string.delete_photo_secc));
                        EventBus.getDefault().post(new PhotoEvent(photoModel));
                    } else {
                        ToastUtil.showShortToast(getContext().getString(R.string.report_photo_secc));
                    }
                }

            }
            dismiss();
        }
    }

    /**
     * Registering here instead of in onCreate keeps registration paired with dismiss across
     * repeated show and dismiss cycles.
     */
    @Override
    public void show() {
        EventBus.getDefault().register(this);
        super.show();
    }
}
