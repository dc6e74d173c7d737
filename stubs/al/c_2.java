// Stand-in for the image-loading library's request builder: loads a file path or http(s) URL into
// an ImageView on the calling thread.
package al;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import bh.f_2;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public class c_2 {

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

    /** Shows the placeholder, then the decoded image, or keeps the placeholder when none decodes. */
    public void a(ImageView view) {
        if (options != null) {
            if (options.centerCrop()) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (options.placeholderResId() != 0) {
                view.setImageResource(options.placeholderResId());
            }
        }
        if (source == null || source.isEmpty()) {
            return;
        }
        Bitmap bitmap = decode(source);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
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
