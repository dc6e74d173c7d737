// Stand-in for the SimpleCropView library's CropImageView: an ImageView that keeps its bitmap,
// outlines a crop frame of the chosen ratio that a drag moves or resizes by a corner, rotates by
// quarter turns and cuts the frame out.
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
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { FREE, FIT_IMAGE, CIRCLE, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    /** Smallest side a resize leaves, in bitmap pixels. */
    private static final float MIN_SIZE = 16;

    private Bitmap bitmap;
    /** Frame ratio; 0:0 means the whole image. */
    private int ratioW;
    private int ratioH;
    private boolean circle;
    /** Keeps the photo's own ratio on resize (original mode). */
    private boolean fitImage;
    /** The frame, in bitmap pixels. */
    private RectF frame;
    /** While dragging: the last touch in bitmap pixels, and the corner held (-1: moving the frame). */
    private float lastX, lastY;
    private int corner = -1;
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
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        circle = mode == CropMode.CIRCLE;
        fitImage = mode == CropMode.FIT_IMAGE;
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
        fitImage = false;
        setRatio(w, h);
        invalidate();
    }

    private void setRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
        resetFrame();
    }

    private void resetFrame() {
        frame = bitmap == null ? null : new RectF(frame(bitmap.getWidth(), bitmap.getHeight()));
    }

    /** Width over height that a resize keeps, or 0 for any shape. */
    private float ratio() {
        if (fitImage) {
            return (float) bitmap.getWidth() / bitmap.getHeight();
        }
        return ratioW > 0 && ratioH > 0 ? (float) ratioW / ratioH : 0;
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

    /** The frame cut from the kept bitmap (circle mode: transparent outside), or null. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect f = new Rect();
        frame.round(f);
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

    /** Bitmap pixels -> drawable bounds -> image matrix -> view (after padding); null with no image. */
    private Matrix toView() {
        Drawable d = getDrawable();
        if (bitmap == null || d == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        Rect bounds = d.getBounds();
        Matrix m = new Matrix();
        m.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        m.postTranslate(bounds.left, bounds.top);
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    /** A drag inside the frame moves it; a drag from a corner resizes it; it stays inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix m = toView();
        if (m == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        m.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            RectF r = new RectF(frame);
            m.mapRect(r);
            float[] xs = {r.left, r.right, r.left, r.right};
            float[] ys = {r.top, r.top, r.bottom, r.bottom};
            float reach = 24 * getResources().getDisplayMetrics().density;
            corner = -1;
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(event.getX() - xs[i], event.getY() - ys[i]) <= reach) {
                    corner = i;
                }
            }
            if (corner < 0 && !frame.contains(p[0], p[1])) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && corner < 0) {
            float dx = Math.max(-frame.left, Math.min(w - frame.right, p[0] - lastX));
            float dy = Math.max(-frame.top, Math.min(h - frame.bottom, p[1] - lastY));
            frame.offset(dx, dy);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The opposite corner stays; the held one follows the touch on its own side of it.
            boolean left = corner % 2 == 0;
            boolean top = corner < 2;
            float ax = left ? frame.right : frame.left;
            float ay = top ? frame.bottom : frame.top;
            float maxW = left ? ax : w - ax;
            float maxH = top ? ay : h - ay;
            float min = Math.min(MIN_SIZE, Math.min(maxW, maxH));
            float fw = Math.min(maxW, Math.max(min, left ? ax - p[0] : p[0] - ax));
            float fh = Math.min(maxH, Math.max(min, top ? ay - p[1] : p[1] - ay));
            float ratio = ratio();
            if (ratio > 0) {
                fw = Math.min(maxW, Math.max(fw, fh * ratio));
                fh = fw / ratio;
                if (fh > maxH) {
                    fh = maxH;
                    fw = fh * ratio;
                }
            }
            frame.set(left ? ax - fw : ax, top ? ay - fh : ay, left ? ax : ax + fw, top ? ay : ay + fh);
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix m = toView();
        if (m == null) {
            return;
        }
        RectF r = new RectF(frame);
        m.mapRect(r);
        if (circle) {
            canvas.drawOval(r, framePaint);
        } else {
            canvas.drawRect(r, framePaint);
        }
    }
}
