/*
 * Builds every activity listed in the app's manifest through Robolectric's create, start and
 * resume for a signed-in user, so any missing view or extra shows up as an exception. Three
 * activities get the extras their callers send; the rest get an empty intent. Each failure is
 * caught and recorded instead of stopping the loop, and one final assertion reports every failing
 * activity with its exception.
 */
package com.lantator.influencer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.lantator.influencer.AppTest;
import com.lantator.influencer.model.BaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every activity of the manifest opens for a signed-in user: its layout holds each view the code binds. */
public class ScreensTest extends AppTest {

    @Test
    public void everyManifestActivityOpens() throws Exception {
        // Sign-in comes first because the screens are opened as a signed-in user.
        String uid = uid(signIn("Screen Owner"));
        // The extras that the callers of these three always pass.
        Intent create = new Intent().putExtra("position_type", 1);
        Intent profile = new Intent().putExtra("uidstr", uid);
        Intent group = new Intent().putParcelableArrayListExtra("data_list", new ArrayList<BaseUser>());
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // A manifest entry that is not an Activity subclass throws here and is recorded
                // like any other failure.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = type == CreateStoryActivity.class ? create : type == UserProfileActivity.class ? profile
                        : type == CreatePhotoGroupNameActivity.class ? group : new Intent();
                // The class name gives the intent its component, so the activity sees an intent
                // like one from a real caller.
                Activity activity = Robolectric.buildActivity(type, intent.setClassName(
                        RuntimeEnvironment.getApplication(), info.name)).setup().get();
                assertNotNull(activity.getWindow().getDecorView());
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // Comparing against an empty list makes the failure message name every activity that
        // failed, not only the first.
        assertEquals(new ArrayList<String>(), failed);
    }
}
