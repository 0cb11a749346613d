/*
 * Builds the timing step of story creation or editing. On this screen the user picks an end date
 * on a calendar, adds or removes stage rows in mProgressListLayout, chooses reminder week days and
 * a time, and optionally attaches a location. initializeData sets defaults and, when the host's
 * story type is 2, fills the screen from the RequestStory held by the host CreateStoryActivity.
 * publish reads the calendar, rows, day buttons and switches back into that same RequestStory and
 * then asks the activity to publish. A location comes back asynchronously through onEvent, which
 * is registered with EventBus between onCreate and onDestroy, and is kept in mLat and mLng until
 * publish.
 */
package com.lantator.influencer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.event.LocationEvent;
import com.lantator.influencer.model.ProgressBase;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.LocationActivity;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateStoryTime extends BaseFragment implements TimePicker.OnTimeChangedListener, OnDateSelectedListener {
    /**
     * A shared date formatter for the default locale, used by initializeData and onDateSelected
     * alike. The end date label reads the same whether the date came from defaults, stored data or
     * a tap.
     */
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();

    @InjectView(R.id.widget) MaterialCalendarView widget;
    @InjectView(R.id.show_start_time_layout) View mShowStartTimeLayout;
    @InjectView(R.id.showProgressListlayout) LinearLayout mProgressListLayout;
    @InjectView(R.id.set_alert_time) TimePicker mAlertTimePicker;
    @InjectView(R.id.endtime_tv) TextView mEndTimeTv;
    @InjectView(R.id.progress_tv) TextView mProgressTv;
    @InjectView(R.id.alert_tv) TextView mAlertTv;
    @InjectView(R.id.location_tv) TextView mLocationTv;
    @InjectView(R.id.progress_switch_button) SwitchButton mProgressBtn;
    @InjectView(R.id.alert_switch_button) SwitchButton mAlertBtn;
    @InjectView(R.id.location_switch_button) SwitchButton mLocationBtn;
    @InjectView(R.id.observableScrollView) ObservableScrollView observableScrollView;
    @InjectView(R.id.progress_img) View progressImg;
    @InjectView(R.id.progress_hide_tv) View progressHideTv;

    /**
     * Index order matters: setWeeklyDay and publish treat index 0 as week day 7 and index i as
     * week day i for 1 to 6.
     */
    @InjectViews({R.id.every_monday, R.id.every_tuesday, R.id.every_wednesday, R.id.every_thursday, R.id.every_friday, R.id.every_saturday, R.id.every_sunday})
    List<Button> mWeeklyDays;

    /**
     * Seconds since midnight for the reminder. For example, 08:30 gives 8*3600 + 30*60 = 30600.
     */
    private int mRemindTime;
    /**
     * Assigned in initializeData. back and publish dereference it, so they rely on initializeData
     * having run.
     */
    private CreateStoryActivity mCreateStoryActivity;
    /**
     * The activity's request object, shared by reference. publish writes into it instead of
     * building a new one.
     */
    private RequestStory mRequestStory;
    /**
     * Latitude and longitude from the last LocationEvent that carried a location. They stay 0.0
     * until such an event arrives.
     */
    private double mLat;
    private double mLng;

    /**
     * With a null bundle the fragment gets no arguments, so getArguments later returns null and
     * back passes that on.
     */
    public static Fragment getInstance(Bundle bundle) {
        CreateStoryTime fragment = new CreateStoryTime();
        if(bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * A count of zero shows the no-stage text in gray. Any other count is formatted by
     * ViewUtil.setStage and shown in black.
     */
    final void setProgressCountText(int progressChildCount) {
        if (progressChildCount == 0) {
            mProgressTv.setText(R.string.no_progress_txt);
            mProgressTv.setTextColor(getResources().getColor(R.color.gray_btn));
        } else {
            ViewUtil.setStage(mProgressTv, progressChildCount);
            mProgressTv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Adds a blank stage row with no tag. In edit mode publish therefore treats it as a new
     * ProgressBase rather than an existing one.
     */
    @OnClick(R.id.createprogressBtn)
    public void addProgressView(){
        final SwipeLayout layout = (SwipeLayout) LayoutInflater.from(context).inflate(R.layout.add_create_stage, null);
        final EditText text = layout.findViewById(R.id.confirm_tv);
        // Leaving the field empty only shows a toast. The row stays, and publish rejects it later.
        text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus && TextUtils.isEmpty(text.getText().toString())){
                    ToastUtil.showShortToast(2131100116);
                }
            }
        });
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        // Focuses the new row's text field and opens the soft keyboard so the user can type the
        // stage at once.
        text.requestFocus();
        Utility.inputMethodShow(context, rootview);
        layout.setMinimumHeight(ViewUtil.getDimenPixel(context, R.dimen.create_progressview_height));
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Dragging from the right edge pulls out the view tagged "Bottom2", which holds the delete
        // button.
        layout.addDrag(SwipeLayout.DragEdge.Right, layout.findViewWithTag("Bottom2"));
        layout.findViewById(R.id.delete_txt_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting a row hides the list when it becomes empty and refreshes the count
                // label from the remaining children.
                mProgressListLayout.removeView(layout);
                if(mProgressListLayout.getChildCount() == 0){
                    mProgressListLayout.setVisibility(View.GONE);
                }
                setProgressCountText(mProgressListLayout.getChildCount());
            }
        });

        // Made visible before adding, because showProgressView or a delete may have hidden the
        // list while it was empty.
        mProgressListLayout.setVisibility(View.VISIBLE);
        mProgressListLayout.addView(layout);
        setProgressCountText(mProgressListLayout.getChildCount());
        mProgressTv.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Flips the switch in code and colors the alert label to match. publish writes reminder days
     * and time only while this switch is checked.
     */
    @OnClick(R.id.alert_switch_button)
    public void alertState(SwitchButton button) {
        button.setChecked(!button.isChecked());
        mAlertTv.setTextColor(button.isChecked() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.gray_btn));
    }

    /**
     * Reached from both back buttons and from the hardware back key set up in onResume. Story type
     * 1 returns to the info fragment with this fragment's arguments, and any other type closes the
     * activity.
     */
    @OnClick(R.id.back_btn)
    public void back(){
        Utility.inputMethodHide(getActivity());

        if(mCreateStoryActivity.getStoryType() == 1)
            mCreateStoryActivity.showCreateInfoFragment(getArguments());
        else{
            mCreateStoryActivity.finish();
        }
    }

    @OnClick(R.id.back_btn_plus)
    public void backBtn(){
        back();
    }

    /**
     * Inflates without attaching to container and applies FontUtil's fonts to the whole tree
     * before returning it.
     */
    @Override
    protected View getLayoutResource() {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.create_story_time_layout, container, false);
        FontUtil.changeFonts(viewGroup, getActivity());
        return viewGroup;
    }

    /**
     * Only starts LocationActivity. Nothing is read back here, and the location fields change only
     * in onEvent.
     */
    @OnClick(R.id.getLocaion)
    public void getLocation(){
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Defaults are tomorrow as the selected end date, today as the earliest selectable date, and a
     * reminder time taken from the picker's initial values. In edit mode (type 2) stored values
     * then replace these defaults.
     */
    @Override
    public void initializeData() {
        super.initializeData();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adds one day to now, so if today is day N of the month the preselected end date is day
        // N+1, rolling into the next month when needed.
        calendar.add(Calendar.DATE, 1);
        CalendarDay day = new CalendarDay(calendar);
        widget.setSelectedDate(day);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        widget.state().edit().setMinimumDate(CalendarDay.today()).commit();

        widget.setRightArrowMask(getResources().getDrawable(R.drawable.right_arrow));

        widget.setOnDateChangedListener(this);

        mAlertTimePicker.setIs24HourView(true);
        mAlertTimePicker.setOnTimeChangedListener(this);
        mRemindTime = mAlertTimePicker.getCurrentHour() * 60 * 60 + mAlertTimePicker.getCurrentMinute() * 60;

        mEndTimeTv.setText(FORMATTER.format(day.getDate()));

        // Assumes the host activity is a CreateStoryActivity. Any other host fails this cast.
        mCreateStoryActivity = ((CreateStoryActivity)context);
        mRequestStory = mCreateStoryActivity.getRequesetStory();

        // Editing an existing story: the second back button is hidden and the location picker is
        // disabled and hidden, so the stored location text is shown but cannot be changed here.
        if(mCreateStoryActivity.getStoryType() == 2){
            ButterKnife.findById(rootview, R.id.back_btn_plus).setVisibility(View.GONE);
            ButterKnife.findById(rootview, R.id.getLocaion).setEnabled(false);
            mLocationTv.setText(mRequestStory.getLocation());
            ButterKnife.findById(rootview, R.id.getLocaion).setVisibility(View.GONE);

            List<ProgressBase> progressBaseList = Arrays.asList(mRequestStory.getProgress());

            // The last progress is the story's own tag entry and gets no row
            if(progressBaseList != null && progressBaseList.size() > 0){
                // Stops one before the end. A single-element array yields no rows, and each row
                // built by setProgressView keeps its ProgressBase as the view tag.
                for(int i = 0; i < progressBaseList.size() - 1; i ++){
                    ProgressBase progressBase = progressBaseList.get(i);
                    setProgressView(progressBase);
                }
            }
            setProgressCountText(mProgressListLayout.getChildCount());
            mProgressTv.setTextColor(getResources().getColor(R.color.black));

            // The reminder is restored only when stored week days exist. For example, 30600
            // seconds sets the picker to hour 8 and minute 30.
            if(mRequestStory.getWeeks() != null && mRequestStory.getWeeks().length > 0){
                setWeeklyDay(mRequestStory.getWeeks());
                int storedRemindTime = mRequestStory.getRemind_time();
                mAlertTimePicker.setCurrentHour(storedRemindTime / 3600);
                mAlertTimePicker.setCurrentMinute((storedRemindTime % 3600) / 60);
                // Assigned after the picker is set so that mRemindTime holds exactly the stored
                // value.
                mRemindTime = storedRemindTime;
                String time = TimeUtil.getHourMinute(storedRemindTime);
                mAlertTv.setText(time);
                mAlertTv.setTextColor(getResources().getColor(R.color.black));
            }

            // The stored end time is in seconds. Multiplying by 1000L gives milliseconds as a long
            // for Date.
            Date date = new Date(mRequestStory.getEndTime() * 1000L);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date);
            CalendarDay day2 = new CalendarDay(calendar2);
            widget.setSelectedDate(day2);
            mEndTimeTv.setText(FORMATTER.format(day2.getDate()));
        }

    }

    @Override
    public void initializeViews() {
        super.initializeViews();
    }

    /**
     * Turning the switch on opens the location screen, and turning it off grays the label. The
     * final check keeps the label gray while it still shows the placeholder text, whatever the
     * switch state.
     */
    @OnClick(R.id.location_switch_button)
    public void locationState(SwitchButton button) {
        button.setChecked(!button.isChecked());
        if(button.isChecked()){
            getLocation();
        }else{
            mLocationTv.setTextColor(getResources().getColor(R.color.gray_btn));
        }
        if(mLocationTv.getText().equals(getString(R.string.take_location_txt))){
            mLocationTv.setTextColor(getResources().getColor(R.color.gray_btn));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregister in onDestroy, is what lets onEvent receive
        // LocationEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Only the label changes here. publish reads the selected date straight from the calendar.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        mEndTimeTv.setText(FORMATTER.format(date.getDate()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null location unchecks the switch and grays the label, leaving the previous text, mLat and
     * mLng unchanged. Otherwise the name, coordinates and checked state are all updated together.
     */
    public void onEvent(LocationEvent event){
        if(event.location == null){
            mLocationBtn.setChecked(false);
            mLocationTv.setTextColor(getResources().getColor(R.color.gray_btn));
        }else{
            mLocationTv.setText(event.location.getName());
            mLocationTv.setTextColor(getResources().getColor(R.color.black));
            mLocationBtn.setChecked(true);
            mLat = event.location.getGeometry().getLocation().getLat();
            mLng = event.location.getGeometry().getLocation().getLng();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FontUtil.changeFonts(widget,context);
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled and consumed. The key-down and all other keys
                // pass through with false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    back();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Set to true by the delete handler in setProgressView when the deleted row's ProgressBase has
     * a tag equal to its memo.
     */
    boolean mIsDeleteLastProgress;

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Pads single digits with a leading zero, so 9 and 5 become "09:05" while 10 and 30 stay
        // "10:30".
        mAlertTv.setText((hourOfDay > 9 ? hourOfDay : "0"+hourOfDay) + ":" + (minute > 9? minute : "0" + minute));
        mAlertTv.setTextColor(getResources().getColor(R.color.black));

        // For example, 9:05 stores 9*3600 + 5*60 = 32700 seconds.
        mRemindTime = hourOfDay * 60 * 60 + minute * 60;
    }

    /**
     * Changes only the switch and the label color. publish reads the stage rows whether or not
     * this switch is checked.
     */
    @OnClick(R.id.progress_switch_button)
    public void progressState(SwitchButton button) {
        button.setChecked(!button.isChecked());
        mProgressTv.setTextColor(button.isChecked() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.gray_btn));
    }

    @OnClick(R.id.publish_btn)
    public void publish(){
        // The expiry is the whole days between today and the selected date, in seconds. Both
        // instants come from the same Calendar set to midnight, so its untouched millisecond field
        // cancels out. Two days ahead gives 172800.
        CalendarDay selectCalendar = widget.getSelectedDate();
        CalendarDay nowCalendar = CalendarDay.today();
        Calendar calendar = Calendar.getInstance();
        calendar.set(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), 0, 0 ,0);
        long selectTimeInMillis = calendar.getTimeInMillis();
        calendar.set(nowCalendar.getYear(), nowCalendar.getMonth(), nowCalendar.getDay(), 0, 0, 0);
        long nowTimeInMillis = calendar.getTimeInMillis();
        int expireSecond = (int) ((selectTimeInMillis - nowTimeInMillis) / 1000);
        // Written before the rows are validated, so a publish that stops on an empty row still
        // leaves the new expiry in the request.
        mRequestStory.setExpires(expireSecond);

        int progressChildCount = mProgressListLayout.getChildCount();

        // In edit mode the divisor for each share is the on-screen row count, skipped rows
        // included, plus the story's own tag entry, as for a new story.
        if(mCreateStoryActivity.getStoryType() == 2){
            List<ProgressBase> progressBaseList = new ArrayList<>();
            for (int i = 0; i < progressChildCount; i++){
                ProgressBase progressBase;
                SwipeLayout layout = (SwipeLayout) mProgressListLayout.getChildAt(i);
                if(layout.getTag() != null){
                    progressBase = (ProgressBase) layout.getTag();
                    // Skips the story's own tag entry and any stage with a finish time. These rows
                    // are left out of the new list but still count in the divisor.
                    if(progressBase.getTag().equals(progressBase.getMemo())){
                        continue;
                    }
                    if(progressBase.getFinish_time() != 0){
                        continue;
                    }
                }else{
                    progressBase = new ProgressBase();
                }
                EditText editText = layout.findViewById(R.id.confirm_tv);
                if(TextUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.showShortToast(2131100116);
                    // Any empty row aborts the whole publish after a toast, before progress, weeks
                    // or location are written.
                    return;
                }
                progressBase.setMemo(editText.getText().toString());
                // For example, 172800 seconds and 3 on-screen rows give 172800 / 4 = 43200 seconds
                // per stage.
                progressBase.setSecond_amount(expireSecond / (progressChildCount + 1));
                progressBase.setStory_id(mRequestStory.getStory_id());
                progressBaseList.add(progressBase);
            }
            ProgressBase progressBase = new ProgressBase();
            progressBase.setTag(mRequestStory.getTag());
            progressBase.setMemo(mRequestStory.getTag());
            progressBase.setSecond_amount(expireSecond / (progressChildCount + 1));
            progressBase.setStory_id(mRequestStory.getStory_id());
            progressBaseList.add(progressBase);
            ProgressBase[] progressBases = progressBaseList.toArray(new ProgressBase[0]);
            mRequestStory.setProgress(progressBases);
        }else{
            ProgressBase[] progresses;
            if(progressChildCount > 0 ) {
                // Sizes the array for every row plus the tag entry, then bumps the count so it
                // serves as the divisor. For example, 2 rows and 100000 seconds give 33333 each,
                // and integer division drops the remainder.
                progresses = new ProgressBase[progressChildCount + 1];
                progressChildCount++;
                for(int i = 0; i < progressChildCount - 1; i ++){
                    ProgressBase progressBase = new ProgressBase();
                    SwipeLayout layout = (SwipeLayout) mProgressListLayout.getChildAt(i);
                    EditText editText = layout.findViewById(R.id.confirm_tv);
                    if(TextUtils.isEmpty(editText.getText().toString())){
                        ToastUtil.showShortToast(2131100116);
                        return;
                    }
                    progressBase.setMemo(editText.getText().toString());
                    progressBase.setSecond_amount(expireSecond / progressChildCount);
                    progresses[i] = progressBase;
                }
                ProgressBase lastBase = new ProgressBase();
                lastBase.setMemo(mRequestStory.getTag());
                lastBase.setSecond_amount(expireSecond / progressChildCount);
                progresses[progressChildCount -1] = lastBase;
            }else{
                // With no rows, the request carries one stage with an empty memo holding the whole
                // expiry.
                progresses = new ProgressBase[1];
                ProgressBase progressBase = new ProgressBase();
                progressBase.setSecond_amount(expireSecond);
                progressBase.setMemo("");
                progresses[0] = progressBase;
            }

            mRequestStory.setProgress(progresses);
        }

        if(mAlertBtn.isChecked()){
            // Collects i + 1 for each selected button index. The loop below maps 1 to "7" and any
            // other value v to v - 1, so index 0 becomes "7" and index i becomes "i". For example,
            // buttons 0 and 2 give ["7", "2"].
            List<Integer> weeks = new ArrayList<>();
            for(int i = 0; i < mWeeklyDays.size(); i ++){
                if(mWeeklyDays.get(i).isSelected()){
                    weeks.add(i + 1);
                }
            }

            // The first day button stands for week day 7, the others for 1 to 6
            String[] weeksStrings = new String[weeks.size()];
            for(int j = 0; j < weeks.size(); j ++){
                if(weeks.get(j) == 1){
                    weeksStrings[j] = "7";
                }else{
                    weeksStrings[j] = "" + (weeks.get(j) - 1);
                }
            }

            mRequestStory.setWeeks(weeksStrings);
            // With the switch off, neither weeks nor remind time is written, and the request keeps
            // whatever values it already had.
            mRequestStory.setRemind_time(mRemindTime);
        }

        // Coordinates and the label text are written only while the switch is checked, so an
        // unchecked switch leaves the request's location fields as they were.
        if(mLocationBtn.isChecked()){
            mRequestStory.setLatitude(mLat);
            mRequestStory.setLongitude(mLng);
            mRequestStory.setLocation(mLocationTv.getText().toString());
        }
        mCreateStoryActivity.publish();
    }

    /**
     * Builds a row from an existing stage and keeps the ProgressBase as the view tag, which
     * publish and the delete handler read back. Only stages without a finish time can be swiped
     * open and deleted, and stages with a finish time get swiping disabled. publish skips those
     * rows, so text edits to them are not sent.
     */
    public void setProgressView(final ProgressBase progressBase){
        final SwipeLayout layout = (SwipeLayout) LayoutInflater.from(context).inflate(R.layout.add_create_stage, null);
        layout.findViewById(R.id.confirm_tv).requestFocus();
        layout.setMinimumHeight(ViewUtil.getDimenPixel(context, R.dimen.create_progressview_height));
        layout.setTag(progressBase);
        if(progressBase.getFinish_time() == 0) {
            layout.setShowMode(SwipeLayout.ShowMode.PullOut);
            layout.addDrag(SwipeLayout.DragEdge.Right, layout.findViewWithTag("Bottom2"));

            layout.findViewById(R.id.delete_txt_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.getTag() != null) {
                        ProgressBase progressBase = (ProgressBase) layout.getTag();
                        if (progressBase.getTag().equals(progressBase.getMemo())) {
                            mIsDeleteLastProgress = true;
                        }
                    }
                    mProgressListLayout.removeView(layout);
                    if(mProgressListLayout.getChildCount() == 0){
                        mProgressListLayout.setVisibility(View.GONE);
                    }
                    setProgressCountText(mProgressListLayout.getChildCount());
                }
            });
        }else{
            layout.setSwipeEnabled(false);
        }
        EditText editText = ((EditText)layout.findViewById(R.id.confirm_tv));
        // The memo is filled in for every row, deletable or not.
        editText.setText(progressBase.getMemo());
        mProgressListLayout.addView(layout);
    }

    public void setWeeklyDay(String[] days){
        for(String day : days){
            // parseInt throws on a non-numeric entry. Numbers outside 1 to 7 match no case and
            // select nothing.
            int weekDay = Integer.parseInt(day);
            // Week day 7 is kept at index 0 of mWeeklyDays
            switch (weekDay){
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    mWeeklyDays.get(weekDay).setSelected(true);
                    break;
                case 7:
                    mWeeklyDays.get(0).setSelected(true);
                    break;
            }
        }
    }

    @OnClick(R.id.add_alert_main_layout)
    public void showAlertTimePicker(){
        View alertTimePickerLayout = ButterKnife.findById(rootview, R.id.alert_time_picker_layout);
        // Toggles the picker panel. Opening it also checks the alert switch and darkens the label,
        // while closing it leaves the switch as it is.
        alertTimePickerLayout.setVisibility(alertTimePickerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        if(alertTimePickerLayout.getVisibility() == View.VISIBLE){
            mAlertBtn.setChecked(true);
            mAlertTv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @OnClick(R.id.add_createprogress_main_layout)
    public void showProgressView(){
        ViewGroup progressMainLayout = (ViewGroup) ButterKnife.findById(rootview, R.id.createprogressMainLayout);

        // Syncs the list's visibility with its row count before toggling the outer panel, so an
        // empty list stays hidden when the panel opens.
        if(mProgressListLayout.getChildCount() == 0){
            mProgressListLayout.setVisibility(View.GONE);
        }else{
            mProgressListLayout.setVisibility(View.VISIBLE);
        }

        progressMainLayout.setVisibility(progressMainLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        if(progressMainLayout.getVisibility() == View.VISIBLE){
            // Opening the panel checks the progress switch, and closing it leaves the switch
            // unchanged.
            mProgressBtn.setChecked(true);
        }
    }

    @OnClick(R.id.show_start_time_layout)
    public void showStartTimeWidget(){
        // Shows or hides the calendar. The selected date is kept either way and publish still
        // reads it.
        widget.setVisibility(widget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.every_monday,R.id.every_tuesday,R.id.every_wednesday,R.id.every_thursday,R.id.every_friday,R.id.every_saturday,R.id.every_sunday})
    public void weeklyDay(Button btn){
        // The selected state of each button is the only record of chosen days, and publish reads
        // it when the alert switch is on.
        btn.setSelected(!btn.isSelected());
    }

}
