/*
 * Shows EditActivity's static capturedBitmap and, on Share, sends the file at
 * EditActivity.savedImagePath to an app the user picks from a chooser.
 */
package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorlabex.snappyselfieditor.app.EditActivity;
import com.dorlabex.snappyselfieditor.app.R;

import java.io.File;

/**
 * Shows the image the editor just saved and shares the saved file.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(EditActivity.capturedBitmap);

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditActivity.savedImagePath)));
                // The chooser lists matching apps every time, under the given title.
                startActivity(Intent.createChooser(share, "Share Image using"));
            }
        });
    }
}
