package common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.dorlabex.snappyselfieditor.app.R;

import model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values and helpers shared by the screens: the registration server, saved flags, the list font,
 * the app list and its card colours.
 */
public class AppGlobals {

    /** The token server; the stand-in in stubs/tokenserver listens here by default. */
    public static String serverUrl = "http://localhost:8080/token";
    public static String appId = "com.dorlabex.snappyselfieditor.app";
    /** Card background colour ids for the launcher's app list, one per entry of R.array.app_names. */
    public static List<Integer> backgroundColors = Arrays.asList(R.color.app_card1, R.color.app_card2,
            R.color.app_card3, R.color.app_card4);

    private static final String PREFS = "app_globals";

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** False when the flag was never saved. */
    public static boolean loadBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static Typeface loadFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
    }

    /** The app list from res/values/apps.xml, entry i taken from the same index of each array. */
    public static ArrayList<AppInfo> loadApps(Context context) {
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.app_names);
        String[] images = res.getStringArray(R.array.app_images);
        String[] links = res.getStringArray(R.array.app_links);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (int i = 0; i < names.length; i++) {
            apps.add(new AppInfo(names[i], images[i], links[i]));
        }
        return apps;
    }
}
