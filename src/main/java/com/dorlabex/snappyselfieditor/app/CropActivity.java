/*
 * Crops the image held in ImageStore.bitmap with a SimpleCropView CropImageView and passes the
 * result on to EditActivity. onCreate sets up a full-screen window, starts the interstitial ad
 * calls, then binds the views and loads the shared bitmap. Every button routes to the single
 * onClick, which switches on view id to change crop mode, set a fixed ratio, rotate, cancel or
 * finish. On done the cropped bitmap overwrites ImageStore.bitmap, so the next screen reads it
 * from the same static field.
 */
package com.dorlabex.snappyselfieditor.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

public class CropActivity extends AppCompatActivity implements View.OnClickListener{

    CropImageView cropImageView;
    LinearLayout cropFreeButton, cropOriginalButton, cropRoundButton,crop32Button, crop54Button, crop75Button, crop169Button;
    private ImageView doneButton, cancelButton, rotateLeftButton, rotateRightButton;
    /**
     * Created by loadInterstitial; showInterstitial and showInterstitialIfLoaded do nothing while
     * it is still null.
     */
    private InterstitialAd interstitialAd;

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout; the
     * crop view starts in FREE mode until a preset is tapped.
     */
    private void bindViews() {
        cropImageView = (CropImageView)findViewById(R.id.cropImageView);
        cropFreeButton=(LinearLayout)findViewById(R.id.ic_crop_free);
        cropOriginalButton=(LinearLayout)findViewById(R.id.ic_crop_original);
        cropRoundButton=(LinearLayout)findViewById(R.id.ic__crop_round);
        crop32Button=(LinearLayout)findViewById(R.id.ic_crop_3_2);
        crop54Button=(LinearLayout)findViewById(R.id.ic_crop_5_4);
        crop75Button=(LinearLayout)findViewById(R.id.ic_crop_7_5);
        crop169Button=(LinearLayout)findViewById(R.id.ic_crop_16_9);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        doneButton = (ImageView)findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);
        cancelButton = (ImageView)findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        rotateLeftButton = (ImageView)findViewById(R.id.buttonRotateLeft);
        rotateLeftButton.setOnClickListener(this);

        rotateRightButton = (ImageView)findViewById(R.id.buttonRotateRight);
        rotateRightButton.setOnClickListener(this);
        cropFreeButton.setOnClickListener(this);
        cropOriginalButton.setOnClickListener(this);
        cropRoundButton.setOnClickListener(this);
        crop32Button.setOnClickListener(this);
        crop54Button.setOnClickListener(this);
        crop75Button.setOnClickListener(this);
        crop169Button.setOnClickListener(this);

    }
    /**
     * Creates the ad object, gives it the ad unit string from R.string.admob_inter, and attaches a
     * listener whose overrides only call through to the superclass, except c, which also calls
     * showInterstitial to issue a fresh request.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.a(getResources().getString(R.string.admob_inter));
        interstitialAd.a(new AdListener() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
                showInterstitial();
            }

            @Override
            public void d() {
                super.d();
            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void f() {
                super.f();
            }
        });
    }
    /**
     * Builds a new AdRequest and passes it to interstitialAd.a; does nothing before
     * loadInterstitial has run.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.a(new AdRequest.Builder().a());
        }
    }
    /**
     * Calls b only when the ad object exists and its a() check returns true.
     */
    public void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v){
        // Preset buttons either pick a named mode or pass a custom ratio as width and height, e.g.
        // 3 and 2 for a 3:2 frame; 16:9 uses the built-in RATIO_16_9 mode instead.
        switch (v.getId()) {
            case R.id.ic_crop_free:
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.ic_crop_original:
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.ic__crop_round:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.ic_crop_3_2:
                cropImageView.a(3, 2);
                break;
            case R.id.ic_crop_5_4:
                cropImageView.a(5, 4);
                break;
            case R.id.ic_crop_7_5:
                cropImageView.a(7, 5);
                break;
            case R.id.ic_crop_16_9:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonDone:
                // Overwrites the source bitmap with the crop, which the next activity reads back
                // from ImageStore.bitmap; cancel leaves the original in place.
                ImageStore.bitmap = cropImageView.getCroppedBitmap();
                startActivity(new Intent(CropActivity.this, EditActivity.class));
                finish();
                // Still runs after finish(), because finish only schedules the close of this
                // activity.
                showInterstitialIfLoaded();
                break;
            case R.id.buttonCancel:
                finish();
                break;
            case R.id.buttonRotateLeft:
                cropImageView.a(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.a(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it comes first;
        // the flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        // loadInterstitial comes first so that showInterstitial sees a non-null ad object.
        loadInterstitial();
        showInterstitial();
        try {
            bindViews();
            // A null shared bitmap means there is no image to crop, so the activity closes
            // straight away. An Exception or Error while binding or setting the bitmap, such as
            // running out of memory on a large image, closes it the same way.
            if (ImageStore.bitmap != null) {
                cropImageView.setImageBitmap(ImageStore.bitmap);
            }
            else {
                Toast.makeText(CropActivity.this, "Invalid Image Please Try Another one !!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception | Error e) {
            Toast.makeText(CropActivity.this, "Invalid Image Please Try Another one !!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
