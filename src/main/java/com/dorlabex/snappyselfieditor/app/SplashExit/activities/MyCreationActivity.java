/*
 * Lists the .jpg files in the app-name folder of external storage in a RecyclerView and shows or
 * hides an empty-state view depending on whether any were found.
 */
package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.MyCreationAdapter;

import com.dorlabex.snappyselfieditor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The JPEGs that the editor saved under <external storage>/<app_name>/, newest first, as tiles.
 * emptyView shows when there are none; the adapter shows it when the last one is deleted.
 */
public class MyCreationActivity extends AppCompatActivity {
    /**
     * Static so code outside this activity can reach it; each onCreate points it at the new
     * screen's view.
     */
    public static View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        emptyView = findViewById(R.id.tv_empty);

        ArrayList<String> imagePaths = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable, which the check below
        // turns into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Sorts by descending path name, so "b.jpg" comes before "a.jpg"; file dates play no
            // part.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        emptyView.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView creationList = (RecyclerView) findViewById(R.id.rv_creations);
        creationList.setAdapter(new MyCreationAdapter(this, imagePaths));
    }
}
