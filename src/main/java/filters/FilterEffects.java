package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The 16 photo effects offered in the editor's effect list. Each method returns a new ARGB_8888
 * bitmap of the same size as src and leaves src unchanged. The context is not used.
 */
public class FilterEffects {

    /** Grayscale. */
    public Bitmap effect0(Context context, Bitmap src) {
        return apply(src, saturation(0f));
    }

    /** Sepia. */
    public Bitmap effect1(Context context, Bitmap src) {
        return apply(src, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Negative. */
    public Bitmap effect2(Context context, Bitmap src) {
        return apply(src, channels(-1f, -1f, -1f, 255f));
    }

    /** Warm: more red, less blue. */
    public Bitmap effect3(Context context, Bitmap src) {
        return apply(src, channels(1.2f, 1.05f, 0.8f, 0f));
    }

    /** Cool: less red, more blue. */
    public Bitmap effect4(Context context, Bitmap src) {
        return apply(src, channels(0.8f, 1.05f, 1.2f, 0f));
    }

    /** High contrast. */
    public Bitmap effect5(Context context, Bitmap src) {
        return apply(src, contrast(1.6f));
    }

    /** Vintage: faded, low contrast, slightly yellow. */
    public Bitmap effect6(Context context, Bitmap src) {
        ColorMatrix matrix = saturation(0.6f);
        matrix.postConcat(contrast(0.7f));
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, 20,
                0, 1, 0, 0, 10,
                0, 0, 1, 0, -15,
                0, 0, 0, 1, 0}));
        return apply(src, matrix);
    }

    /** Polaroid: punchier colours, a little brighter. */
    public Bitmap effect7(Context context, Bitmap src) {
        ColorMatrix matrix = saturation(1.4f);
        matrix.postConcat(contrast(1.1f));
        matrix.postConcat(channels(1f, 1f, 1f, 15f));
        return apply(src, matrix);
    }

    /** Black and white with strong contrast. */
    public Bitmap effect8(Context context, Bitmap src) {
        ColorMatrix matrix = saturation(0f);
        matrix.postConcat(contrast(2.5f));
        return apply(src, matrix);
    }

    /** Red boost. */
    public Bitmap effect9(Context context, Bitmap src) {
        return apply(src, channels(1.5f, 1f, 1f, 0f));
    }

    /** Green boost. */
    public Bitmap effect10(Context context, Bitmap src) {
        return apply(src, channels(1f, 1.5f, 1f, 0f));
    }

    /** Blue boost. */
    public Bitmap effect11(Context context, Bitmap src) {
        return apply(src, channels(1f, 1f, 1.5f, 0f));
    }

    /** Brighter. */
    public Bitmap effect12(Context context, Bitmap src) {
        return apply(src, channels(1f, 1f, 1f, 50f));
    }

    /** Darker. */
    public Bitmap effect13(Context context, Bitmap src) {
        return apply(src, channels(0.6f, 0.6f, 0.6f, 0f));
    }

    /** Double saturation. */
    public Bitmap effect14(Context context, Bitmap src) {
        return apply(src, saturation(2f));
    }

    /** Half saturation. */
    public Bitmap effect15(Context context, Bitmap src) {
        return apply(src, saturation(0.5f));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /** Scales the distance of each channel from 128. */
    private static ColorMatrix contrast(float scale) {
        float offset = 128f * (1f - scale);
        return channels(scale, scale, scale, offset);
    }

    /** Scales red, green and blue separately and adds the same offset to each. */
    private static ColorMatrix channels(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Shared helper: draws src into a new bitmap of its size through the matrix. */
    private static Bitmap apply(Bitmap src, ColorMatrix colorMatrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
