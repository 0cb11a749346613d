/*
 * A like checkbox that keeps a bound TextView's number in step with its checked state.
 * bindTextView reads the starting count from the text. Each checked-state change through
 * changeStete adds or removes one and tells an optional callback. A click first passes the image
 * id from the view tag and the photo to Utility.updatePhotoLikeData, then flips the photo's
 * is_like flag and applies it. setPhotoData must be called before the first click, because the
 * click handler reads the photo.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.Utility;

import org.apache.commons.lang3.StringUtils;

public class LikeCheckboxWidget extends CheckBox implements View.OnClickListener {
    private TextView bindTv;
    private int bindCount;
    private ChangeTextCallbacks onCallbacks;
    private Context context;
    private String photoType;
    private BasePhoto photo;

    public LikeCheckboxWidget(Context context) {
        super(context);
        init(context);
    }

    public LikeCheckboxWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnClickListener(this);
        // Default photo type passed to updatePhotoLikeData until setPhotoData replaces it.
        photoType = "Grid";
    }

    public void bindTextView(TextView tv) {
        // Text is parsed only when StringUtils.isNotBlank accepts it, otherwise the count starts at 0. parseInt
        // throws on text that is not an integer.
        if (StringUtils.isNotBlank(tv.getText().toString())) {
            bindCount = Integer.parseInt(tv.getText().toString());

        } else {
            bindCount = 0;
        }
        FontUtil.setEngFont(tv);
        bindTv = tv;
    }

    public void changeLikeCount() {
        // Worked example: the bound text is "5" and the box becomes checked, so the count goes to
        // 6 and the callback gets ("6", true). Unchecking then gives 5 and ("5", false). A count
        // of zero shows an empty label instead of "0".
        if (this.isChecked()) {
            if (bindTv != null) {
                bindCount = bindCount + 1;
                bindTv.setText(bindCount + "");
                if (bindCount == 0) {
                    bindTv.setText("");
                }
            }
            // The callback fires even when no TextView is bound, in which case it reports the
            // unchanged count.
            if (onCallbacks != null) {
                onCallbacks.onChangeTextCall(bindCount + "", true);
            }
        } else {
            if (bindTv != null) {
                bindCount = bindCount - 1;
                bindTv.setText(bindCount + "");
                if (bindCount == 0) {
                    bindTv.setText("");
                }
            }
            if (onCallbacks != null) {
                onCallbacks.onChangeTextCall(bindCount + "", false);
            }

        }

    }

    public void changeStete(boolean isImgLike) {
        this.setChecked(isImgLike);
        changeLikeCount();
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String id or null; any other tag type makes this cast throw.
        String imgId = (String) v.getTag();
        Utility.updatePhotoLikeData(context, imgId, photoType, photo);
        // The new state comes from the photo's stored flag, not from the checkbox, so the model
        // stays the source of truth.
        boolean isLiked = !photo.isIs_like();
        changeStete(isLiked);
        // The model is updated only after changeStete, so the label has already changed when
        // is_like flips.
        photo.setIs_like(isLiked);
    }

    public void setOnCallbacks(ChangeTextCallbacks onCallbacks) {
        this.onCallbacks = onCallbacks;
    }

    public void setPhotoData(String photoType, BasePhoto photo) {
        this.photoType = photoType;
        this.photo = photo;
    }

    public interface ChangeTextCallbacks {
        void onChangeTextCall(String count, boolean isIncreasing);
    }
}
