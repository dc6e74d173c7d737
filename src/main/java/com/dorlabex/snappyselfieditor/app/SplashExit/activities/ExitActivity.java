package com.dorlabex.snappyselfieditor.app.SplashExit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.ExitListAdapter;

import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

/**
 * Shown on Back from the launcher: the app list and an Exit button that closes the app. Back
 * returns to the launcher.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        RecyclerView appList = (RecyclerView) findViewById(R.id.rv_apps);
        appList.setAdapter(new ExitListAdapter(this, AppGlobals.loadApps(this)));

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
