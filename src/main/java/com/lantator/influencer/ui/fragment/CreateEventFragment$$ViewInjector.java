/*
 * Binds the fragment's views and click handlers to its layout through ButterKnife's Finder. inject
 * runs once over the inflated view tree: it looks up each view by ID, casts it to the field's
 * type, stores it on the fragment, and attaches debounced click listeners that forward to fragment
 * methods. reset undoes the field half of that work, so the fragment must not touch these fields
 * after reset and before the next inject.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;
import com.kyleduo.switchbutton.SwitchButton;

public class CreateEventFragment$$ViewInjector<T extends CreateEventFragment> implements Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these IDs fails here rather
     * than later with a null field; the quoted description is what the failure message names.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        target.mProgressTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'mProgressTv'"), R.id.tv_progress, "field 'mProgressTv'");
        target.mEditText = finder.castView((View) finder.findRequiredView(source, R.id.fragment_creatre_momment_edit, "field 'mEditText'"), R.id.fragment_creatre_momment_edit, "field 'mEditText'");
        View view;
        // One lookup serves both the field and the click handler, so the same view object receives
        // the listener and is stored on the fragment.
        view = finder.findRequiredView(source, R.id.pick_image, "field 'mPickImg' and method 'pickImage'");
        target.mPickImg = finder.castView(view, R.id.pick_image, "field 'mPickImg'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a double tap cannot start two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.pickImage();
            }
        });
        view = finder.findRequiredView(source, R.id.location_btn, "field 'mLocationBtn' and method 'switchLocation'");
        target.mLocationBtn = finder.castView(view, R.id.location_btn, "field 'mLocationBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // The clicked view is cast to SwitchButton before it is passed on, because
                // switchLocation takes the switch itself rather than a plain View.
                target.switchLocation(finder.<SwitchButton>castParam(p0, "doClick", 0, "switchLocation", 0));
            }
        });
        target.mLocationTv = finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'"), R.id.location_tv, "field 'mLocationTv'");
        // Hint and layout containers are stored as plain View with no cast, since the fragment
        // only toggles their visibility.
        target.mStrangerHintView = finder.findRequiredView(source, R.id.stranger_hint, "field 'mStrangerHintView'");
        target.mCompleteStageHintView = finder.findRequiredView(source, R.id.complete_stage_hint, "field 'mCompleteStageHintView'");
        target.mCompleteStageHintTv = finder.castView((View) finder.findRequiredView(source, R.id.complete_stage_hint_tv, "field 'mCompleteStageHintTv'"), R.id.complete_stage_hint_tv, "field 'mCompleteStageHintTv'");
        target.mCompleteMemoTv = finder.castView((View) finder.findRequiredView(source, R.id.complete_stage_memo, "field 'mCompleteMemoTv'"), R.id.complete_stage_memo, "field 'mCompleteMemoTv'");
        target.mCompleteStoryView = finder.findRequiredView(source, R.id.complete_story_layout, "field 'mCompleteStoryView'");
        target.mPhotoCountLayout = finder.findRequiredView(source, R.id.photo_count_layout, "field 'mPhotoCountLayout'");
        target.mPhotoCountTv = finder.castView((View) finder.findRequiredView(source, R.id.photo_count_tv, "field 'mPhotoCountTv'"), R.id.photo_count_tv, "field 'mPhotoCountTv'");
        // From here on the views are looked up only to receive a listener and are not kept in any
        // field.
        view = finder.findRequiredView(source, R.id.exit, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.publish, "method 'publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.publish();
            }
        });
        // Both checkbox handlers receive the clicked view, because their selected state lives on
        // that view and they toggle it.
        view = finder.findRequiredView(source, R.id.complete_stage_chcek, "method 'completeStageCheckBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.completeStageCheckBox(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.complete_story_chcek, "method 'completeStoryChcekBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.completeStoryChcekBox(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.location_layout, "method 'chooseLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.chooseLocation();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners stay attached to the views, which still
     * hold the fragment as their target.
     */
    @Override public void reset(T target) {
        target.mProgressTv = null;
        target.mEditText = null;
        target.mPickImg = null;
        target.mLocationBtn = null;
        target.mLocationTv = null;
        target.mStrangerHintView = null;
        target.mCompleteStageHintView = null;
        target.mCompleteStageHintTv = null;
        target.mCompleteMemoTv = null;
        target.mCompleteStoryView = null;
        target.mPhotoCountLayout = null;
        target.mPhotoCountTv = null;
    }
}
