package com.dorlabex.snappyselfieditor.app;

import android.graphics.Bitmap;

/**
 * The bitmap handed between screens: the picked image goes to CropActivity, and the cropped
 * result goes to EditActivity.
 */
public class ImageStore {
    public static Bitmap bitmap;
}
