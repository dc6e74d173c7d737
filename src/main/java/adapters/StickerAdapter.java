/*
 * Adapts a list of drawable resource ids to fixed-size square image views; getItem returns the id
 * at a position and getItemId the position itself, and EffectAdapter reuses all of this unchanged.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Thumbnails of drawable resources for the editor's horizontal lists, one square image per id.
 */
public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> resIds;

    public StickerAdapter(Context context, ArrayList<Integer> resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 56 dp in pixels, truncated: density 2.0 gives 112, and density 1.33 gives 74 from 74.48.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setPadding(4, 4, 4, 4);
        // FIT_CENTER keeps the drawable's aspect ratio inside the square minus the 4-pixel
        // padding.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(resIds.get(position));
        return imageView;
    }
}
