/*
 * Supplies one "Abc" preview per font asset path, drawn in that font; getItem gives back the path
 * for the chosen position, and getItemId is just the position.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A sample word in each font of the list; paths are asset paths such as "fonts/DejaVuSans.ttf".
 */
public class FontAdapter extends BaseAdapter {
    Context context;
    String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; every property is set again below,
        // so nothing from its previous position carries over.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // In a HorizontalListView, a MATCH_PARENT height fills the row's inner height and the
        // WRAP_CONTENT width follows the text plus padding.
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(16, 0, 16, 0);
        textView.setTextSize(20);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText("Abc");
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        return textView;
    }
}
