package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that fills the whole sticker layer and draws its bitmap through a matrix, so it can be
 * moved, scaled and rotated. In edit mode it shows a border, a delete handle at the bitmap's
 * top-left corner and a scale/rotate handle at its bottom-right corner. Touches outside the
 * bitmap and its handles are not consumed, so they fall through to the views below.
 */
public class StickerView extends View {
    /** Callbacks for the screen that owns the sticker. */
    public interface OperationListener {
        void onRemove();

        void onSelect(StickerView sticker);

        void onBringToFront(StickerView sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Drawn radius of the handles. */
    private final float handleRadius;
    /** Touch radius of the handles, twice the drawn radius. */
    private final float touchRadius;
    /** Smallest on-screen side the scale handle may shrink the bitmap to. */
    private final float minSize;
    private Bitmap bitmap;
    private boolean inEdit;
    /** False until the matrix has centred the current bitmap in a view with a size. */
    private boolean placed;
    private OperationListener listener;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchRadius = 24 * density;
        minSize = 2 * touchRadius;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        rotatePaint.setColor(Color.BLUE);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    /** Sets the sticker image; it is centred again the next time the view has a size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeBitmap();
    }

    /** Centres the bitmap at its own size, scaled down to fit if it is larger than the view. */
    private void placeBitmap() {
        if (placed || bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /** Corners of the transformed bitmap: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        placeBitmap();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * next], c[2 * next + 1], borderPaint);
        }
        canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
        float arm = handleRadius * 0.45f;
        canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, crossPaint);
        canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, crossPaint);
        canvas.drawCircle(c[4], c[5], handleRadius, rotatePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        placeBitmap();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                float[] c = corners();
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= touchRadius) {
                    if (listener != null) {
                        listener.onRemove();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= touchRadius) {
                    mode = MODE_SCALE_ROTATE;
                } else if (containsPoint(x, y)) {
                    mode = MODE_DRAG;
                    if (!inEdit && listener != null) {
                        listener.onSelect(this);
                        listener.onBringToFront(this);
                    }
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean active = mode != MODE_NONE;
                mode = MODE_NONE;
                return active;
            default:
                return mode != MODE_NONE;
        }
    }

    /** True when (x, y) lies on the bitmap as currently transformed. */
    private boolean containsPoint(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    /**
     * Scales and rotates around the bitmap's centre so the handle follows the finger moving from
     * (lastX, lastY) to (x, y). Shrinking stops once the shorter side reaches minSize.
     */
    private void scaleAndRotate(float x, float y) {
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        float cx = center[0];
        float cy = center[1];
        float oldDistance = (float) Math.hypot(lastX - cx, lastY - cy);
        float newDistance = (float) Math.hypot(x - cx, y - cy);
        if (oldDistance < 1f || newDistance < 1f) {
            return;
        }
        float scale = newDistance / oldDistance;
        float[] c = corners();
        float side = (float) Math.min(Math.hypot(c[2] - c[0], c[3] - c[1]), Math.hypot(c[6] - c[0], c[7] - c[1]));
        if (scale < 1f && side > 0f) {
            scale = Math.max(scale, Math.min(1f, minSize / side));
        }
        float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(degrees, cx, cy);
    }
}
