/*
 * Connects CreateStoryTime to its inflated layout. inject looks up each view by id inside source
 * and stores it in the matching field of target, casting it where the field has a specific type.
 * It also attaches click listeners that call the target's handler methods, passing the clicked
 * view where the handler takes a SwitchButton or Button. reset clears the same fields. inject must
 * run on a freshly inflated view before any field of the target is read.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type bound T extends CreateStoryTime lets one injector serve CreateStoryTime or any
 * subclass, with the target typed exactly.
 */
public class CreateStoryTime$$ViewInjector<T extends CreateStoryTime> implements Injector<T> {
  /**
   * source is the root searched for each id. finder decides how views are found inside it. Because
   * every view is required, a layout missing any of these ids makes inject fail at the first
   * missing one rather than leave a field null.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted description names the field or method
    // that needed it, so the error points at what is missing.
    view = finder.findRequiredView(source, 2131493148, "field 'widget'");
    target.widget = finder.castView(view, 2131493148, "field 'widget'");
    // One lookup feeds both the field and the click binding, so the stored view is the one that
    // reacts to clicks.
    view = finder.findRequiredView(source, 2131493145, "field 'mShowStartTimeLayout' and method 'showStartTimeWidget'");
    // No cast here because the field is declared as a plain View.
    target.mShowStartTimeLayout = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showStartTimeWidget();
      }
    });
    view = finder.findRequiredView(source, 2131493155, "field 'mProgressListLayout'");
    target.mProgressListLayout = finder.castView(view, 2131493155, "field 'mProgressListLayout'");
    view = finder.findRequiredView(source, 2131493168, "field 'mAlertTimePicker'");
    target.mAlertTimePicker = finder.castView(view, 2131493168, "field 'mAlertTimePicker'");
    view = finder.findRequiredView(source, 2131493147, "field 'mEndTimeTv'");
    target.mEndTimeTv = finder.castView(view, 2131493147, "field 'mEndTimeTv'");
    view = finder.findRequiredView(source, 2131493151, "field 'mProgressTv'");
    target.mProgressTv = finder.castView(view, 2131493151, "field 'mProgressTv'");
    view = finder.findRequiredView(source, 2131493159, "field 'mAlertTv'");
    target.mAlertTv = finder.castView(view, 2131493159, "field 'mAlertTv'");
    view = finder.findRequiredView(source, 2131493171, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, 2131493171, "field 'mLocationTv'");
    // The progress switch is both stored and clickable.
    view = finder.findRequiredView(source, 2131493150, "field 'mProgressBtn' and method 'progressState'");
    target.mProgressBtn = finder.castView(view, 2131493150, "field 'mProgressBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view p0 to SwitchButton for the handler's first parameter.
        // The strings identify doClick and progressState if that cast fails.
        target.progressState(finder.<SwitchButton>castParam(p0, "doClick", 0, "progressState", 0));
      }
    });
    // Same pattern as the progress switch, here for the alert switch and alertState.
    view = finder.findRequiredView(source, 2131493158, "field 'mAlertBtn' and method 'alertState'");
    target.mAlertBtn = finder.castView(view, 2131493158, "field 'mAlertBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alertState(finder.<SwitchButton>castParam(p0, "doClick", 0, "alertState", 0));
      }
    });
    // Same pattern for the location switch, whose handler may open the location screen.
    view = finder.findRequiredView(source, 2131493170, "field 'mLocationBtn' and method 'locationState'");
    target.mLocationBtn = finder.castView(view, 2131493170, "field 'mLocationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationState(finder.<SwitchButton>castParam(p0, "doClick", 0, "locationState", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493113, "field 'observableScrollView'");
    target.observableScrollView = finder.castView(view, 2131493113, "field 'observableScrollView'");
    // progressImg and progressHideTv are bound as plain Views with no cast and no listener.
    view = finder.findRequiredView(source, 2131493152, "field 'progressImg'");
    target.progressImg = view;
    view = finder.findRequiredView(source, 2131493153, "field 'progressHideTv'");
    target.progressHideTv = view;
    // Two separate ids lead to back. The second goes through backBtn, which calls back itself.
    view = finder.findRequiredView(source, 2131493141, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, 2131493172, "method 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = finder.findRequiredView(source, 2131493173, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publish();
      }
    });
    view = finder.findRequiredView(source, 2131493149, "method 'showProgressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showProgressView();
      }
    });
    view = finder.findRequiredView(source, 2131493156, "method 'addProgressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addProgressView();
      }
    });
    view = finder.findRequiredView(source, 2131493157, "method 'showAlertTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAlertTimePicker();
      }
    });
    // Each of the seven day buttons gets its own listener. Every listener passes its own button to
    // weeklyDay, so one handler can toggle whichever day was tapped.
    view = finder.findRequiredView(source, 2131493161, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493162, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493163, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493164, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493165, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493166, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493167, "method 'weeklyDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weeklyDay(finder.<Button>castParam(p0, "doClick", 0, "weeklyDay", 0));
      }
    });
    view = finder.findRequiredView(source, 2131493169, "method 'getLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getLocation();
      }
    });
    // Looks up the same seven ids a second time to fill mWeeklyDays. The list order follows the
    // order of the ids here, and CreateStoryTime treats index 0 as week day 7 and index i as week
    // day i, so reordering these ids changes which days get saved.
    target.mWeeklyDays = Finder.listOf(finder.<Button>findRequiredView(source, 2131493161, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493162, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493163, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493164, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493165, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493166, "field 'mWeeklyDays'"), finder.<Button>findRequiredView(source, 2131493167, "field 'mWeeklyDays'"));
  }

  /**
   * Sets every field that inject assigned back to null, including the day list, so the target
   * keeps no view references after its layout is discarded.
   */
  @Override public void reset(T target) {
    target.widget = null;
    target.mShowStartTimeLayout = null;
    target.mProgressListLayout = null;
    target.mAlertTimePicker = null;
    target.mEndTimeTv = null;
    target.mProgressTv = null;
    target.mAlertTv = null;
    target.mLocationTv = null;
    target.mProgressBtn = null;
    target.mAlertBtn = null;
    target.mLocationBtn = null;
    target.observableScrollView = null;
    target.progressImg = null;
    target.progressHideTv = null;
    target.mWeeklyDays = null;
  }
}
