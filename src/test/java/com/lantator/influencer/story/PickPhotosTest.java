/*
 * Drives the photo-picking path of a new moment from start to publish. `folder` writes JPEG files
 * and appends their rows to the static `Gallery.rows`, which is registered as the "media" content
 * provider. The test signs in, makes a story and opens its moment dialog. It then follows each
 * started intent from the story detail to `PhotoChooseActivity` and `CameraActivity`, where it
 * switches folders, picks up to the limit, edits and describes a photo and confirms. Finally it
 * publishes the moment and checks the server's copy. `tapItem` is needed because the grid and list
 * only have child views to click after a forced measure and layout.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.Gallery;
import com.lantator.influencer.R;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.PhotoChooseActivity;
import com.lantator.influencer.ui.StoryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Photos picked from the phone's gallery (folders, at most 5), edited (rotate, crop, describe) and handed to the moment. */
public class PickPhotosTest extends StoryTest {

    /** count photos in a gallery folder. */
    private static void folder(String bucketId, String name, int count) throws Exception {
        // Each folder gets its own subdirectory of the app's external files dir, named after the
        // folder. Its rows carry the bucket id, the folder name and the file path, in that order.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            // Gives each photo its own opaque colour, so the files differ. For example, i = 2
            // gives 0xff000000 | 0x406080 = 0xff406080.
            bitmap.eraseColor(0xff000000 | (i * 0x203040));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Rows are appended in call order, so the folders and their photos keep the order in
            // which the test seeds them.
            Gallery.rows.add(new String[]{bucketId, name, file.getPath()});
        }
    }

    /** Taps the item at position of a grid or list (laid out first). */
    private static void tapItem(AdapterView<?> view, int position) {
        // A fixed 1000 by 10000 pixel size lets the adapter view create a child for every item the
        // test taps. Without it, `getChildAt` would find no views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 10000);
        // Children exist only for visible items, so the child index is the adapter position minus
        // the first visible position.
        view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, position);
        // Runs whatever the item click posted to the main looper before the test checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pickFivePhotosFromTwoFoldersEditAndDescribeThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // `rows` is static, so rows from an earlier test would otherwise be listed too.
        Gallery.rows.clear();
        folder("11", "Camera", 6);
        folder("22", "Screenshots", 1);
        // The gallery content is seeded before the provider is registered and before any picker
        // screen opens.
        Robolectric.setupContentProvider(Gallery.class, "media");
        JsonObject me = signIn("Photo Picker");
        // A story with no reminder, no week days and the two stage memos "seeds" and "garden".
        // Only its id is kept.
        int id = story(me, "garden", 0, new String[0], "seeds", "garden").get("story_id").getAsInt();
        StoryDetailActivity detail = AddMomentTest.detail(id, "garden");
        Dialog moment = AddMomentTest.momentDialog(detail);
        AddMomentTest.tap(moment, R.id.pick_image);

        // Tapping `pick_image` started `PhotoChooseActivity`. That recorded intent is used to
        // build it, so it gets the extras the detail screen passed.
        PhotoChooseActivity choose = Robolectric.buildActivity(PhotoChooseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(choose, R.id.btn_picture);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        GridView grid = camera.findViewById(R.id.gallery_grid);
        // The grid fills asynchronously and opens on the six-photo "Camera" folder.
        waitFor(() -> grid.getAdapter().getCount() == 6);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.items_tv)).getText().toString());

        // The folders popup: the Screenshots folder, its photo first.
        click(camera, R.id.items_tv);
        ListView folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Popup position 1 is "Screenshots" and position 0 is "Camera", matching the seeding order
        // above.
        tapItem(folders, 1);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        tapItem(grid, 0);
        click(camera, R.id.items_tv);
        tapItem(folders, 0);
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // One photo is already picked, so taps 0 to 3 become picks 2 to 5 and tap 4 goes past the
        // limit.
        for (int i = 0; i < 5; i++) {
            tapItem(grid, i);
        }
        assertEquals(app.getString(2131099709), ShadowToast.getTextOfLatestToast()); // the Screenshots photo is 1, these 2 to 5; a sixth is refused
        // The fourth Camera photo, child 3, was the fourth Camera pick after the one Screenshots
        // photo, so its order label reads 1 + 4 = 5.
        assertEquals("5", ((TextView) grid.getChildAt(3).findViewById(R.id.order_text_view)).getText().toString());

        // Moves to the editor, which shows one strip entry per picked photo.
        click(camera, R.id.img_next);
        LinearLayout strip = camera.findViewById(R.id.window_photos);
        waitFor(() -> strip.getChildCount() == 5);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: the editor laid out
        click(camera, R.id.btn_rorate);
        click(camera, R.id.btn_crop);
        screenshot(camera, "crop-photo"); // drawn once, as the screen is: the crop frame is placed on the photo
        click(camera, R.id.btn_ok); // keeps the crop
        ((EditText) camera.findViewById(R.id.edit_description)).setText("first sprouts");
        // With five photos already chosen, adding more only shows the `album_photo_max` toast.
        click(camera, R.id.btn_add);
        assertEquals(app.getString(R.string.album_photo_max), ShadowToast.getTextOfLatestToast());
        // The second confirm closes the camera and hands the photos back to the moment dialog.
        click(camera, R.id.btn_ok);

        waitFor(camera::isFinishing);
        assertEquals("5", ((TextView) moment.findViewById(R.id.photo_count_tv)).getText().toString());
        ((EditText) moment.findViewById(R.id.fragment_creatre_momment_edit)).setText("planted");
        AddMomentTest.tap(moment, R.id.publish);
        // Polls the server until the published story reports five pictures. Only then is its first
        // photo read, whose description is the text typed in the editor.
        waitFor(() -> myStories(me).get(0).getAsJsonObject().get("picture_amount").getAsInt() == 5);
        JsonObject photo = myStories(me).get(0).getAsJsonObject().getAsJsonArray("photo_lists").get(0).getAsJsonObject();
        assertEquals("first sprouts", photo.getAsJsonObject("large").get("text").getAsString());
    }
}
