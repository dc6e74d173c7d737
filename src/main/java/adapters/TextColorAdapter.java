/*
 * Turns an array of ARGB colour ints into square swatch views; getItem boxes the colour at a
 * position, and BackColorAdapter shares this unchanged.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * A square swatch for each colour of the list.
 */
public class TextColorAdapter extends BaseAdapter {
    Context context;
    int[] colors;

    public TextColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view can be reused, since every view this adapter makes is a plain View
        // whose size and colour are reset here.
        View swatch = convertView != null ? convertView : new View(context);
        // 48 dp in pixels: density 3.0 gives 144.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
