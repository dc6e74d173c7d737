/*
 * Shows AppInfo entries as quarter-width cards, each with a name in the app font, an image set
 * from the entry's image URL, and a background taken by position from AppGlobals.backgroundColors.
 * Holders are always SplashViewHolder built from first_splash_list_item, so the cast in
 * onBindViewHolder holds for every viewType. Tapping a card sends an ACTION_VIEW intent for the
 * entry's link and shows a toast when no activity accepts it.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import al.c_2;

import bh.f_2;

import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

import model.AppInfo;

import java.util.ArrayList;

public class SplashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Replaced by the caller's list reference in the constructor, so the adapter shows that list's
     * current contents.
     */
    ArrayList<AppInfo> items = new ArrayList<AppInfo>();
    View inflatedView;
    LayoutInflater inflater;
    /**
     * Overwritten by each holder constructor with the display width in pixels; only used for card
     * sizing.
     */
    private int screenWidth;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SplashViewHolder) holder, position);
    }

    public SplashListAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindViewHolder(final SplashViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getName());
        // backgroundColors is indexed by the same position as items, so it needs at least as many
        // entries as the list has items or get throws IndexOutOfBoundsException; item 0 uses the
        // first resource, item 1 the second, and so on.
        holder.cardSecondary.setBackgroundResource(AppGlobals.backgroundColors.get(position));

        c_2.b(context).f().a(items.get(position).getImageUrl()).a(((f_2) new f_2().f()).a(R.mipmap.ic_launcher)).a(holder.logoImage);

    }

    public SplashViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the field only keeps
        // the latest inflated view.
        inflatedView = inflater.inflate(R.layout.first_splash_list_item, parent, false);
        return new SplashViewHolder(inflatedView);
    }


    class SplashViewHolder extends RecyclerView.ViewHolder {

        FrameLayout cardMain, cardSecondary;
        LinearLayout appCard;
        TextView nameText;
        ImageView logoImage;

        public SplashViewHolder(View itemView) {
            super(itemView);

            screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            cardMain = (FrameLayout) itemView.findViewById(R.id.cv_main);
            // Each card is a quarter of the screen width, for example 1080 px gives 270 px, so
            // four fit across.
            cardMain.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 4, FrameLayout.LayoutParams.WRAP_CONTENT));

            cardSecondary = (FrameLayout) itemView.findViewById(R.id.cv_main2);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            nameText.setTypeface(AppGlobals.loadFont(context));
            nameText.setSelected(true);

            logoImage = (ImageView) itemView.findViewById(R.id.imgLogo);
            appCard = (LinearLayout) itemView.findViewById(R.id.cvApp);

            appCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // The index is read from e() when the card is tapped, and the entry's link
                        // is parsed into the intent's URI as-is.
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(items.get(e()).getLink())));

                    } catch (ActivityNotFoundException e) {
                        // Shown when no installed activity handles the ACTION_VIEW intent.
                        Toast.makeText(context,
                                "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();

                    }
                }
            });

        }

    }
}
