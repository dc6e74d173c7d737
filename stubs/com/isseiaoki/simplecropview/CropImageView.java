// Stand-in for the SimpleCropView library's CropImageView: an ImageView that keeps its bitmap,
// outlines a centred crop frame of the chosen ratio, rotates by quarter turns and cuts the frame out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { FREE, FIT_IMAGE, CIRCLE, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    private Bitmap bitmap;
    /** Frame ratio; 0:0 means the whole image. */
    private int ratioW;
    private int ratioH;
    private boolean circle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        super(context);
        initPaint();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        circle = mode == CropMode.CIRCLE;
        if (mode == CropMode.CIRCLE) {
            setRatio(1, 1);
        } else if (mode == CropMode.RATIO_16_9) {
            setRatio(16, 9);
        } else {
            setRatio(0, 0);
        }
        invalidate();
    }

    /** Custom frame ratio w:h. */
    public void a(int w, int h) {
        circle = false;
        setRatio(w, h);
        invalidate();
    }

    private void setRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
    }

    /** Turns the kept bitmap a quarter turn clockwise (ROTATE_90D) or anticlockwise and shows it. */
    public void a(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
        invalidate();
    }

    /** The centred frame cut from the kept bitmap (circle mode: transparent outside), or null. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect f = frame(bitmap.getWidth(), bitmap.getHeight());
        if (!circle) {
            return Bitmap.createBitmap(bitmap, f.left, f.top, f.width(), f.height());
        }
        Bitmap out = Bitmap.createBitmap(f.width(), f.height(), Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        shift.setTranslate(-f.left, -f.top);
        shader.setLocalMatrix(shift);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawOval(new RectF(0, 0, f.width(), f.height()), paint);
        return out;
    }

    /** Largest centred rectangle of the current ratio inside a w x h image, rounded to pixels. */
    private Rect frame(int w, int h) {
        int fw = w;
        int fh = h;
        if (ratioW > 0 && ratioH > 0) {
            if ((long) w * ratioH <= (long) h * ratioW) {
                fh = Math.min(h, Math.max(1, (int) Math.round((double) w * ratioH / ratioW)));
            } else {
                fw = Math.min(w, Math.max(1, (int) Math.round((double) h * ratioW / ratioH)));
            }
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (bitmap == null || d == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Bitmap pixels -> drawable bounds -> image matrix -> view (after padding).
        RectF r = new RectF(frame(bitmap.getWidth(), bitmap.getHeight()));
        Rect bounds = d.getBounds();
        Matrix m = new Matrix();
        m.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        m.postTranslate(bounds.left, bounds.top);
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        if (circle) {
            canvas.drawOval(r, framePaint);
        } else {
            canvas.drawRect(r, framePaint);
        }
    }
}
