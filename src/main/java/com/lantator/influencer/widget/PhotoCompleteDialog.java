/*
 * Plays a two-stage pop-in animation for a completion panel. execAnima stores the caller's
 * activity, bitmaps, model and handler, hides the completion text and starts a spring that scales
 * the content view up toward full size. After 300 ms the handler runs a second spring that shrinks
 * the text into place and applies the fonts. The views are looked up in onFinishInflate, so
 * execAnima must be called after inflation.
 */
package com.lantator.influencer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.lantator.influencer.R;
import com.lantator.influencer.model.PhotoGridModel;
import com.lantator.influencer.utils.FontUtil;

import java.util.List;

/**
 * 완료 다이얼로그
 */
public class PhotoCompleteDialog extends RelativeLayout {
    View contentView;
    TextView completeTv;
    private Button shareBtn;
    private Button cancelBtn;
    private List<Bitmap> shareListBitmap;
    private PhotoGridModel data;
    Activity activity;
    /**
     * Supplied by execAnima; showBgAnima posts the delayed text animation to it, so it must be set
     * before that runs.
     */
    private Handler handler;

    public PhotoCompleteDialog(Context context) {
        super(context, null);
    }

    public PhotoCompleteDialog(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PhotoCompleteDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private boolean isShowing;

    /**
     * The spring moves the content scale toward 1. Alpha starts at 0.5 and follows the scale only
     * once the scale passes 0.8, so at 0.9 the view is 90% opaque, and it is fully opaque at rest.
     */
    private void showBgAnima() {
        Spring spring = SpringSystem.create().createSpring();
        spring.setAtRest();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = (float) spring.getCurrentValue();
                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
                if (scale > 0.8f)
                    contentView.setAlpha(scale);
            }

        });
        contentView.setAlpha(0.5f);
        spring.setEndValue(1f);
        // The 300 ms delay lets the panel grow before the text animation starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCompleteTvAnima();
            }
        }, 300);
    }

    final void showCompleteTvAnima() {
        Spring spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(1f);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring runs from 1 down to 0 and is mapped to a scale of 1.5 down to 1, so a
                // spring value of 0.5 gives 1.25 and the text shrinks into place.
                float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 1.5);
                completeTv.setScaleX(scale);
                completeTv.setScaleY(scale);
                // The mapped scale is at most 1 only when the spring value reaches 0 or overshoots
                // below it, so -0.2 maps to 0.9. Until then alpha stays at the 0.5 set below.
                if (scale <= 1f && scale > 0.8f)
                    completeTv.setAlpha(scale);
            }
        });
        completeTv.setVisibility(VISIBLE);
        completeTv.setAlpha(0.5f);
        spring.setEndValue(0f);
        FontUtil.setEngExtraBoldFont(completeTv);
        FontUtil.setEngBoldFont(shareBtn);
        FontUtil.setEngBoldFont(cancelBtn);
    }

    public void execAnima(Activity activity, List<Bitmap> listBitmap, PhotoGridModel data, Handler handler) {
        this.activity = activity;
        shareListBitmap = listBitmap;
        this.data = data;
        this.handler = handler;
        // The text stays hidden until the second stage makes it visible.
        completeTv.setVisibility(GONE);
        // Set to true here; onFinishInflate is the only place in this class that sets it false.
        isShowing = true;
        showBgAnima();
    }

    public boolean isShowing(){
        return isShowing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.complete_layout);
        completeTv = findViewById(R.id.show_complete_Tv);
        shareBtn = findViewById(R.id.show_complete_share_btn);
        cancelBtn = findViewById(R.id.show_complete_cancel_btn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing relies on the activity stored by execAnima.
                activity.onBackPressed();
            }
        });
        isShowing = false;
    }
}
