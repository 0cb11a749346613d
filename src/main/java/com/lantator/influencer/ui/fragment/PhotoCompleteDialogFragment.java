/*
 * Plays a two-stage spring entrance each time the fragment resumes. First the content container
 * grows from scale 0 to full size, and 300 ms later the completion text appears and shrinks from
 * 1.5x to normal size. Rebound springs drive every scale and alpha change through their update
 * listeners. onCreate creates the handler and initializeViews finds both views, so both must run
 * before onResume starts the animation.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;

import java.lang.ref.WeakReference;

public class PhotoCompleteDialogFragment extends BaseFragment {

    View contentView;
    TextView completeTv;

    /**
     * The spring is left at rest at its starting value of 0, so setEndValue(1) animates the
     * container's scale from 0 up to 1.
     */
    private void showBgAnima(){
        Spring spring = SpringSystem.create().createSpring();
        spring.setAtRest();
        spring.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                contentView.setScaleX(mappedValue);
                contentView.setScaleY(mappedValue);
                // Alpha stays at the 0.5 set below until the scale passes 0.8, then follows the
                // scale, so it jumps from 0.5 to just above 0.8 and rises to 1 with the spring.
                if(mappedValue > 0.8F){
                    contentView.setAlpha(mappedValue);
                }
            }
        });

        contentView.setAlpha(0.5F);
        spring.setEndValue(1);
        // The handler serves only as a timer here: the text animation starts 300 ms after the
        // first spring starts, whether or not that spring has settled.
        dialogHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showCompleteTvAnima();
            }
        }, 300);
    }

    final void showCompleteTvAnima(){

        Spring spring = SpringSystem.create().createSpring();
        // Starting at 1 maps to a scale of 1.5, and the end value of 0 maps to a scale of 1, so
        // the text shrinks into place.
        spring.setCurrentValue(1);
        spring.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring) {
                double value = spring.getCurrentValue();
                // A spring value of 1 maps to a scale of 1.5 and a value of 0 maps to 1, so a
                // value of 0.5 gives a scale of 1.25.
                float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 1, 1.5);
                completeTv.setScaleX(mappedValue);
                completeTv.setScaleY(mappedValue);
                // Alpha changes only once the mapped scale reaches 1 or dips below it. A spring
                // value of 0 gives alpha 1, and an undershoot to -0.1 gives 0.95. Until then the
                // text keeps the alpha of 0.5.
                if(mappedValue <= 1){
                    if(mappedValue > 0.8F){
                        completeTv.setAlpha(mappedValue);
                    }
                }
            }
        });

        completeTv.setVisibility(View.VISIBLE);
        completeTv.setAlpha(0.5F);
        spring.setEndValue(0d);
    }

    static class DialogHandler extends Handler {

        /**
         * The fragment is held only weakly, so a pending message does not keep it reachable.
         */
        private WeakReference<PhotoCompleteDialogFragment> mWeakReference;

        public DialogHandler(PhotoCompleteDialogFragment activity) {
            mWeakReference = new WeakReference<PhotoCompleteDialogFragment>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            PhotoCompleteDialogFragment fragment = mWeakReference.get();
        }

    }

    private DialogHandler dialogHandler ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHandler = new DialogHandler(this);
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_camera_completebg, container, false);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        contentView = rootview.findViewById(R.id.content_ll);
        completeTv = rootview.findViewById(R.id.complete_tv);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The text is hidden again on every resume, so the second stage always replays from an
        // invisible state.
        completeTv.setVisibility(View.GONE);
        showBgAnima();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
