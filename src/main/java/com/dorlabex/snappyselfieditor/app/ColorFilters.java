package com.dorlabex.snappyselfieditor.app;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Color filters for the adjustment SeekBars, which run from 0 to 255. Progress 0 always gives the
 * identity matrix, so resetting a bar to 0 leaves the photo unchanged; higher values give a
 * stronger change.
 */
public class ColorFilters {
    private static final float MAX_PROGRESS = 255f;

    /**
     * Adds progress / 255 * 100 to the red, green and blue channels: 0 adds nothing, 255 adds 100.
     */
    public static ColorFilter brightness(int progress) {
        float offset = fraction(progress) * 100f;
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * Scales each channel around 128 by 1 + progress / 255: 0 is unchanged, 255 doubles the
     * distance from mid grey.
     */
    public static ColorFilter contrast(int progress) {
        float scale = 1f + fraction(progress);
        float offset = 128f * (1f - scale);
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * Adds colour: 0 keeps the saturation as it is, 255 doubles it.
     */
    public static ColorFilter saturation(int progress) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + fraction(progress));
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Rotates the hue by progress / 255 * 360 degrees, keeping luminance. 0 is unchanged, and 255
     * is a full turn, which is again (almost) unchanged; 128 is about 180 degrees.
     */
    public static ColorFilter hue(float progress) {
        double radians = Math.toRadians(Math.max(0f, Math.min(MAX_PROGRESS, progress)) / MAX_PROGRESS * 360f);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Luminance weights for red, green and blue.
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Progress as a fraction from 0 to 1, clamped to the SeekBar range. */
    private static float fraction(int progress) {
        return Math.max(0, Math.min(255, progress)) / MAX_PROGRESS;
    }
}
