/*
 * Boots the launcher through its whole lifecycle against a local token server, checks the app list
 * and both buttons, draws the window into a PNG, and then shows that a second launch adds no
 * registration. The global server URL and the inline AsyncTask executor are set first, before any
 * activity is built.
 */
package com.dorlabex.snappyselfieditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlabex.snappyselfieditor.app.SplashExit.activities.SplashActivity;

import common.AppGlobals;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tokenserver.TokenServer;

/**
 * Starts the app as Android does, by building its launcher activity, and saves a picture of the
 * screen to target/launcher.png. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsAppListAndButtonsAndRegistersOnce() throws Exception {
        TokenServer server = TokenServer.start(0);
        // The URL takes its port from server.port() rather than from the argument given to start.
        AppGlobals.serverUrl = "http://localhost:" + server.port() + "/token";
        // AsyncTask work then runs inline on the calling thread, so anything posted during
        // start-up has finished before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // visible() attaches the decor view to a window so it gets measured and laid out; with
            // a zero width or height, createBitmap below would throw.
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().start().postCreate(null).resume().visible().get();
            // Runs the tasks queued on the paused main looper before any view is read.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView appList = activity.findViewById(R.id.rv_apps);
            // The RecyclerView stub makes every item a child, so 4 children means 4 list entries.
            assertEquals(4, appList.getChildCount());
            assertEquals("Collage Maker", ((TextView) appList.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
            assertEquals("Start", ((Button) activity.findViewById(R.id.btn_start)).getText().toString());
            assertEquals("My Creation", ((Button) activity.findViewById(R.id.btn_my_creation)).getText().toString());

            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                // compress returns false when encoding fails; PNG is lossless, so the quality of
                // 100 has no effect.
                assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
            }

            // Registered once: the saved flag keeps a second start from posting again.
            assertEquals(1, server.registrations().size());
            assertTrue(AppGlobals.loadBoolean(activity, "token"));
            Robolectric.buildActivity(SplashActivity.class).create();
            assertEquals(1, server.registrations().size());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
