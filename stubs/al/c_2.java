// Stand-in for the image-loading library's request builder: loads a file path or http(s) URL into
// an ImageView on a background thread and sets the bitmap back on the main thread.
package al;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import bh.f_2;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "c_2-loader");
        t.setDaemon(true);
        return t;
    });
    /** Latest request per view, so a slow earlier load never overwrites a newer one. */
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    private String source;
    private f_2 options;

    private c_2() {
    }

    /** Starts a new request; the context is not needed by this stand-in. */
    public static c_2 b(Context context) {
        return new c_2();
    }

    /** Load as a bitmap; that is all this stand-in does, so it returns this. */
    public c_2 f() {
        return this;
    }

    /** An http(s) URL or a plain file path. */
    public c_2 a(String source) {
        this.source = source;
        return this;
    }

    public c_2 a(f_2 options) {
        this.options = options;
        return this;
    }

    /** Call on the main thread: shows the placeholder now and the decoded image once loaded. */
    public void a(ImageView view) {
        if (options != null) {
            if (options.centerCrop()) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (options.placeholderResId() != 0) {
                view.setImageResource(options.placeholderResId());
            }
        }
        final Object token = new Object();
        synchronized (LATEST) {
            LATEST.put(view, token);
        }
        final String src = source;
        if (src == null || src.isEmpty()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            final Bitmap bitmap = decode(src);
            if (bitmap == null) {
                return;
            }
            main.post(() -> {
                synchronized (LATEST) {
                    if (LATEST.get(view) != token) {
                        return;
                    }
                    LATEST.remove(view);
                }
                view.setImageBitmap(bitmap);
            });
        });
    }

    private static Bitmap decode(String src) {
        try {
            String lower = src.toLowerCase(Locale.ROOT);
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                try (InputStream in = new URL(src).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(src);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
