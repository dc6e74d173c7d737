/*
 * Runs the photo editing screen. It shows ImageStore.bitmap in photoView, lets the user place
 * StickerView overlays on stickerLayer, and changes the photo either with a color filter from one
 * of four seek bars or with a FilterEffects method. On save it captures finalLayout, writes it as
 * a JPEG and opens ShareActivity. onCreate wires every tab, strip and button: a tab click swaps
 * which HorizontalListView is visible and refills the shared thumbResIds list, and the item click
 * handlers then index that list to pick a sticker or an effect. The current sticker lives in the
 * static selectedSticker, which selectSticker, the deselect listener, the opacity bar and every
 * sticker's OperationListener read or replace. Saving follows a fixed order: deselect, capture,
 * write, start ShareActivity, finish, then the ad call.
 */
package com.dorlabex.snappyselfieditor.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorlabex.snappyselfieditor.app.SplashExit.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import adapters.EffectAdapter;
import adapters.StickerAdapter;
import filters.FilterEffects;
import stickers.DeselectListener;
import stickers.StickerView;

public class EditActivity extends AppCompatActivity {
    /**
     * The sticker now in edit mode, or null before any sticker is added. Because it is static, it
     * outlives this activity instance. The deselect listener clears only its edit flag and keeps
     * the reference, so the opacity bar can still change a sticker that no longer shows as
     * selected.
     */
    public static StickerView selectedSticker;
    /**
     * Assigned by shareEditedImage from the capture of finalLayout. Being static, it stays
     * readable after this activity has called finish().
     */
    public static Bitmap capturedBitmap;
    /**
     * A stateless callback shared by every instance. It acts on whatever selectedSticker holds
     * when it is called, clears only that sticker's edit flag and leaves the field assigned. When
     * selectedSticker is null, as before the first sticker is added, it does nothing.
     */
    public static DeselectListener deselectListener = new DeselectListener() {
        public void onDeselect() {
            if (EditActivity.selectedSticker != null) {
                EditActivity.selectedSticker.setInEdit(false);
            }
        }
    };
    /**
     * Absolute path of the last JPEG name chosen by saveBitmap. It is built from the same external
     * storage folder and file name as the File that method writes.
     */
    public static String savedImagePath;
    public ImageButton backButton;
    /**
     * Stickers in the order they were added to stickerLayer. onRemove drops an entry and
     * onBringToFront moves one to the end. Only the sticker handlers in this class change it.
     */
    private ArrayList<View> stickerViews;
    /**
     * Created once in onCreate and reused for every effect pick. Its methods receive this activity
     * and ImageStore.bitmap.
     */
    FilterEffects filterEffects;
    /**
     * The layer that holds every StickerView above the photo. A touch that reaches it clears the
     * selected sticker's edit flag.
     */
    FrameLayout stickerLayer;
    /**
     * stickerPanel and adjustPanel are switched in opposite directions. adjustTab shows
     * adjustPanel and hides stickerPanel, while Done and toolsBackButton do the reverse, so after
     * any of these clicks exactly one of the two is visible.
     */
    LinearLayout stickerPanel;
    LinearLayout adjustPanel;
    TextView headerText;
    /**
     * The view tree captured on save. Whatever it draws, the photo with its current filter and the
     * stickers, becomes the pixels of the JPEG.
     */
    RelativeLayout finalLayout;
    ImageView photoView;
    /**
     * Pixels of photoView as drawn when Done is pressed, color filter included. It then becomes
     * photoView's own image.
     */
    Bitmap snapshotBitmap;
    ImageView saveButton;
    ImageView doneButton;
    /**
     * Holds the text sticker from ActivityAddText while onActivityResult makes it mutable and
     * doubles its size.
     */
    Bitmap stickerBitmap;
    /**
     * The four adjustment bars start at 255 (set in onCreate) and go back to 0 on each Done. Each
     * bar's listener is installed by its tab click, not in onCreate, so moving a bar before its
     * tab is clicked sets no filter.
     */
    SeekBar brightnessBar;
    SeekBar contrastBar;
    SeekBar saturationBar;
    SeekBar hueBar;
    /**
     * Its progress is read as a fraction of 255 and applied as the selected sticker's view alpha.
     */
    SeekBar stickerOpacityBar;
    /**
     * Sticker and effect strips. Every tab click handler sets at most one of them visible, and
     * adjustTab hides all of them.
     */
    HorizontalListView snappy1List;
    HorizontalListView snappy2List;
    HorizontalListView loveList;
    HorizontalListView glassList;
    HorizontalListView funnyList;
    HorizontalListView emojiList;
    HorizontalListView textList;
    HorizontalListView colorList;
    HorizontalListView effectList;
    ImageView snappy1Tab;
    ImageView snappy2Tab;
    ImageView loveTab;
    ImageView glassTab;
    ImageView funnyTab;
    ImageView emojiTab;
    ImageView textTab;
    ImageView stickerOpacityTab;
    ImageView effectTab;
    ImageView addTextButton;
    ImageView adjustTab;
    ImageView brightnessTab;
    ImageView contrastTab;
    ImageView saturationTab;
    ImageView hueTab;
    public ImageButton toolsBackButton;
    /**
     * Resource ids behind the strip opened last. Each sticker or effect tab assigns a fresh list
     * and hands that same instance to the strip's adapter, so an item click's position i indexes
     * the ids the visible strip shows. The list is null until the first such tab click, and the
     * opacity and adjust tabs leave it unchanged.
     */
    private ArrayList<Integer> thumbResIds;
    /**
     * Created by setupInterstitialAd. loadAd and showAdIfLoaded both check it for null before use.
     */
    private InterstitialAd interstitialAd;
    /**
     * Counts picks on the effect strip, and only the effect item handler changes it. Example:
     * after 17 picks it holds 1.
     */
    int effectClickCount;

