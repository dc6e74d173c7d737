/*
 * Drives EditActivity in Robolectric on a 200x150 gradient photo placed in ImageStore, and checks
 * each feature through its views. The features are sticker tabs and StickerView touches in the
 * sticker layer, the effect row, the four adjustment bars, saving a JPEG that opens sharing, and
 * text returned from ActivityAddText. The helpers work together: start builds the editor and
 * settles layout, touch sends a single-pointer event in a view's coordinates, draw renders a view
 * over white, and tap scrolls a HorizontalListView until an item is on screen before tapping it.
 */
package com.dorlabex.snappyselfieditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dorlabex.snappyselfieditor.app.SplashExit.activities.ShareActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Walks the editor: stickers, effects, colour adjustments, saving and added text. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity start() {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                // Every pixel's colour depends on its position, for example (195, 5) is rgb(97, 5,
                // 60), so any filter shows a change at any sample point.
                photo.setPixel(x, y, Color.rgb(x / 2, y, 255 - x));
            }
        }
        ImageStore.bitmap = photo;
        EditActivity.selectedSticker = null;
        EditActivity a = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Idling finishes layout and posted work before the tests read sizes and children.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static boolean touch(View v, int action, float x, float y) {
        // Down time and event time are both 0; the return value tells whether the view consumed
        // the event.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white backing makes transparent areas compare the same from one draw to the next.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }

    /** Drags the row until the item shows, then taps it. */
    private static void tap(EditActivity a, int listId, int position) {
        HorizontalListView list = a.findViewById(listId);
        View item = list.getChildAt(position);
        float mid = list.getWidth() / 2f;
        // Shift is how far the item sticks out, positive past the right edge and negative past the
        // left; for example, right = 900 in a 720-wide list gives 180, so the row is dragged 180
        // to the left.
        float shift = Math.max(0, item.getRight() - list.getWidth()) + Math.min(0, item.getLeft());
        if (shift != 0) {
            touch(list, MotionEvent.ACTION_DOWN, mid, 5);
            touch(list, MotionEvent.ACTION_MOVE, mid - shift, 5);
            touch(list, MotionEvent.ACTION_UP, mid - shift, 5);
        }
        // The tap lands 5 px inside the item's left edge, which is now on screen.
        touch(list, MotionEvent.ACTION_DOWN, item.getLeft() + 5, 5);
        touch(list, MotionEvent.ACTION_UP, item.getLeft() + 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickerTabsListStickersThatAreAddedSelectedMovedScaledFadedAndRemoved() {
        EditActivity a = start();
        FrameLayout layer = a.findViewById(R.id.framlayout);
        int[] tabs = {R.id.snappy1, R.id.snappy2, R.id.love, R.id.glass, R.id.funnt, R.id.setmoji, R.id.text};
        int[] lists = {R.id.lvsnappy1, R.id.lvsnappy2, R.id.lvlove, R.id.lvglass, R.id.lvfunnt, R.id.lvsetmoji, R.id.lvtext};
        int[] counts = {35, 35, 30, 30, 30, 30, 30};
        // Each tab must show only its own list; the lists hold 35, 35, then 30 items each.
        for (int t = 0; t < 7; t++) {
            a.findViewById(tabs[t]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int l = 0; l < 7; l++) {
                assertEquals(l == t ? View.VISIBLE : View.GONE, a.findViewById(lists[l]).getVisibility());
            }
            assertEquals(counts[t], ((HorizontalListView) a.findViewById(lists[t])).getChildCount());
            // Tapping the last item scrolls the row to its end, after which the item's right edge
            // sits on the list's right edge.
            tap(a, lists[t], counts[t] - 1);
            HorizontalListView list = a.findViewById(lists[t]);
            assertEquals(list.getWidth(), list.getChildAt(counts[t] - 1).getRight());
            // Each pick adds a sticker to the layer and selects it, so after tab t the layer holds
            // t + 1 stickers.
            assertEquals(t + 1, layer.getChildCount());
            assertSame(layer.getChildAt(t), EditActivity.selectedSticker);
        }
        float cx = layer.getWidth() / 2f;
        float cy = layer.getHeight() / 2f;
        View first = layer.getChildAt(5);
        View second = layer.getChildAt(6);
        // The delete handle sits on the bitmap's top-left corner, (cx - 32, cy - 32).
        assertFalse(touch(first, MotionEvent.ACTION_DOWN, cx - 40, cy - 40));
        // First is not in edit mode and (cx − 40, cy − 40) lies outside its 64-pixel bitmap, so
        // its onTouchEvent returns false and nothing is removed.
        assertEquals(7, layer.getChildCount());

        // FrameLayout offers a touch to its topmost child first; second is on top and the centre
        // lies on its bitmap, so it drags by (60, 30) and its centre moves to (cx + 60, cy + 30).
        touch(layer, MotionEvent.ACTION_DOWN, cx, cy);
        touch(layer, MotionEvent.ACTION_MOVE, cx + 60, cy + 30);
        touch(layer, MotionEvent.ACTION_UP, cx + 60, cy + 30);
        // Drag the scale handle twice as far from the centre (cx + 60, cy + 30).
        touch(layer, MotionEvent.ACTION_DOWN, cx + 92, cy + 62);
        // The handle is offset (32, 32) from the new centre, and the move doubles that to (64, 64)
        // with no change of angle, so scaleAndRotate scales by 2 about the centre. The bitmap
        // becomes 128 wide with its corners 64 from the centre, putting top-left at (cx − 4, cy −
        // 34).
        touch(layer, MotionEvent.ACTION_MOVE, cx + 124, cy + 94);
        touch(layer, MotionEvent.ACTION_UP, cx + 124, cy + 94);
        // The delete handle moved with it to (cx - 4, cy - 34).
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, cx - 10, cy - 40));
        assertEquals(6, layer.getChildCount());
        assertEquals(-1, layer.indexOfChild(second));

        // The new text sticker brings the layer back to 7 and becomes the selected sticker.
        tap(a, R.id.lvtext, 0);
        View third = EditActivity.selectedSticker;
        a.findViewById(R.id.stickeropacity).performClick();
        ((SeekBar) a.findViewById(R.id.sb_stickeropacity)).setProgress(128);
        // The opacity bar acts only on the selected sticker: 128 gives about 0.5 on it, while
        // first keeps 1.
        assertEquals(0.5f, third.getAlpha(), 0.01f);
        assertEquals(1f, first.getAlpha(), 0f);

        // A touch outside every sticker deselects, so the handle no longer deletes.
        touch(layer, MotionEvent.ACTION_DOWN, 2, 2);
        touch(layer, MotionEvent.ACTION_UP, 2, 2);
        touch(layer, MotionEvent.ACTION_DOWN, cx - 40, cy - 40);
        assertEquals(7, layer.getChildCount());
    }

    @Test
    public void eachOfTheSixteenEffectsShowsItsOwnFilterOfThePhoto() {
        EditActivity a = start();
        ImageView photo = a.findViewById(R.id.myimg);
        a.findViewById(R.id.effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalListView list = a.findViewById(R.id.lveffect);
        assertEquals(View.VISIBLE, list.getVisibility());
        // All 16 effect thumbnails are laid out as children of the row.
        assertEquals(16, list.getChildCount());
        Bitmap[] shown = new Bitmap[16];
        for (int i = 0; i < 16; i++) {
            tap(a, R.id.lveffect, i);
            shown[i] = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            // Every effect must differ from the photo and from each earlier effect.
            assertFalse("effect " + i, shown[i].sameAs(ImageStore.bitmap));
            for (int j = 0; j < i; j++) {
                assertFalse("effects " + j + " and " + i, shown[i].sameAs(shown[j]));
            }
        }
        int p = ImageStore.bitmap.getPixel(30, 40);
        // Effect 2 inverts colours; photo (30, 40) is rgb(15, 40, 225), so the expected pixel is
        // rgb(240, 215, 30).
        assertEquals(Color.rgb(255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p)), shown[2].getPixel(30, 40));
        // A pick starts again from the photo, not from the effect on show.
        tap(a, R.id.lveffect, 2);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(shown[2]));
    }

    @Test
    public void adjustBarsChangeThePhotoAndDoneBakesTheLookIn() {
        EditActivity a = start();
        View photo = a.findViewById(R.id.myimg);
        // Adjust swaps the sticker panel for the adjust panel.
        a.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linallsticker).getVisibility());
        int[] tabs = {R.id.ivbrightness, R.id.ivcontrast, R.id.ivsaturation, R.id.ivhue};
        int[] bars = {R.id.sb_brightness, R.id.sb_contrast, R.id.sb_saturation, R.id.sb_hue};
        // The baseline render of the photo view before any bar moves.
        Bitmap plain = draw(photo);
        for (int i = 0; i < 4; i++) {
            a.findViewById(tabs[i]).performClick();
            SeekBar bar = a.findViewById(bars[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, a.findViewById(bars[j]).getVisibility());
            }
            // Each bar changes the render at 128 and restores it exactly at 0, so 0 is the neutral
            // value for all four bars.
            bar.setProgress(128);
            assertFalse("bar " + i, draw(photo).sameAs(plain));
            bar.setProgress(0);
            assertTrue("bar " + i, draw(photo).sameAs(plain));
        }
        // Saturation at the top adds colour: the photo's reddish top-right corner grows redder.
        float[] corner = {195, 5};
        ((ImageView) photo).getImageMatrix().mapPoints(corner);
        // The image matrix gives the view pixel where photo pixel (195, 5) is drawn.
        int before = plain.getPixel((int) corner[0], (int) corner[1]);
        ((SeekBar) a.findViewById(R.id.sb_saturation)).setProgress(255);
        int after = draw(photo).getPixel((int) corner[0], (int) corner[1]);
        // At this pixel red minus green is about 97 − 5 = 92 in the photo, and full saturation
        // must raise that by more than 40.
        assertTrue(Color.red(after) - Color.green(after) > Color.red(before) - Color.green(before) + 40);
        ((SeekBar) a.findViewById(R.id.sb_saturation)).setProgress(0);
        a.findViewById(R.id.btn_back2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linallsticker).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin1).getVisibility());

        a.findViewById(R.id.adjust).performClick();
        ((SeekBar) a.findViewById(R.id.sb_hue)).setProgress(128);
        Bitmap adjusted = draw(photo);
        // After Done the ImageView's own bitmap equals the adjusted render, and drawing again
        // gives the same image, so the look is applied once and not on top of itself.
        a.findViewById(R.id.ic_done).performClick();
        assertTrue(((BitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap().sameAs(adjusted));
        assertTrue(draw(photo).sameAs(adjusted));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linallsticker).getVisibility());
    }

    @Test
    public void saveWritesTheJpegWithTheStickerButNoHandlesAndOpensShare() throws Exception {
        EditActivity a = start();
        View image = a.findViewById(R.id.finalImage);
        a.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The render of the final image before any sticker, used as the reference for the saved
        // file.
        Bitmap plain = draw(image);
        // The text sticker is added as the selected sticker, so on screen it is drawn with its
        // border and handles.
        tap(a, R.id.lvtext, 0);
        // Saving writes a .jpg into the app-name folder of external storage, records its path in
        // savedImagePath, starts ShareActivity and broadcasts a media scan for that file.
        a.findViewById(R.id.saveButton).performClick();

        File file = new File(EditActivity.savedImagePath);
        File dir = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        assertEquals(dir.getAbsolutePath(), file.getParent());
        assertTrue(file.getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(image.getWidth(), saved.getWidth());
        int cx = image.getWidth() / 2;
        int cy = image.getHeight() / 2;
        // JPEG is lossy, so pixels are compared by channel distance: the centre, under the
        // sticker, must differ by more than 60, while the pixel beside the top-left corner must
        // differ by less than 20.
        assertTrue(diff(saved.getPixel(cx, cy), plain.getPixel(cx, cy)) > 60);
        // Photo, not the red delete handle, left of the sticker's top-left corner.
        assertTrue(diff(saved.getPixel(cx - 40, cy - 32), plain.getPixel(cx - 40, cy - 32)) < 20);
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first broadcast sent is the media scan for the saved file's URI.
        Intent scan = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    private static int diff(int p, int q) {
        // Sum of the absolute red, green and blue differences, from 0 to 765; alpha is ignored.
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
    }

    @Test
    public void addedTextBecomesADoubleSizeStickerOnlyWhenConfirmed() {
        EditActivity a = start();
        FrameLayout layer = a.findViewById(R.id.framlayout);
        int[] green = new int[50 * 40];
        Arrays.fill(green, Color.GREEN);
        // A solid green 50x40 result (2000 pixels) makes the sticker's drawn area countable.
        ActivityAddText.resultBitmap = Bitmap.createBitmap(green, 50, 40, Bitmap.Config.ARGB_8888);
        a.findViewById(R.id.addtext).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActivityAddText.class.getName(), request.getComponent().getClassName());
        // Cancel adds nothing, even though resultBitmap is already set.
        shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0, layer.getChildCount());

        // The same request returned with OK adds one sticker and selects it.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layer.getChildCount());
        assertSame(layer.getChildAt(0), EditActivity.selectedSticker);
        // Deselecting through the static listener keeps the border and handles out of the pixel
        // count.
        EditActivity.deselectListener.onDeselect();
        Bitmap drawn = draw(layer);
        int[] px = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(px, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int count = 0;
        for (int p : px) {
            count += p == Color.GREEN ? 1 : 0;
        }
        // About 8000 = 100 × 80 green pixels means both sides of the 50x40 bitmap were doubled;
        // 300 leaves room for blended edges.
        assertEquals(8000, count, 300);
    }
}
