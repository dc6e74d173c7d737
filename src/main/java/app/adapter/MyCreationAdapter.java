/*
 * Lists saved images by file path as square half-width cards, each drawing its image from the
 * path. Tapping a card opens a popup menu whose three actions share the file, set it as wallpaper
 * after a confirm dialog, or delete it after a confirm dialog. Deletion also removes the path from
 * the shared list and shows MyCreationActivity.emptyView once the list is empty. Tapping the
 * picture itself opens a dialog showing the image at full screen width. Every listener is created
 * in bindViewHolder and reads the position captured at bind time.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import al.c_2;

import bh.f_2;

import com.dorlabex.snappyselfieditor.app.R;
import com.dorlabex.snappyselfieditor.app.SplashExit.activities.MyCreationActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static long megabyte = 1024L * 1024L;
    private static long kilobyte = 1024L;
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    Context context;
    /**
     * The list passed in by the caller; deletions remove entries from this same object, so the
     * caller sees them too.
     */
    ArrayList<String> imagePaths;
    ArrayList<String> initialPaths = new ArrayList<String>();
    /**
     * Sized from initialPaths, which is still empty at that point, so it starts with no entries.
     */
    SparseBooleanArray checkedItems;
    /**
     * Shared by the wallpaper and delete actions; each action replaces it with a fresh builder
     * before showing it.
     */
    AlertDialog.Builder dialogBuilder;

    /**
     * Number of items
     */
    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /*
     * Inflates the creation item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a CreationViewHolder for every viewType.
        bindViewHolder((CreationViewHolder) holder, position);
    }

    public MyCreationAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        checkedItems = new SparseBooleanArray(initialPaths.size());
    }

    public void bindViewHolder(final CreationViewHolder holder, final int position) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;


        // Width and height are both half the screen width, making a square, for example 1080 px
        // wide gives 540 by 540 px; the third argument is the layout weight.
        holder.cardMain.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, context.getResources().getDisplayMetrics().widthPixels / 2, 17.0F));
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The popup is anchored to the tapped row, and its menu comes from popup_menu,
                // whose item ids must match the three cases below for any action to run.
                final PopupMenu popupMenu = new PopupMenu(context, holder.mainLayout);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            // Wraps the file path in a file URI and adds a text line naming the
                            // app and its store page; the chooser lets the user pick the receiving
                            // app.
                            case R.id.ic_share:

                                Intent LaunchIntent = new Intent(Intent.ACTION_SEND);
                                LaunchIntent.setType("image/*");
                                LaunchIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + context.getPackageName());
                                LaunchIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(position))));
                                context.startActivity(Intent.createChooser(LaunchIntent, "Share Image using"));

                                return true;

                            case R.id.ic_set:

                                dialogBuilder = new AlertDialog.Builder(context);
                                dialogBuilder.setMessage("Set image as wallpaper?");
                                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

                                        int fullHeight = context.getResources().getDisplayMetrics().heightPixels;
                                        int fullWidth = context.getResources().getDisplayMetrics().widthPixels;

                                        try {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // ARGB_8888 keeps full colour and alpha in the decoded
                                            // wallpaper bitmap.
                                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                            Bitmap bm = BitmapFactory.decodeFile(imagePaths.get(position), options);

                                            wallpaperManager.setBitmap(bm);
                                            // Asks for half the screen size, for example 1080 by
                                            // 1920 px gives 540 by 960 px, after the bitmap has
                                            // already been set.
                                            wallpaperManager.suggestDesiredDimensions(fullWidth / 2, fullHeight / 2);
                                            Toast.makeText(context, "Wallpaper Set", Toast.LENGTH_LONG).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });

                                dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                dialogBuilder.show();
                                return true;

                            case R.id.ic_delete:

                                dialogBuilder = new AlertDialog.Builder(context);
                                dialogBuilder.setMessage("Are you sure you want delete this?");
                                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The file is deleted only if it still exists, but the
                                        // path is removed from the list either way, so a file
                                        // already gone from disk still drops out of the grid.
                                        File file = new File(imagePaths.get(position));
                                        if (file.exists())
                                            file.delete();

                                        // Removes by the position captured when this row was
                                        // bound.
                                        imagePaths.remove(position);
                                        c();

                                        // After the last item is removed, the activity's static
                                        // empty view is made visible.
                                        if (imagePaths.size() == 0) {
                                            MyCreationActivity.emptyView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                dialogBuilder.show();
                                return true;

                        }

                        // Any other menu id is reported as not handled.
                        return false;
                    }
                });

                popupMenu.c();

            }
        });


        c_2.b(context).a(imagePaths.get(position)).a(((f_2) new f_2().a(R.mipmap.ic_launcher)).f()).a(holder.imageView);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                // A transparent background so only the image layout shows, with the entry and exit
                // animation taken from the DialogAnimation style.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                dialog.requestWindowFeature(1);
                dialog.cancel();
                dialog.getWindow().setFlags(1024, 1024);
                dialog.setContentView(R.layout.creation_image);

                ImageView full_image = (ImageView) dialog.findViewById(R.id.iv_creationzoom);

                // The preview is square at full screen width, for example 1080 by 1080 px, with
                // layout weight 17.
                full_image.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().widthPixels, 17.0F));

                // The stored path is parsed directly as the image URI.
                full_image.setImageURI(Uri.parse(imagePaths.get(position)));

                dialog.show();
            }
        });
    }


    public CreationViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context rather than the adapter's field to inflate mycreation_item.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View sponsorView = inflater.inflate(R.layout.mycreation_item, parent, false);
        CreationViewHolder sponsorMainLabelViewHolder = new CreationViewHolder(sponsorView);
        return sponsorMainLabelViewHolder;
    }

    /**
     * Holds the views of one row, looked up by id once when the row is created; all click handling
     * is attached later in bindViewHolder.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {

        CardView cardMain;

        ImageView deleteButton, shareButton, setButton, imageView;
        LinearLayout mainLayout;

        public CreationViewHolder(View itemView) {
            super(itemView);
            cardMain = (CardView) itemView.findViewById(R.id.cv_main);
            imageView = (ImageView) itemView.findViewById(R.id.iv_creationimage);

            deleteButton = (ImageView) itemView.findViewById(R.id.ic_delete);
            shareButton = (ImageView) itemView.findViewById(R.id.ic_share);
            setButton = (ImageView) itemView.findViewById(R.id.ic_set);

            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_cre);

        }

    }

}
