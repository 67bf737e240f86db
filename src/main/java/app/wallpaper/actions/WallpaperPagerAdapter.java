/*
 * RecyclerView adapter that shows one full-page image per WallpaperItem, loading each item's url
 * with Glide into the page's ImageView. The context and list are taken at construction and read on
 * every bind; the list is held by reference, so the item count and bindings follow whatever it
 * currently holds.
 */
package app.wallpaper.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperItem;

import com.bumptech.glide.Glide;
import com.m10.m20.m30.m40.samsung.wallpaper.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WallpaperPagerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WallpaperItem> wallpapers;

    public WallpaperPagerAdapter(Context context, ArrayList<WallpaperItem> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        // One page per list entry; an empty list shows no pages.
        return this.wallpapers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_samm, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026ager_samm, parent, false)");
        return new WallpaperPageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and lies within 0 to getItemCount() - 1.
        WallpaperItem item = this.wallpapers.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "wallpaperArray[position]");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "model");
        try {
            // Glide shows error_img if the load fails later; the catch below only handles
            // exceptions thrown while the request is being set up.
            Glide.with(context).load(item.url).error(R.drawable.error_img)
                    .into((ImageView) holder.itemView.findViewById(R.id.imageView_viewpager));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so the toast always has
            // text.
            String message = String.valueOf(e.getMessage());
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(message, "msg");
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            ((ImageView) holder.itemView.findViewById(R.id.imageView_viewpager)).setImageResource(R.drawable.error_img);
        }
    }

    /**
     * Holds no view references, so each bind looks up imageView_viewpager on itemView again.
     */
    public final class WallpaperPageHolder extends RecyclerView.ViewHolder {
        public WallpaperPageHolder(View view) {
            super(view);
        }
    }
}
