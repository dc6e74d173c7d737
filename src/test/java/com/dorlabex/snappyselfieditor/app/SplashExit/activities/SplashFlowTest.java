/*
 * Checks the launcher's ways out. Picking a photo leads to the crop screen, and back leads to the
 * exit screen. The app lists on both screens open market links, or show a toast when nothing can
 * open them. Every test runs with an unreachable registration URL and inline AsyncTask work, both
 * set in noServer().
 */
package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.snappyselfieditor.app.CropActivity;
import com.dorlabex.snappyselfieditor.app.ImageStore;
import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The launcher's ways out: the photo picker, the app lists, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void noServer() {
        // No server listens on port 1. The executor override makes any AsyncTask finish inline.
        AppGlobals.serverUrl = "http://localhost:1/token";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Clicks Start, checks that it asked to pick an image, answers with the file's URI, and
     * returns the intent that opens CropActivity.
     */
    private Intent pick(SplashActivity splash, File file) {
        splash.findViewById(R.id.btn_start).performClick();
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        // receiveResult delivers RESULT_OK with the file URI to the launcher's onActivityResult,
        // as if the picker had returned it.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(splash).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    @Test
    public void pickedPhotoReachesCropScreenAndUnreadableOneClosesIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent crop = pick(splash, photo);
        // The decoded image is expected in ImageStore.bitmap at its full 400 by 300 size before
        // the crop screen starts.
        assertEquals(400, ImageStore.bitmap.getWidth());
        assertEquals(300, ImageStore.bitmap.getHeight());
        assertFalse(Robolectric.buildActivity(CropActivity.class, crop).setup().get().isFinishing());

        File broken = folder.newFile("broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Plain text bytes, which no image decoder can read.
            out.write("not an image".getBytes());
        }
        // The crop screen is still started. ImageStore.bitmap is expected to be null, and
        // CropActivity finishes at once with a toast.
        crop = pick(splash, broken);
        assertNull(ImageStore.bitmap);
        assertTrue(Robolectric.buildActivity(CropActivity.class, crop).setup().get().isFinishing());
        assertEquals("Invalid Image Please Try Another one !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsExitScreenWhoseExitClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back opens the exit screen without finishing the launcher.
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        exitActivity.findViewById(R.id.btn_exit).performClick();
        assertTrue(exitActivity.isFinishing());
    }

    @Test
    public void bothAppListsShowEntriesAndOpenLinksOrSayNothingOpensThem() {
        // Both screens show the same rv_apps list, so one loop checks both.
        Activity[] screens = {Robolectric.buildActivity(SplashActivity.class).setup().get(),
                Robolectric.buildActivity(ExitActivity.class).setup().get()};
        for (Activity screen : screens) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = screen.findViewById(R.id.rv_apps);
            assertEquals(4, list.getChildCount());
            assertEquals("Photo Frames", ((TextView) list.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
            assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imgLogo)).getDrawable());

            // Item 1 is expected to open its market link with ACTION_VIEW.
            list.getChildAt(1).findViewById(R.id.cvApp).performClick();
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("market://details?id=com.example.photoframes", open.getDataString());

            // With checkActivities on, startActivity throws when no activity resolves the intent;
            // item 3's click hits that case and shows the toast. Turning it off again lets the
            // next screen's item 1 click be recorded instead of throwing.
            shadowOf(screen.getApplication()).checkActivities(true);
            list.getChildAt(3).findViewById(R.id.cvApp).performClick();
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
            shadowOf(screen.getApplication()).checkActivities(false);
        }
    }
}
