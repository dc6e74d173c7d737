/*
 * Tests TokenTask against a local TokenServer, with AppGlobals.serverUrl pointed at that server.
 * The first test runs the task twice with a shared server: once with an empty app id, which must
 * leave the saved "token" flag false, and once with the real id, which must set it. The second
 * test stops the server before the task runs and checks that nothing is saved.
 */
package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import common.AppGlobals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tokenserver.TokenServer;

/** Registration with the token server: the "token" flag is saved only on {"status":true}. */
@RunWith(RobolectricTestRunner.class)
public class TokenTaskTest {

    @Test
    public void savesTokenFlagOnlyWhenServerAcceptsTheRegistration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String appId = AppGlobals.appId;
        // Port 0 lets the server pick a free port; port() reports the one it got, and the URL
        // below is built from it.
        TokenServer server = TokenServer.start(0);
        try {
            AppGlobals.serverUrl = "http://localhost:" + server.port() + "/token";
            // An empty app id is the rejected case, so the flag must still be false after the task
            // finishes.
            AppGlobals.appId = "";
            // get() blocks until the background task completes, so the assertion sees its outcome.
            new TokenTask(context).execute("id").get();
            assertFalse(AppGlobals.loadBoolean(context, "token"));

            AppGlobals.appId = appId;
            new TokenTask(context).execute("id").get();
            assertTrue(AppGlobals.loadBoolean(context, "token"));
            // Index 0 is checked against the real app id, so the rejected request must not be
            // recorded ahead of the accepted one.
            Map<String, String> registration = server.registrations().get(0);
            assertEquals(appId, registration.get("app_id"));
            assertEquals("Selfie Editor", registration.get("device_token"));
        } finally {
            // AppGlobals.appId is static and shared by every test, so it is restored even when an
            // assertion fails.
            AppGlobals.appId = appId;
            server.stop();
        }
    }

    @Test
    public void serverDownSavesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TokenServer server = TokenServer.start(0);
        AppGlobals.serverUrl = "http://localhost:" + server.port() + "/token";
        // Stopping the server before the task runs makes its connection fail; get() must still
        // return normally, and the flag stays unsaved.
        server.stop();
        new TokenTask(context).execute("id").get();
        assertFalse(AppGlobals.loadBoolean(context, "token"));
    }
}
