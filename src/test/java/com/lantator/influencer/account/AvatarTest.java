/*
 * Drives the avatar change end to end: a signed-in user goes from the profile tab to the profile
 * form, opens the photo chooser from the form's avatar, and either picks a photo from the album
 * grid or takes one with the camera, landing on the crop screen either way. The gallery test
 * confirms the upload through the server's profile reply, the locally stored avatar URL and a
 * drawable on both avatar views. The camera test checks that the capture intent's output path
 * reaches the crop strip and that cancelling closes the chooser. photo() writes the JPEG files
 * both paths read.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantator.influencer.Gallery;
import com.lantator.influencer.R;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.PhotoChooseActivity;
import com.lantator.influencer.ui.fragment.AlbumPhotoFragment;
import com.lantator.influencer.ui.fragment.CropAlbumPhotoFragment;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Change the avatar from the profile form, with a photo of the gallery or the camera. */
public class AvatarTest extends AccountTest {

    @Before
    public void storageMounted() {
        // Runs before each test; the photos are written under the external storage directory, and
        // this sets that storage's state to mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void galleryPhotoCroppedBecomesTheAvatarOnFormAndProfile() throws Exception {
        JsonObject me = signIn("Avatar Owner");
        // As the email login stores the user.
        UserDao.saveUser(new Gson().fromJson(first(me), UserModel.class));
        // Gallery's rows are static and outlive a test, so they are cleared first; the grid must
        // then list exactly the one photo added next.
        Gallery.rows.clear();
        Gallery.add(photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg")));
        // Registers Gallery as the provider for the MediaStore authority, so media queries in the
        // app read the rows added above.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        HomeActivity home = open(HomeActivity.class, null);
        tap(home, R.id.nav_me_btn);
        ImageView profileAvatar = fragment(home, UserProfileFragment.class).getView().findViewById(R.id.head_avatar);
        // Tapping the profile avatar opens the profile form, which is a LoginActivity.
        tap(profileAvatar, R.id.head_avatar);
        LoginActivity form = next(home, LoginActivity.class);
        ImageView formAvatar = shown(form, R.id.loginFragmentContainer).getView().findViewById(R.id.riv);
        PhotoChooseActivity chooser = chooser(form);
        tap(chooser, R.id.btn_picture);
        CameraActivity camera = next(chooser, CameraActivity.class);
        GridView grid = fragment(camera, AlbumPhotoFragment.class).getView().findViewById(R.id.gallery_grid);
        // Waits until the adapter counts the single photo; only then can its item views be laid
        // out and clicked.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Makes the shadow create the grid's child views, so getChildAt(0) returns a view for the
        // click.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // crop() first waits until the strip shows the picked photo; OK then starts the upload.
        tap(crop(camera).getView(), R.id.btn_ok);

        assertEquals("0", awaitPosted(UserListTask.class, "change_headimg").response.getError_code());
        assertTrue(camera.isFinishing());
        // Reads the avatar URL back from the server's profile reply rather than from the app. It
        // must lie under the server's change_headimg upload path and serve a non-empty body.
        String url = first(api(code(me), "User/profile", new JsonObject())).get("user_headimg").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/oss/change_headimg/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals(url, UserUtil.getUserHeadimg());
        waitFor(() -> formAvatar.getDrawable() != null && profileAvatar.getDrawable() != null);
    }

    @Test
    public void cameraPhotoGoesStraightToCropAndCancelCloses() throws Exception {
        signIn("Camera Owner");
        LoginActivity form = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("fragmentCode", 2012).putExtra("from", "profile"));
        PhotoChooseActivity chooser = chooser(form);
        tap(chooser, R.id.btn_camera);
        Intent capture = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes its photo where it was asked to.
        String taken = photo(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data, so the crop screen can only find the photo through the
        // EXTRA_OUTPUT path in the capture intent.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
        CameraActivity camera = next(chooser, CameraActivity.class);
        assertEquals(taken, crop(camera).getPhotoPath().get(0).getPath());

        // The previous chooser has finished, so each further case opens a new one from the form.
        chooser = chooser(form);
        tap(chooser, R.id.btn_camera);
        // A cancelled capture must close the chooser without opening the crop screen.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(chooser.isFinishing());
        chooser = chooser(form);
        tap(chooser, R.id.btn_cancel);
        assertTrue(chooser.isFinishing());
    }

    /** The photo chooser, as the form's avatar opens it. */
    private PhotoChooseActivity chooser(LoginActivity form) {
        tap(shown(form, R.id.loginFragmentContainer).getView(), R.id.rivchoice);
        return next(form, PhotoChooseActivity.class);
    }

    /** The crop screen, once its strip shows the photo. */
    private static CropAlbumPhotoFragment crop(CameraActivity camera) {
        CropAlbumPhotoFragment crop = fragment(camera, CropAlbumPhotoFragment.class);
        ViewGroup strip = crop.getView().findViewById(R.id.window_photos);
        // The strip fills after the fragment is shown, so this waits for exactly one child before
        // the fragment is returned.
        waitFor(() -> strip.getChildCount() == 1);
        return crop;
    }

    /** A JPEG photo in this file: its path. */
    private static String photo(File file) throws IOException {
        // Creates missing folders such as DCIM/Camera first; otherwise opening the output stream
        // fails.
        file.getParentFile().mkdirs();
        // An 800 by 600 bitmap filled with one colour and compressed at quality 90 gives a valid,
        // non-empty JPEG.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2288cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
