/*
 * Launcher screen that fills a RecyclerView with the app list from resources, opens the system
 * image picker on Start and MyCreationActivity on its button, and starts token registration when
 * the saved "token" flag is false. A picked image is decoded into ImageStore.bitmap and then
 * CropActivity starts; Back opens ExitActivity.
 */
package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import app.adapter.SplashListAdapter;
import app.token.TokenTask;

import com.dorlabex.snappyselfieditor.app.CropActivity;
import com.dorlabex.snappyselfieditor.app.ImageStore;
import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

import java.io.InputStream;

/**
 * The launcher: the app list, Start (pick a photo to crop) and My Creation. Registers the app with
 * the token server until the server has accepted it once.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RecyclerView appList = (RecyclerView) findViewById(R.id.rv_apps);
        appList.setAdapter(new SplashListAdapter(this, AppGlobals.loadApps(this)));

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
            }
        });

        // loadBoolean returns false for a flag never saved, so a first launch always starts the
        // task.
        if (!AppGlobals.loadBoolean(this, "token")) {
            new TokenTask(this).execute(AppGlobals.appId);
        }
    }

    /**
     * The picked image goes to CropActivity through ImageStore.bitmap; an image that can't be read
     * leaves it null, and CropActivity reports that and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result with no Uri, so CropActivity only
        // starts after a real selection.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Reset before decoding, so an image from an earlier pick never reaches CropActivity when
        // this one fails.
        ImageStore.bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data it can't decode, without throwing.
            ImageStore.bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            Log.e("pick", e.toString());
        }
        startActivity(new Intent(this, CropActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open behind ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
