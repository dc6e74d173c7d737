package adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The effect thumbnails; shown the same way as sticker thumbnails.
 */
public class EffectAdapter extends StickerAdapter {
    public EffectAdapter(Context context, ArrayList<Integer> resIds) {
        super(context, resIds);
    }
}
