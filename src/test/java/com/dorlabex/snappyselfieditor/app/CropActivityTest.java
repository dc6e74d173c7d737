/*
 * Tests CropActivity, which reads the picked photo from ImageStore.bitmap, crops it according to
 * the chosen mode or a drag of the frame, and on Done replaces ImageStore.bitmap with the crop and
 * starts EditActivity. Most photos are red with a single blue top-left pixel, so the place where
 * blue lands in the output shows whether a mode keeps that corner, cuts it off or rotates it.
 * Other tests cover cancel, a missing photo, and ad calls made when no ad has loaded.
 */
package com.dorlabex.snappyselfieditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Crops the picked image in CropActivity and hands the crop to EditActivity. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private static CropActivity crop() {
        // The lone blue pixel marks the source origin, so the tests can trace where it ends up.
        ImageStore.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ImageStore.bitmap.eraseColor(Color.RED);
        ImageStore.bitmap.setPixel(0, 0, Color.BLUE);
        return Robolectric.buildActivity(CropActivity.class).setup().get();
    }

    /**
     * Done must start EditActivity and finish the crop screen.
     */
    private static void assertOpensEdit(CropActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneHandsEachModesCropToEdit() {
        // button, width, height, where the source's top-left pixel lands (-1: cut off)
        int[][] cases = {
            {R.id.ic_crop_free, 400, 300, 0, 0}, {R.id.ic_crop_original, 400, 300, 0, 0},
            {R.id.ic_crop_3_2, 400, 267, -1, -1}, {R.id.ic_crop_5_4, 375, 300, -1, -1},
            {R.id.ic_crop_7_5, 400, 286, -1, -1}, {R.id.ic_crop_16_9, 400, 225, -1, -1},
            {R.id.ic__crop_round, 300, 300, -1, -1},
            {R.id.buttonRotateLeft, 300, 400, 0, 399}, {R.id.buttonRotateRight, 300, 400, 299, 0}};
        // Each ratio frame is the largest that fits the 400x300 photo: 3:2 is width-bound (400 ×
        // 2/3 ≈ 267 high), 5:4 is height-bound (300 × 5/4 = 375 wide), 7:5 gives 400 × 5/7 ≈ 286
        // and 16:9 gives 400 × 9/16 = 225. The round crop is the largest square, 300x300. Rotating
        // left sends the top-left pixel to (0, 399) of the 300x400 result, and rotating right
        // sends it to (299, 0).
        for (int[] c : cases) {
            CropActivity activity = crop();
            // The source is kept so the test can check that cropping leaves the picked photo
            // unchanged after ImageStore.bitmap is replaced.
            Bitmap source = ImageStore.bitmap;
            activity.findViewById(c[0]).performClick();
            activity.findViewById(R.id.buttonDone).performClick();
            assertOpensEdit(activity);
            Bitmap out = ImageStore.bitmap;
            // The button's resource entry name labels each failure with the mode that produced it.
            String at = activity.getResources().getResourceEntryName(c[0]);
            assertEquals(at, c[1] + "x" + c[2], out.getWidth() + "x" + out.getHeight());
            if (c[3] >= 0) {
                assertEquals(at, Color.BLUE, out.getPixel(c[3], c[4]));
            } else if (c[0] != R.id.ic__crop_round) {
                // These ratio frames cut off the blue corner, so the output's (0,0) is red.
                assertEquals(at, Color.RED, out.getPixel(0, 0));
            } else {
                // The round crop masks everything outside a circle: its corners are fully
                // transparent while its centre keeps the photo colour.
                assertEquals(0, Color.alpha(out.getPixel(0, 0)));
                assertEquals(0, Color.alpha(out.getPixel(299, 299)));
                assertEquals(Color.RED, out.getPixel(150, 150));
            }
            assertEquals(Color.BLUE, source.getPixel(0, 0));
        }
    }

    /** Drags on the crop view between photo pixels, then Done; returns the crop handed to the editor. */
    private static Bitmap dragThenDone(CropActivity activity, int mode, float... photo) {
        CropImageView view = activity.findViewById(R.id.cropImageView);
        activity.findViewById(mode).performClick();
        // The image matrix maps the photo coordinates into view coordinates in place, so the
        // events land on those photo pixels.
        view.getImageMatrix().mapPoints(photo);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN uses the first point (i = 0 gives 0), while MOVE and UP both use the second (i
            // = 1 or 2 gives 2).
            int at = Math.min(i, 1) * 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], photo[at], photo[at + 1], 0));
        }
        activity.findViewById(R.id.buttonDone).performClick();
        return ImageStore.bitmap;
    }

    @Test
    public void dragMovesAndResizesTheFrameInsideThePhoto() {
        // Red rises with x and green with y, so a crop's top-left colour identifies the photo
        // pixel it came from, to within a pixel; for example, x = 399 gives red 255.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, Color.rgb(x * 255 / 399, y * 255 / 299, 0));
            }
        }
        // start, end, expected size, source of the crop's top-left pixel, to a pixel (photo pixels)
        Object[][] cases = {
            {R.id.ic_crop_free, new float[] {0, 0, 200, 150}, 200, 150, 200, 150},
            {R.id.ic_crop_16_9, new float[] {0, 37.5f, 160, 127.5f}, 240, 135, 160, 128},
            {R.id.ic_crop_5_4, new float[] {200, 150, 150, 100}, 375, 300, 0, 0},
            {R.id.ic_crop_5_4, new float[] {100, 150, 500, 150}, 375, 300, 25, 0}};
        // Free mode: dragging the frame's top-left corner from (0,0) to (200,150) leaves a 200x150
        // crop that starts at (200,150). 16:9: the initial 400x225 frame is centred at y = (300 −
        // 225) / 2 = 37.5; moving its corner by (160, 90), which is itself 16:9, leaves 240x135
        // starting at (160, 127.5), which is pixel 128.
        for (Object[] c : cases) {
            ImageStore.bitmap = photo;
            CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
            // In the 5:4 cases the 375x300 frame starts at x = 12.5. A drag inside it moves the
            // frame and is clamped to the photo: moving by (−50, −50) stops at (0, 0), and moving
            // 400 to the right stops at x = 400 − 375 = 25.
            Bitmap out = dragThenDone(activity, (Integer) c[0], (float[]) c[1]);
            assertEquals(c[2] + "x" + c[3], out.getWidth() + "x" + out.getHeight());
            int source = photo.getPixel((Integer) c[4], (Integer) c[5]);
            // Only red and green are compared, because the gradient's blue is always 0.
            assertEquals(Color.red(source), Color.red(out.getPixel(0, 0)), 1);
            assertEquals(Color.green(source), Color.green(out.getPixel(0, 0)), 1);
        }
    }

    @Test
    public void cancelAndMissingImageCloseWithoutEdit() {
        CropActivity activity = crop();
        activity.findViewById(R.id.buttonCancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no photo in ImageStore, setup itself shows the toast and finishes without opening
        // the editor.
        ImageStore.bitmap = null;
        activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertEquals("Invalid Image Please Try Another one !!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unfilledAdsShowNothingAndDoneStillOpensEdit() {
        CropActivity activity = crop();
        // With no ad loaded, neither show call starts an activity or finishes the screen, and Done
        // still goes on to the editor.
        activity.showInterstitial();
        activity.showInterstitialIfLoaded();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.buttonDone).performClick();
        assertOpensEdit(activity);

        // The editor is built with the storage write permission granted; its ad call must likewise
        // do nothing when no ad has loaded.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.showAdIfLoaded();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }
}
