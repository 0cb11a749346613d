package com.lantator.influencer.story;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.AppTest;
import com.lantator.influencer.R;
import com.lantator.influencer.event.ImageSelection;
import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.request.RequestStory.RSImage;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.greenrobot.event.EventBus;

/** What the story tests share: clicks, photo files as the picker hands them over, and stories on the server. */
abstract class StoryTest extends AppTest {

    /** Taps the view and lets the main looper run what the tap started. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the picker to hour:minute; the minute is moved first, so the picker reports a change even if it shows that time. */
    static void setTime(TimePicker picker, int hour, int minute) {
        picker.setMinute((picker.getMinute() + 1) % 60);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /** A small JPEG file in the app's cache. */
    static String photoFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** count photos handed back as CameraActivity hands over the picked and cropped photos (ImageSelection). */
    static RSImage[] pickPhotos(int count) throws IOException {
        RSImage[] images = new RSImage[count];
        for (int i = 0; i < count; i++) {
            images[i] = new RSImage();
            images[i].setSmall(new ImageBase());
            images[i].setLarge(new ImageBase());
            images[i].getSmall().setUrl(photoFile("thumb"));
            images[i].getLarge().setUrl(photoFile("crop"));
            images[i].getLarge().setLocalPath(images[i].getLarge().getUrl());
            images[i].getLarge().setText("photo " + (i + 1));
        }
        EventBus.getDefault().post(new ImageSelection(images, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return images;
    }

    /** The row of a list showing text (after laying the list's rows out), or null. */
    static View rowOrNull(ListView list, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row showing text of the pull-to-refresh list in root (an activity's window, a fragment's view), or null. */
    static View rowOrNull(View root, String text) {
        return rowOrNull(((PullToRefreshListView) root.findViewById(R.id.pulltorefresh_listview)).getRefreshableView(), text);
    }

    /** As rowOrNull, failing when no row shows text. */
    static View row(View root, String text) {
        View row = rowOrNull(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    /** The finger's pull-up at the end of a pull-to-refresh list: the gesture that loads the next page. */
    static void pullUp(View pullToRefresh) {
        long t = SystemClock.uptimeMillis();
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        int[] ys = {300, 290, -400}; // start dragging, pull a little, pull past the footer
        for (int i = 0; i < ys.length; i++) {
            pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, -400, 0));
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A public story of login's made on the server: stage memos (the last one the tag's), a reminder at remindTime on weeks. */
    static JsonObject story(JsonObject login, String tag, int remindTime, String[] weeks, String... stages) {
        JsonObject ask = new JsonObject();
        ask.addProperty("tag", tag);
        ask.addProperty("permission", 3);
        ask.addProperty("expires", 3 * 86400);
        ask.addProperty("remind_time", remindTime);
        ask.add("weeks", new com.google.gson.Gson().toJsonTree(weeks));
        JsonArray progress = new JsonArray();
        for (String memo : stages) {
            JsonObject stage = new JsonObject();
            stage.addProperty("memo", memo);
            stage.addProperty("second_amount", 3 * 86400 / stages.length);
            progress.add(stage);
        }
        ask.add("progress", progress);
        return first(api(code(login), "Story/create", ask));
    }

    /** The stories of a user as the server lists them to that user (Story/lists self_active). */
    static JsonArray myStories(JsonObject login) {
        JsonObject ask = new JsonObject();
        ask.addProperty("uidstr", uid(login));
        ask.addProperty("type", "self_active");
        ask.addProperty("page", 1);
        return api(code(login), "Story/lists", ask).getAsJsonObject("data").getAsJsonArray("time_line");
    }
}
