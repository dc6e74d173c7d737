/*
 * Opens ActivityAddText the way the editor does, by clicking Add Text in a real EditActivity and
 * reusing the intent it started. The tests then drive the text screen's buttons, lists and shared
 * seek bar, and check the preview TextView and the rendered bitmap left in the static
 * ActivityAddText.resultBitmap. The result is handed back to the editor by hand with
 * receiveResult, which lets the tests check how the sticker layer reacts to OK and to cancel.
 */
package com.dorlabex.snappyselfieditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Add text: from the editor's Add Text button to the text sticker it gets back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddTextTest {
    private EditActivity edit;
    private ShadowActivity.IntentForResult started;
    private ActivityAddText addText;

    @Before
    public void openFromEditor() {
        // Statics survive from one test to the next, so the photo, the selected sticker and the
        // text result are reset before each editor is built.
        ImageStore.bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        EditActivity.selectedSticker = null;
        ActivityAddText.resultBitmap = null;
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.addtext).performClick();
        // The captured intent is used twice: to build ActivityAddText and later to deliver its
        // result to the editor.
        started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ActivityAddText.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);
        addText = Robolectric.buildActivity(ActivityAddText.class, started.intent).setup().get();
    }

    private void click(int id) {
        addText.findViewById(id).performClick();
        // Idling the main looper runs anything the click posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int listId, int position) {
        AdapterView<?> list = addText.findViewById(listId);
        // The item's view comes from getChildAt, so the list must already have laid out that
        // child; the position is passed as both the position and the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void styledTextComesBackAsSelectedSticker() {
        TextView preview = addText.findViewById(R.id.tvshow);
        click(R.id.ivsavetext);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // Clearing the toast stops the next check from passing on the toast shown by the first
        // click.
        ShadowToast.reset();
        click(R.id.ivdone);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(!addText.isFinishing());

        ((EditText) addText.findViewById(R.id.ettextadd)).setText("Hello");
        click(R.id.ivsavetext);
        assertEquals("Hello", preview.getText().toString());

        // The text-colour and background-colour lists are both checked against this one array,
        // index for index.
        int[] colors = addText.getResources().getIntArray(R.array.textcolor);
        Typeface before = preview.getTypeface();
        click(R.id.ivfont);
        pick(R.id.lvfont, 1);
        // Only the change of typeface is checked, not which font sits at index 1.
        assertNotSame(before, preview.getTypeface());
        click(R.id.ivtxtcolor);
        pick(R.id.lvtextcolor, 2);
        assertEquals(colors[2], preview.getCurrentTextColor());
        click(R.id.ivtextback);
        pick(R.id.lvtextbackcolor, 3);
        assertEquals(colors[3], ((ColorDrawable) preview.getBackground()).getColor());

        click(R.id.ivshadow);
        assertEquals(1.5f, preview.getShadowRadius(), 0.01f);
        assertEquals(5f, preview.getShadowDx(), 0.01f);
        click(R.id.ivshadow2);
        assertEquals(0f, preview.getShadowRadius(), 0.01f);

        SeekBar bar = addText.findViewById(R.id.sb_value);
        click(R.id.ivsetsize);
        // In size mode the shared bar sets the text size in sp, so progress 40 gives 40 ×
        // scaledDensity pixels.
        bar.setProgress(40);
        float density = addText.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(40 * density, preview.getTextSize(), 0.01f);
        click(R.id.ivopacity);
        // In opacity mode the same bar maps 0..255 onto alpha: 128 / 255 ≈ 0.502, inside the 0.01
        // tolerance.
        bar.setProgress(128);
        assertEquals(0.5f, preview.getAlpha(), 0.01f);

        // Idling lets the preview lay out, so it has a width to compare with the result bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        int width = preview.getWidth();
        click(R.id.ivdone);
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        Bitmap text = ActivityAddText.resultBitmap;
        assertTrue(width > 0);
        assertEquals(width, text.getWidth());
        // The result must contain some pixels in the background colour but not only those, which
        // shows that both the background and the drawn text ended up in the bitmap.
        int back = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                back += text.getPixel(x, y) == colors[3] ? 1 : 0;
            }
        }
        assertTrue(back > 0 && back < text.getWidth() * text.getHeight());

        // Returning OK to the editor adds exactly one sticker to the layer and makes it the
        // selected sticker.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, null);
        FrameLayout layer = edit.findViewById(R.id.framlayout);
        assertEquals(1, layer.getChildCount());
        assertSame(layer.getChildAt(0), EditActivity.selectedSticker);
    }

    @Test
    public void closeReturnsNothingAndAddsNoSticker() {
        ((EditText) addText.findViewById(R.id.ettextadd)).setText("Hello");
        click(R.id.ivsavetext);
        click(R.id.ivclose);
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(addText).getResultCode());
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // On cancel the layer stays empty and selectedSticker keeps the null it was given in
        // setup.
        assertEquals(0, ((FrameLayout) edit.findViewById(R.id.framlayout)).getChildCount());
        assertEquals(null, EditActivity.selectedSticker);
    }
}
