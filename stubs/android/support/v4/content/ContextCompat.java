// Stand-in for the Android support library's ContextCompat: permission check on the platform Context.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    /** Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
