package adapters;

import android.content.Context;

/**
 * Swatches for the text background colours; shown the same way as the text colours.
 */
public class BackColorAdapter extends TextColorAdapter {
    public BackColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }
}