    /**
     * Field initializers and this constructor run before onCreate, so stickerViews exists before
     * any sticker handler can add to it.
     */
    public EditActivity() {
        this.stickerViews = new ArrayList<>();
        this.effectClickCount = 0;
    }

    /**
     * Renders v into a new ARGB_8888 bitmap of v's current size. It paints the background drawable
     * first, or opaque white when v has none (-1 is 0xFFFFFFFF), so see-through parts of the view
     * come out white rather than clear. v must already be laid out, because a zero width or height
     * makes Bitmap.createBitmap throw IllegalArgumentException. Example: a 1080x1080 view needs
     * 1080*1080*4 = 4,665,600 bytes.
     */
    private Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(-1);
        }
        v.draw(c);
        return b;
    }

    /**
     * Captures the whole result layout, photo and stickers together, at its laid-out size. It adds
     * no white fill, so pixels nothing draws stay transparent in the bitmap, and JPEG has no alpha
     * channel to keep them. Like captureView, it throws if the layout has a zero width or height.
     */
    private Bitmap captureLayout(RelativeLayout views) {
        Bitmap b = Bitmap.createBitmap(views.getWidth(), views.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        views.draw(c);
        return b;
    }

    /**
     * Builds the interstitial with the unit id from R.string.fb_interstitial and installs its
     * listener. It has to run before loadAd and showAdIfLoaded can do anything, since both skip a
     * null interstitialAd, and onCreate calls it first for that reason.
     */
    private void setupInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void d(Ad ad) {
            }

            // Logs the error under the tag adserror. This callback makes no new request.
            public void onError(Ad ad, AdError adError) {
                Log.e("adserror", " " + adError.b());
            }

            // Calls loadAd, which calls a() again on the same ad object created in
            // setupInterstitialAd.
            public void e(Ad ad) {
                EditActivity.this.loadAd();
            }

            public void b(Ad ad) {
            }

            public void c(Ad ad) {
            }

            public void a(Ad ad) {
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG under <external storage>/<app_name>/. The name follows
     * yyyyMMdd_HHmmss: 15 characters plus ".jpg". Returns whether the file was written.
     */
    private boolean saveBitmap(Bitmap b) {
        Log.v("TAG", "saveImageInCache is called");
        // The target is a folder named after R.string.app_name at the root of external storage. If
        // the system refuses the write, FileOutputStream throws and the catch returns false.
        File Dir = Environment.getExternalStorageDirectory();
        File file_Dir = new File(Dir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        // mkdirs returns false both when the folder already exists and when it cannot be made, and
        // its result is ignored here. A folder that is truly missing shows up as an exception when
        // the stream opens.
        file_Dir.mkdirs();
        // The name has one-second resolution and uses the default time zone. Two saves within the
        // same second pick the same name, and FileOutputStream truncates the existing file, so the
        // second save replaces the first.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String formatted = formatter.format(now);
        String fname = formatted + ".jpg";
        File file = new File(file_Dir, fname);
        file.renameTo(file);
        savedImagePath = Dir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fname;
        // The stream closes whether or not the write throws.
        try (OutputStream fOutputStream = new FileOutputStream(file)) {
            // Quality 100 is the top of the 0-100 JPEG scale. Whether the method returns true or
            // false depends only on whether an exception is thrown in this block.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            // Reached only after the stream has closed without an exception, so a failed write
            // sends no scan request. The request names file, the file that was just written.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("not", "" + e);
            return false;
        }
    }

    /**
     * Moves edit mode to sticker. The old selection, if any, is cleared first, so this path leaves
     * at most one sticker in edit mode. sticker must not be null, because its flag is set without
     * a check.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
    }

    /**
     * The capture comes first so the saved image shows the current screen. capturedBitmap and
     * savedImagePath are both assigned before ShareActivity starts. A failed save shows a toast
     * and keeps the editor open. finish() does not end the activity at once, so the ad call after
     * it still runs on this instance.
     */
    private void shareEditedImage() {
        capturedBitmap = captureLayout(this.finalLayout);
        if (!saveBitmap(capturedBitmap)) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, ShareActivity.class));
        finish();
        showAdIfLoaded();
    }

    /**
     * Calls a() on the interstitial when one exists. onCreate calls this once right after
     * setupInterstitialAd, and the listener's e callback calls it again.
     */
    private void loadAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.a();
        }
    }

    // Scales the bitmap's own alpha by the given value (0-255).
    public Bitmap applyAlpha(Bitmap mainBitmap, int alpha) {
        // Canvas can only wrap a mutable bitmap, so an immutable input is first copied as a
        // mutable ARGB_8888 bitmap. A mutable input is drawn on in place and returned as the same
        // object the caller passed in.
        if (!mainBitmap.isMutable()) {
            mainBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas c = new Canvas(mainBitmap);
        // DST_IN keeps each pixel's color and multiplies its alpha by the source alpha, here
        // alpha/255. Example: alpha 128 gives 0x80000000 and takes a fully opaque pixel to an
        // alpha near 128, while alpha 255 gives 0xFF000000 (the int -16777216) and leaves every
        // pixel as it was. The & 255 keeps only the low byte, so 256 behaves like 0.
        c.drawColor((alpha & 255) << 24, PorterDuff.Mode.DST_IN);
        return mainBitmap;
    }

    /**
     * Calls c() only when the ad object exists and b() returns true. Otherwise it returns without
     * doing anything. shareEditedImage calls it after finish().
     */
    public void showAdIfLoaded() {
        if (this.interstitialAd != null && this.interstitialAd.b()) {
            this.interstitialAd.c();
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. A cancelled or failed return from the started activity adds
        // nothing.
        if (resultCode != -1) {
            return;
        }
        // 111 is the code addTextButton passes to startActivityForResult. Any other request code
        // is ignored.
        if (requestCode == 111) {
            // The text image comes through ActivityAddText's static field, not through the result
            // Intent. This reads whatever that field holds at the moment the result arrives.
            this.stickerBitmap = ActivityAddText.resultBitmap;
            final StickerView sticker = new StickerView(this);
            // An alpha of 255 leaves transparency unchanged. What this call adds is a mutable
            // ARGB_8888 copy whenever the field holds an immutable bitmap.
            this.stickerBitmap = applyAlpha(this.stickerBitmap, 255);
            // Doubles both sides with filtering off, so each pixel is repeated instead of
            // smoothed. Example: 300x80 becomes 600x160, which is four times the pixel memory.
            this.stickerBitmap = Bitmap.createScaledBitmap(this.stickerBitmap, this.stickerBitmap.getWidth() * 2, this.stickerBitmap.getHeight() * 2, false);
            sticker.setBitmap(this.stickerBitmap);
            // Each sticker gets its own listener that captures it. Remove takes it out of both
            // stickerViews and stickerLayer, select moves edit mode, and bring-to-front reorders
            // the list.
            sticker.setOperationListener(new StickerView.OperationListener() {
                public void onRemove() {
                    EditActivity.this.stickerViews.remove(sticker);
                    EditActivity.this.stickerLayer.removeView(sticker);
                }

                public void onSelect(StickerView sticker) {
                    // Precondition: selectedSticker is non-null. This holds once any sticker has
                    // been added, because every add path ends in selectSticker.
                    EditActivity.selectedSticker.setInEdit(false);
                    EditActivity.selectedSticker = sticker;
                    EditActivity.selectedSticker.setInEdit(true);
                }

                public void onBringToFront(StickerView sticker) {
                    // Moves the sticker to the end of stickerViews unless it is already last.
                    // Example: with [A, B, C], B gives [A, C, B], while C changes nothing.
                    int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                    if (sindex != EditActivity.this.stickerViews.size() - 1) {
                        StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                        EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                    }
                }
            });
            // -1, -1 are MATCH_PARENT for width and height, and 17 is Gravity.CENTER
            // (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
            // addView with explicit params installs those params on the child, so the sticker
            // spans stickerLayer and is centered in it. Children added later draw above earlier
            // ones.
            this.stickerLayer.addView(sticker, layoutParams);
            // The list is appended after the view is added, so stickerViews keeps the layer's add
            // order until a sticker is removed or brought to the front.
            this.stickerViews.add(sticker);
            // The new text sticker takes edit mode and any earlier sticker loses it.
            selectSticker(sticker);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below only finds views once this layout is set, so this call must come
        // first.
        setContentView(R.layout.activity_edit);
        // The ad object is built before loadAd runs, because loadAd does nothing while
        // interstitialAd is null.
        setupInterstitialAd(this);
        loadAd();
        this.photoView = (ImageView) findViewById(R.id.myimg);
        this.backButton = (ImageButton) findViewById(R.id.btn_back);
        this.toolsBackButton = (ImageButton) findViewById(R.id.btn_back2);
        this.snappy1Tab = (ImageView) findViewById(R.id.snappy1);
        this.snappy2Tab = (ImageView) findViewById(R.id.snappy2);
        this.loveTab = (ImageView) findViewById(R.id.love);
        this.glassTab = (ImageView) findViewById(R.id.glass);
        this.funnyTab = (ImageView) findViewById(R.id.funnt);
        this.emojiTab = (ImageView) findViewById(R.id.setmoji);
        this.textTab = (ImageView) findViewById(R.id.text);
        this.stickerOpacityTab = (ImageView) findViewById(R.id.stickeropacity);
        this.effectTab = (ImageView) findViewById(R.id.effect);
        this.addTextButton = (ImageView) findViewById(R.id.addtext);
        this.adjustTab = (ImageView) findViewById(R.id.adjust);
        this.saveButton = (ImageView) findViewById(R.id.saveButton);
        this.doneButton = (ImageView) findViewById(R.id.ic_done);
        this.brightnessTab = (ImageView) findViewById(R.id.ivbrightness);
        this.contrastTab = (ImageView) findViewById(R.id.ivcontrast);
        this.saturationTab = (ImageView) findViewById(R.id.ivsaturation);
        this.hueTab = (ImageView) findViewById(R.id.ivhue);
        this.snappy1List = (HorizontalListView) findViewById(R.id.lvsnappy1);
        this.snappy2List = (HorizontalListView) findViewById(R.id.lvsnappy2);
        this.loveList = (HorizontalListView) findViewById(R.id.lvlove);
        this.glassList = (HorizontalListView) findViewById(R.id.lvglass);
        this.funnyList = (HorizontalListView) findViewById(R.id.lvfunnt);
        this.emojiList = (HorizontalListView) findViewById(R.id.lvsetmoji);
        this.textList = (HorizontalListView) findViewById(R.id.lvtext);
        this.colorList = (HorizontalListView) findViewById(R.id.lvcolor);
        this.effectList = (HorizontalListView) findViewById(R.id.lveffect);
        this.brightnessBar = (SeekBar) findViewById(R.id.sb_brightness);
        this.contrastBar = (SeekBar) findViewById(R.id.sb_contrast);
        this.saturationBar = (SeekBar) findViewById(R.id.sb_saturation);
        this.hueBar = (SeekBar) findViewById(R.id.sb_hue);
        this.stickerOpacityBar = (SeekBar) findViewById(R.id.sb_stickeropacity);
        this.headerText = (TextView) findViewById(R.id.headertext);
        this.stickerPanel = (LinearLayout) findViewById(R.id.linallsticker);
        this.adjustPanel = (LinearLayout) findViewById(R.id.lin1);
        this.stickerLayer = (FrameLayout) findViewById(R.id.framlayout);
        this.finalLayout = (RelativeLayout) findViewById(R.id.finalImage);
        // The photo comes from the static ImageStore.bitmap. Every case of the effect handler
        // reads the same field, so each effect starts from this bitmap rather than from what
        // photoView shows later.
        this.photoView.setImageBitmap(ImageStore.bitmap);
        // All four bars start at 255 on first use. Done later sets them to 0, so after the first
        // Done an adjustment starts from the other end of the bar.
        this.brightnessBar.setProgress(255);
        this.contrastBar.setProgress(255);
        this.hueBar.setProgress(255);
        this.saturationBar.setProgress(255);
        // Assigned before the effect strip's listener is installed further down, so the strip's
        // handler finds it set.
        this.filterEffects = new FilterEffects();
        // Any touch that reaches stickerLayer clears the selected sticker's edit flag. Returning
        // false leaves the touch unconsumed, so the layer's own handling still runs.
        this.stickerLayer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                EditActivity.deselectListener.onDeselect();
                return false;
            }
        });
        // 0 is PackageManager.PERMISSION_GRANTED. When writing to storage is not granted, a
        // request with code 0 is made. The request is asynchronous and onCreate carries on at
        // once, so a save made before the user answers can fail, in which case saveBitmap returns
        // false.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
        // Finishes the editor without capturing or writing anything.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.finish();
            }
        });
        // Returns from the adjust tools to the sticker tools without Done's snapshot. The color
        // filter from the last bar moved stays on photoView as a view filter, and captureLayout
        // still draws it at save time.
        this.toolsBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.stickerPanel.setVisibility(View.VISIBLE);
                EditActivity.this.adjustPanel.setVisibility(View.GONE);
                EditActivity.this.saveButton.setVisibility(View.VISIBLE);
                EditActivity.this.doneButton.setVisibility(View.GONE);
                EditActivity.this.backButton.setVisibility(View.VISIBLE);
                EditActivity.this.toolsBackButton.setVisibility(View.GONE);
            }
        });
        // Shows only the snappy1 strip, hides the opacity bar and fills thumbResIds with 35
        // drawables. A new ArrayList and a new StickerAdapter are made on every click, and the
        // adapter shares the list instance that snappy1List's item handler indexes.
        this.snappy1Tab.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EditActivity.this.snappy1List.setVisibility(View.VISIBLE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_01);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_02);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_03);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_04);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_05);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_06);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_07);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_08);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_09);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_10);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_11);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_12);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_13);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_14);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_15);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_16);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_17);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_18);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_19);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_20);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_21);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_22);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_23);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_24);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_25);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_26);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_27);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_28);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_29);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_30);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_31);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_32);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_33);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_34);
                EditActivity.this.thumbResIds.add(R.drawable.snappy1_35);
                // The list handed to the adapter is not changed afterward, because the next tab
                // click assigns a new list instead of clearing this one.
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.snappy1List.setAdapter(stickerAdapter);
            }
        });
        // Same pattern for snappy2, with 35 drawables. Hiding the other strips first keeps a click
        // from landing on a strip whose adapter holds an older list while its handler reads the
        // list built here.
        this.snappy2Tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.VISIBLE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_01);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_02);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_03);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_04);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_05);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_06);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_07);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_08);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_09);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_10);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_11);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_12);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_13);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_14);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_15);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_16);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_17);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_18);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_19);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_20);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_21);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_22);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_23);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_24);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_25);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_26);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_27);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_28);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_29);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_30);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_31);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_32);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_33);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_34);
                EditActivity.this.thumbResIds.add(R.drawable.snappy2_35);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.snappy2List.setAdapter(stickerAdapter);
            }
        });

        // Opens the love strip with 30 drawables, replacing thumbResIds so loveList's item handler
        // maps position i to the drawable shown at i.
        this.loveTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.VISIBLE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.love_01);
                EditActivity.this.thumbResIds.add(R.drawable.love_02);
                EditActivity.this.thumbResIds.add(R.drawable.love_03);
                EditActivity.this.thumbResIds.add(R.drawable.love_04);
                EditActivity.this.thumbResIds.add(R.drawable.love_05);
                EditActivity.this.thumbResIds.add(R.drawable.love_06);
                EditActivity.this.thumbResIds.add(R.drawable.love_07);
                EditActivity.this.thumbResIds.add(R.drawable.love_08);
                EditActivity.this.thumbResIds.add(R.drawable.love_09);
                EditActivity.this.thumbResIds.add(R.drawable.love_10);
                EditActivity.this.thumbResIds.add(R.drawable.love_11);
                EditActivity.this.thumbResIds.add(R.drawable.love_12);
                EditActivity.this.thumbResIds.add(R.drawable.love_13);
                EditActivity.this.thumbResIds.add(R.drawable.love_14);
                EditActivity.this.thumbResIds.add(R.drawable.love_15);
                EditActivity.this.thumbResIds.add(R.drawable.love_16);
                EditActivity.this.thumbResIds.add(R.drawable.love_17);
                EditActivity.this.thumbResIds.add(R.drawable.love_18);
                EditActivity.this.thumbResIds.add(R.drawable.love_19);
                EditActivity.this.thumbResIds.add(R.drawable.love_20);
                EditActivity.this.thumbResIds.add(R.drawable.love_21);
                EditActivity.this.thumbResIds.add(R.drawable.love_22);
                EditActivity.this.thumbResIds.add(R.drawable.love_23);
                EditActivity.this.thumbResIds.add(R.drawable.love_24);
                EditActivity.this.thumbResIds.add(R.drawable.love_25);
                EditActivity.this.thumbResIds.add(R.drawable.love_26);
                EditActivity.this.thumbResIds.add(R.drawable.love_27);
                EditActivity.this.thumbResIds.add(R.drawable.love_28);
                EditActivity.this.thumbResIds.add(R.drawable.love_29);
                EditActivity.this.thumbResIds.add(R.drawable.love_30);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.loveList.setAdapter(stickerAdapter);
            }
        });
        // Opens the glass strip with 30 drawables. As with the other sticker tabs, the opacity bar
        // is hidden and only this strip is shown.
        this.glassTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.VISIBLE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.glass_01);
                EditActivity.this.thumbResIds.add(R.drawable.glass_02);
                EditActivity.this.thumbResIds.add(R.drawable.glass_03);
                EditActivity.this.thumbResIds.add(R.drawable.glass_04);
                EditActivity.this.thumbResIds.add(R.drawable.glass_05);
                EditActivity.this.thumbResIds.add(R.drawable.glass_06);
                EditActivity.this.thumbResIds.add(R.drawable.glass_07);
                EditActivity.this.thumbResIds.add(R.drawable.glass_08);
                EditActivity.this.thumbResIds.add(R.drawable.glass_09);
                EditActivity.this.thumbResIds.add(R.drawable.glass_10);
                EditActivity.this.thumbResIds.add(R.drawable.glass_11);
                EditActivity.this.thumbResIds.add(R.drawable.glass_12);
                EditActivity.this.thumbResIds.add(R.drawable.glass_13);
                EditActivity.this.thumbResIds.add(R.drawable.glass_14);
                EditActivity.this.thumbResIds.add(R.drawable.glass_15);
                EditActivity.this.thumbResIds.add(R.drawable.glass_16);
                EditActivity.this.thumbResIds.add(R.drawable.glass_17);
                EditActivity.this.thumbResIds.add(R.drawable.glass_18);
                EditActivity.this.thumbResIds.add(R.drawable.glass_19);
                EditActivity.this.thumbResIds.add(R.drawable.glass_20);
                EditActivity.this.thumbResIds.add(R.drawable.glass_21);
                EditActivity.this.thumbResIds.add(R.drawable.glass_22);
                EditActivity.this.thumbResIds.add(R.drawable.glass_23);
                EditActivity.this.thumbResIds.add(R.drawable.glass_24);
                EditActivity.this.thumbResIds.add(R.drawable.glass_25);
                EditActivity.this.thumbResIds.add(R.drawable.glass_26);
                EditActivity.this.thumbResIds.add(R.drawable.glass_27);
                EditActivity.this.thumbResIds.add(R.drawable.glass_28);
                EditActivity.this.thumbResIds.add(R.drawable.glass_29);
                EditActivity.this.thumbResIds.add(R.drawable.glass_30);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.glassList.setAdapter(stickerAdapter);
            }
        });
        // Opens the funny strip with 30 drawables, built fresh on each click.
        this.funnyTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.VISIBLE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.funny_01);
                EditActivity.this.thumbResIds.add(R.drawable.funny_02);
                EditActivity.this.thumbResIds.add(R.drawable.funny_03);
                EditActivity.this.thumbResIds.add(R.drawable.funny_04);
                EditActivity.this.thumbResIds.add(R.drawable.funny_05);
                EditActivity.this.thumbResIds.add(R.drawable.funny_06);
                EditActivity.this.thumbResIds.add(R.drawable.funny_07);
                EditActivity.this.thumbResIds.add(R.drawable.funny_08);
                EditActivity.this.thumbResIds.add(R.drawable.funny_09);
                EditActivity.this.thumbResIds.add(R.drawable.funny_10);
                EditActivity.this.thumbResIds.add(R.drawable.funny_11);
                EditActivity.this.thumbResIds.add(R.drawable.funny_12);
                EditActivity.this.thumbResIds.add(R.drawable.funny_13);
                EditActivity.this.thumbResIds.add(R.drawable.funny_14);
                EditActivity.this.thumbResIds.add(R.drawable.funny_15);
                EditActivity.this.thumbResIds.add(R.drawable.funny_16);
                EditActivity.this.thumbResIds.add(R.drawable.funny_17);
                EditActivity.this.thumbResIds.add(R.drawable.funny_18);
                EditActivity.this.thumbResIds.add(R.drawable.funny_19);
                EditActivity.this.thumbResIds.add(R.drawable.funny_20);
                EditActivity.this.thumbResIds.add(R.drawable.funny_21);
                EditActivity.this.thumbResIds.add(R.drawable.funny_22);
                EditActivity.this.thumbResIds.add(R.drawable.funny_23);
                EditActivity.this.thumbResIds.add(R.drawable.funny_24);
                EditActivity.this.thumbResIds.add(R.drawable.funny_25);
                EditActivity.this.thumbResIds.add(R.drawable.funny_26);
                EditActivity.this.thumbResIds.add(R.drawable.funny_27);
                EditActivity.this.thumbResIds.add(R.drawable.funny_28);
                EditActivity.this.thumbResIds.add(R.drawable.funny_29);
                EditActivity.this.thumbResIds.add(R.drawable.funny_30);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.funnyList.setAdapter(stickerAdapter);
            }
        });
        // Opens the emoji strip with 30 drawables. The first id is named emoji_1 and the rest use
        // two digits.
        this.emojiTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.VISIBLE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.emoji_1);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_02);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_03);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_04);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_05);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_06);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_07);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_08);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_09);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_10);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_11);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_12);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_13);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_14);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_15);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_16);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_17);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_18);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_19);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_20);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_21);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_22);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_23);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_24);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_25);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_26);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_27);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_28);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_29);
                EditActivity.this.thumbResIds.add(R.drawable.emoji_30);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.emojiList.setAdapter(stickerAdapter);
            }
        });
        // Opens the text sticker strip with 30 drawables. These are image stickers picked from the
        // strip, separate from the typed text that addTextButton returns through onActivityResult.
        this.textTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.VISIBLE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.text_01);
                EditActivity.this.thumbResIds.add(R.drawable.text_02);
                EditActivity.this.thumbResIds.add(R.drawable.text_03);
                EditActivity.this.thumbResIds.add(R.drawable.text_04);
                EditActivity.this.thumbResIds.add(R.drawable.text_05);
                EditActivity.this.thumbResIds.add(R.drawable.text_06);
                EditActivity.this.thumbResIds.add(R.drawable.text_07);
                EditActivity.this.thumbResIds.add(R.drawable.text_08);
                EditActivity.this.thumbResIds.add(R.drawable.text_09);
                EditActivity.this.thumbResIds.add(R.drawable.text_10);
                EditActivity.this.thumbResIds.add(R.drawable.text_11);
                EditActivity.this.thumbResIds.add(R.drawable.text_12);
                EditActivity.this.thumbResIds.add(R.drawable.text_13);
                EditActivity.this.thumbResIds.add(R.drawable.text_14);
                EditActivity.this.thumbResIds.add(R.drawable.text_15);
                EditActivity.this.thumbResIds.add(R.drawable.text_16);
                EditActivity.this.thumbResIds.add(R.drawable.text_17);
                EditActivity.this.thumbResIds.add(R.drawable.text_18);
                EditActivity.this.thumbResIds.add(R.drawable.text_19);
                EditActivity.this.thumbResIds.add(R.drawable.text_20);
                EditActivity.this.thumbResIds.add(R.drawable.text_21);
                EditActivity.this.thumbResIds.add(R.drawable.text_22);
                EditActivity.this.thumbResIds.add(R.drawable.text_23);
                EditActivity.this.thumbResIds.add(R.drawable.text_24);
                EditActivity.this.thumbResIds.add(R.drawable.text_25);
                EditActivity.this.thumbResIds.add(R.drawable.text_26);
                EditActivity.this.thumbResIds.add(R.drawable.text_27);
                EditActivity.this.thumbResIds.add(R.drawable.text_28);
                EditActivity.this.thumbResIds.add(R.drawable.text_29);
                EditActivity.this.thumbResIds.add(R.drawable.text_30);
                StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.textList.setAdapter(stickerAdapter);
            }
        });
        // Shows colorList and the opacity bar and leaves thumbResIds as it was. On every click it
        // puts the bar back to 255, whatever alpha the selected sticker has, and installs a fresh
        // listener that replaces the earlier one.
        this.stickerOpacityTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.VISIBLE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.VISIBLE);
                EditActivity.this.stickerOpacityBar.setProgress(255);
                EditActivity.this.stickerOpacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (EditActivity.selectedSticker != null) {
                            // Works on whichever sticker selectedSticker holds when the bar moves,
                            // including one whose edit flag was cleared by a touch on the layer.
                            // Example: progress 128 gives 128 / 255 = 0.502, and 0 makes the
                            // sticker invisible while it stays on the layer.
                            EditActivity.selectedSticker.setAlpha(((float) progress) / 255.0f);
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });
        // Opens the effect strip with 16 thumbnails through EffectAdapter. A thumbnail's position
        // in this list is the switch case the effect item handler runs.
        this.effectTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.VISIBLE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.thumbResIds = new ArrayList<>();
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00001);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00008);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00009);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00009);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00010);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00011);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00012);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00013);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00014);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00016);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00017);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00018);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00019);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00020);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00021);
                EditActivity.this.thumbResIds.add(R.drawable.thumb_effect_00022);
                EffectAdapter effectAdapter = new EffectAdapter(EditActivity.this, EditActivity.this.thumbResIds);
                EditActivity.this.effectList.setAdapter(effectAdapter);
            }
        });
        // Opens ActivityAddText with request code 111. onActivityResult checks that code before
        // reading ActivityAddText.resultBitmap.
        this.addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EditActivity.this, ActivityAddText.class);
                EditActivity.this.startActivityForResult(intent, 111);
            }
        });
        // Switches to the adjust tools. It hides every strip and all five bars, swaps the save and
        // back buttons for Done and the tools back button, and shows adjustPanel. No bar is shown
        // until one of the four adjustment tabs is clicked.
        this.adjustTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.snappy1List.setVisibility(View.GONE);
                EditActivity.this.snappy2List.setVisibility(View.GONE);
                EditActivity.this.glassList.setVisibility(View.GONE);
                EditActivity.this.loveList.setVisibility(View.GONE);
                EditActivity.this.funnyList.setVisibility(View.GONE);
                EditActivity.this.emojiList.setVisibility(View.GONE);
                EditActivity.this.textList.setVisibility(View.GONE);
                EditActivity.this.colorList.setVisibility(View.GONE);
                EditActivity.this.effectList.setVisibility(View.GONE);
                EditActivity.this.saveButton.setVisibility(View.GONE);
                EditActivity.this.doneButton.setVisibility(View.VISIBLE);
                EditActivity.this.backButton.setVisibility(View.GONE);
                EditActivity.this.toolsBackButton.setVisibility(View.VISIBLE);
                EditActivity.this.brightnessBar.setVisibility(View.GONE);
                EditActivity.this.contrastBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setVisibility(View.GONE);
                EditActivity.this.hueBar.setVisibility(View.GONE);
                EditActivity.this.stickerOpacityBar.setVisibility(View.GONE);
                EditActivity.this.stickerPanel.setVisibility(View.GONE);
                EditActivity.this.adjustPanel.setVisibility(View.VISIBLE);
            }
        });

        // Shows only the brightness bar and sets the header. Each click installs a new listener
        // that replaces the old one, so the bar has one listener at a time.
        this.brightnessTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.headerText.setText(R.string.Brightness);
                EditActivity.this.brightnessBar.setVisibility(View.VISIBLE);
                EditActivity.this.contrastBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setVisibility(View.GONE);
                EditActivity.this.hueBar.setVisibility(View.GONE);
                EditActivity.this.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // setColorFilter replaces any filter photoView had, so moving this bar
                        // drops a contrast, saturation or hue filter set earlier. Only the last
                        // bar moved is visible until Done draws it into the bitmap.
                        EditActivity.this.photoView.setColorFilter(ColorFilters.brightness(progress));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });

        // Shows only the contrast bar and sets the header, installing this bar's listener on each
        // click.
        this.contrastTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.headerText.setText(R.string.Contrast);
                EditActivity.this.brightnessBar.setVisibility(View.GONE);
                EditActivity.this.contrastBar.setVisibility(View.VISIBLE);
                EditActivity.this.saturationBar.setVisibility(View.GONE);
                EditActivity.this.hueBar.setVisibility(View.GONE);
                EditActivity.this.contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // Like the other bars, this replaces the whole color filter on photoView
                        // instead of combining with it.
                        EditActivity.this.photoView.setColorFilter(ColorFilters.contrast(progress));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });

        // Shows only the saturation bar and sets the header. The order in which the bars are
        // hidden has no effect, since only one is made visible.
        this.saturationTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.headerText.setText(R.string.Saturation);
                EditActivity.this.contrastBar.setVisibility(View.GONE);
                EditActivity.this.brightnessBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setVisibility(View.VISIBLE);
                EditActivity.this.hueBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // The progress goes to ColorFilters.saturation as an int, and the result
                        // becomes photoView's only color filter.
                        EditActivity.this.photoView.setColorFilter(ColorFilters.saturation(progress));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });

        // Shows only the hue bar and sets the header, installing a fresh listener on each click.
        this.hueTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.headerText.setText(R.string.Hue);
                EditActivity.this.contrastBar.setVisibility(View.GONE);
                EditActivity.this.brightnessBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setVisibility(View.GONE);
                EditActivity.this.hueBar.setVisibility(View.VISIBLE);
                EditActivity.this.hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // This bar's int progress is widened to float for ColorFilters.hue; the
                        // other three bars pass an int.
                        EditActivity.this.photoView.setColorFilter(ColorFilters.hue((float) progress));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });


        // Deselecting first means the selected sticker is out of edit mode before finalLayout is
        // drawn into the bitmap.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.deselectListener.onDeselect();
                EditActivity.this.shareEditedImage();
            }
        });

        // Leaves the adjust tools and makes the current look part of the image. photoView, with
        // its color filter, is drawn into snapshotBitmap, which then becomes the view's image. The
        // panels and buttons go back to the sticker layout.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.saveButton.setVisibility(View.VISIBLE);
                EditActivity.this.doneButton.setVisibility(View.GONE);
                EditActivity.this.brightnessBar.setVisibility(View.GONE);
                EditActivity.this.contrastBar.setVisibility(View.GONE);
                EditActivity.this.saturationBar.setVisibility(View.GONE);
                EditActivity.this.hueBar.setVisibility(View.GONE);
                EditActivity.this.adjustPanel.setVisibility(View.GONE);
                EditActivity.this.stickerPanel.setVisibility(View.VISIBLE);
                EditActivity.this.headerText.setText(R.string.textlib_header_text);
                // captureView draws photoView as it shows now, filter included. It runs before the
                // bars are reset below, so the snapshot keeps the adjusted look.
                EditActivity.this.snapshotBitmap = EditActivity.this.captureView(EditActivity.this.photoView);
                EditActivity.this.photoView.setImageBitmap(EditActivity.this.snapshotBitmap);
                // The bars go to 0, not to the 255 they were given in onCreate.
                EditActivity.this.brightnessBar.setProgress(0);
                EditActivity.this.hueBar.setProgress(0);
                EditActivity.this.contrastBar.setProgress(0);
                EditActivity.this.saturationBar.setProgress(0);
            }
        });

        // Decodes the full-size drawable at position i of thumbResIds, which the snappy1 tab
        // filled, and wraps it in a new StickerView. The view is added on top of stickerLayer,
        // appended to stickerViews and made the selected sticker.
        this.snappy1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // i is final so the listener can capture it, but only sticker is used inside the
                // listener.
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the snappy2 strip. The steps match the snappy1 handler, and the id
        // comes from the list the snappy2 tab built.
        this.snappy2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the love strip. Each click creates a new StickerView, so picking the
        // same item twice places two separate stickers.
        this.loveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the glass strip. The new view draws above every sticker already on
        // the layer, because addView appends it as the last child.
        this.glassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the funny strip. Its own OperationListener captures the new view, so
        // remove acts on that sticker only.
        this.funnyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the emoji strip. selectSticker clears the previous sticker's edit
        // flag before this one takes edit mode.
        this.emojiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Adds a sticker from the text strip. Its position i indexes the 30 text ids that the text
        // tab placed in thumbResIds.
        this.textList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final StickerView sticker = new StickerView(EditActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(EditActivity.this.getResources(), ((Integer) EditActivity.this.thumbResIds.get(i)).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    public void onRemove() {
                        EditActivity.this.stickerViews.remove(sticker);
                        EditActivity.this.stickerLayer.removeView(sticker);
                    }

                    public void onSelect(StickerView sticker) {
                        EditActivity.selectedSticker.setInEdit(false);
                        EditActivity.selectedSticker = sticker;
                        EditActivity.selectedSticker.setInEdit(true);
                    }

                    public void onBringToFront(StickerView sticker) {
                        int sindex = EditActivity.this.stickerViews.indexOf(sticker);
                        if (sindex != EditActivity.this.stickerViews.size() - 1) {
                            StickerView stkView = (StickerView) EditActivity.this.stickerViews.remove(sindex);
                            EditActivity.this.stickerViews.add(EditActivity.this.stickerViews.size(), stkView);
                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
                EditActivity.this.stickerLayer.addView(sticker, layoutParams);
                EditActivity.this.stickerViews.add(sticker);
                EditActivity.this.selectSticker(sticker);
            }
        });

        // Every pick computes its result from ImageStore.bitmap, not from photoView's current
        // image. Two effects in a row therefore do not stack, and a snapshot made by Done is
        // replaced by the new bitmap. setImageBitmap leaves photoView's color filter in place, so
        // an adjustment filter still shows over the result.
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EditActivity.this.effectClickCount++;
                // Cases 0 to 15 match the 16 thumbnails in the effect tab's list. Any other
                // position goes to default and leaves the photo unchanged.
                switch (i) {
                    case 0:
                        // filterEffects is assigned in onCreate before this listener is installed,
                        // so it is non-null here unless something later clears it; the toast
                        // covers that case.
                        if (EditActivity.this.filterEffects != null) {
                            EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect0(EditActivity.this, ImageStore.bitmap));
                        } else {
                            Toast.makeText(EditActivity.this, "Not", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Each case passes this activity and the stored bitmap to the FilterEffects
                    // method with the same number and shows the bitmap it returns.
                    case 1:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect1(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 2:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect2(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 3:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect3(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 4:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect4(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 5:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect5(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 6:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect6(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 7:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect7(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 8:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect8(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 9:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect9(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 10:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect10(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 11:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect11(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 12:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect12(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 13:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect13(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 14:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect14(EditActivity.this, ImageStore.bitmap));
                        break;
                    case 15:
                        EditActivity.this.photoView.setImageBitmap(EditActivity.this.filterEffects.effect15(EditActivity.this, ImageStore.bitmap));
                        break;
                    default:
                        break;
                }
                // The pick counter wraps after 16 effects.
                if (EditActivity.this.effectClickCount == 16) {
                    EditActivity.this.effectClickCount = 0;
                }
            }
        });

    }
}
