/*
 * Shows a list of AppInfo entries as fixed-width cards, each with the entry's name in the app font
 * and an image set from its image URL. onCreateViewHolder always builds an ExitViewHolder from
 * exit_list_item, so onBindViewHolder can cast without checking viewType. Tapping a card fires an
 * ACTION_VIEW intent for the entry's link, and a toast is shown when no activity can handle it.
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

public class ExitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads whatever the caller later puts in it once RecyclerView is told to refresh.
     */
    ArrayList<AppInfo> items = new ArrayList<AppInfo>();
    View inflatedView;
    LayoutInflater inflater;
    /**
     * Written by every holder constructor on the outer adapter, so all cards share the latest
     * display width.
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
        // The cast holds because inflateHolder is the only factory and returns an ExitViewHolder
        // for every viewType.
        bindViewHolder((ExitViewHolder) holder, position);
    }

    public ExitListAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindViewHolder(final ExitViewHolder holder, final int position) {

        // Name and image are both read from the same position, so a row always shows one entry's
        // data.
        holder.nameText.setText(items.get(position).getName());

        c_2.b(context).f().a(items.get(position).getImageUrl()).a(((f_2) new f_2().f()).a(R.mipmap.ic_launcher)).a(holder.logoImage);

    }

    public ExitViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the field
        // only keeps the most recently inflated view.
        inflatedView = inflater.inflate(R.layout.exit_list_item, parent, false);
        return new ExitViewHolder(inflatedView);
    }

    class ExitViewHolder extends RecyclerView.ViewHolder {

        FrameLayout cardMain, cardSecondary;
        LinearLayout appCard;
        TextView nameText;
        ImageView logoImage;

        public ExitViewHolder(View itemView) {
            super(itemView);

            screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            cardMain = (FrameLayout) itemView.findViewById(R.id.cv_main);
            // Each card is a third of the screen width, for example 1080 px gives 360 px, with
            // height wrapping its content.
            cardMain.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 3, FrameLayout.LayoutParams.WRAP_CONTENT));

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
                        // The index comes from e() at the moment of the click, not from the bind
                        // position, and the link string is parsed as-is into the intent's URI.
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(items.get(e()).getLink())));

                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed activity accepts the ACTION_VIEW intent for
                        // the link.
                        Toast.makeText(context,
                                "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();

                    }
                }
            });

        }

    }

}
