// Stand-in for the Android support library's PopupMenu: the platform PopupMenu, with c() to show it.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    /** Shows the menu. */
    public void c() {
        show();
    }
}
