/*
 * Drives the saved-creations screen from the launcher's My Creation button, and the share screen
 * from the editor's save button, checking tiles, share intents, wallpaper, zoom and delete. open()
 * fills the app-name folder on external storage with generated JPEGs and follows the launcher's
 * intent. menu() picks a popup item on a tile and answers its dialog. State is held in statics
 * that outlive one activity: Wallpaper.bitmap, MyCreationActivity.emptyView, ImageStore.bitmap and
 * EditActivity's fields, and the tests reset them before use.
 */
package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.dorlabex.snappyselfieditor.app.EditActivity;
import com.dorlabex.snappyselfieditor.app.ImageStore;
import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

/** My creations (from the launcher) and Share (from the editor's Save). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyCreationActivityTest.Wallpaper.class)
public class MyCreationActivityTest {
    /** Keeps the wallpaper: Robolectric's own shadow needs a class SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static because the activity reaches the shadow through the framework, so the test reads
         * the recorded image from here; the test clears it first.
         */
        static Bitmap bitmap;

        /**
         * Keeps the image and returns 1 instead of setting a wallpaper, so the test can check
         * which bitmap was chosen.
         */
        @Implementation
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            bitmap = image;
            return 1;
        }

        /**
         * Does nothing, so a size hint from the activity has no effect.
         */
        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    private MyCreationActivity open(String... names) throws Exception {
        // Points registration at port 1 on localhost, where no test server listens.
        AppGlobals.serverUrl = "http://localhost:1/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File dir = new File(Environment.getExternalStorageDirectory(), splash.getString(R.string.app_name));
        // mkdirs runs first so that listFiles returns an array rather than null; the loop then
        // removes files left by earlier tests.
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every file gets JPEG bytes whatever its name, with widths 40, 60 and 80 by
                // index. A .txt file can therefore be told apart by its name alone, and a tile's
                // width shows which file it holds.
                Bitmap.createBitmap(40 + i * 20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        splash.findViewById(R.id.btn_my_creation).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the launcher's own intent, so any extras that intent carries
        // are kept.
        return Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
    }

    /**
     * Clicks the tile's menu view and runs the listener for the chosen item directly. When button
     * is not 0, it presses that button on the newest alert dialog. idle() then runs the work
     * posted to the main looper.
     */
    private void menu(RecyclerView tiles, int tile, int item, int button) {
        tiles.getChildAt(tile).findViewById(R.id.main_cre).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        if (button != 0) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tilesShareSetWallpaperZoomAndDelete() throws Exception {
        Wallpaper.bitmap = null;
        MyCreationActivity activity = open("20240101_000000.jpg", "20240102_000000.jpg", "notes.txt");
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        File older = new File(dir, "20240101_000000.jpg");
        File newer = new File(dir, "20240102_000000.jpg");
        RecyclerView tiles = activity.findViewById(R.id.rv_creations);
        // Three files give only two tiles: just the two .jpg names are listed.
        assertEquals(2, tiles.getChildCount());
        assertEquals(View.GONE, MyCreationActivity.emptyView.getVisibility());
        // Tile 0 is expected to be 60 wide and tile 1 to be 40 wide, so the second file comes
        // first.
        for (int i = 0; i < 2; i++) {
            ImageView tile = tiles.getChildAt(i).findViewById(R.id.iv_creationimage);
            assertEquals(60 - i * 20, ((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth());
        }

        // Tile 0 holds the second file, so the shared URI is the one for newer.
        menu(tiles, 0, R.id.ic_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(tiles, 0, R.id.ic_set, AlertDialog.BUTTON_POSITIVE);
        // A width of 60 shows the wallpaper came from tile 0's file.
        assertEquals(60, Wallpaper.bitmap.getWidth());

        // Tapping the image, not the menu view, opens the zoom dialog.
        tiles.getChildAt(1).findViewById(R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());
        zoom.dismiss();

        // The negative button keeps the file and both tiles.
        menu(tiles, 0, R.id.ic_delete, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, tiles.getChildCount());
        menu(tiles, 0, R.id.ic_delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, tiles.getChildCount());
        // One tile is left, so the empty view stays hidden.
        assertEquals(View.GONE, MyCreationActivity.emptyView.getVisibility());
        // After the first delete, tile 0 holds the older file.
        menu(tiles, 0, R.id.ic_delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, tiles.getChildCount());
        assertEquals(View.VISIBLE, MyCreationActivity.emptyView.getVisibility());
    }

    @Test
    public void noSavedImagesShowsEmptyView() throws Exception {
        MyCreationActivity activity = open();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_creations)).getChildCount());
        assertEquals(View.VISIBLE, MyCreationActivity.emptyView.getVisibility());
    }

    @Test
    public void savedImageIsShownAndShared() {
        // Sets the editor's input image and clears its statics, so values left by another test do
        // not reach this one.
        ImageStore.bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        EditActivity.selectedSticker = null;
        EditActivity.capturedBitmap = null;
        EditActivity.savedImagePath = null;
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.saveButton).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The save click fills savedImagePath, and the file it names must hold bytes.
        assertTrue(new File(EditActivity.savedImagePath).length() > 0);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_saved)).getDrawable();
        // assertSame: the share screen shows the very Bitmap object held in capturedBitmap, not a
        // copy decoded from the file.
        assertSame(EditActivity.capturedBitmap, shown.getBitmap());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(EditActivity.savedImagePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
