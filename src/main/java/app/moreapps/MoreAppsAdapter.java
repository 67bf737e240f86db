/*
 * Fills a list with one row per app entry. Each bind sets the name and loads the icon through
 * Glide, with a progress placeholder and a fallback icon. It plays an entry animation for
 * positions not yet reached and attaches an ItemClickListener that passes icon taps to listener
 * with the bound item. lastPosition is the only state carried from one bind to the next.
 */
package app.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.m10.m20.m30.m40.samsung.wallpaper.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.listeners.MoreAppsListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView adapter for MoreAppItem rows. onCreateViewHolder inflates a row, onBindViewHolder
 * binds name, icon, entry animation and click listener, and getItemCount reports the list size.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final ArrayList<MoreAppItem> moreAppsArray;
   public final MoreAppsListener listener;
   /**
    * Highest position animated so far; it starts at -1 so that position 0 counts as new.
    */
   public int lastPosition;

   public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> moreAppsArray, MoreAppsListener listener) {
      this.context = context;
      this.moreAppsArray = moreAppsArray;
      this.listener = listener;
      this.lastPosition = -1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself.
      return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_samm, parent, false));
   }

   /**
    * Cancels any row animation started in onBindViewHolder on this holder's view.
    */
   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      ((AppViewHolder)viewHolder).itemView.clearAnimation();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AppViewHolder holder = (AppViewHolder)viewHolder;
      MoreAppItem item = this.moreAppsArray.get(position);
      ((TextView)holder.itemView.findViewById(R.id.app_name)).setText(item.appName);
      boolean failed;
      String message;
      // The labeled block sets failed and message together. A thrown exception breaks out with
      // failed true and a message, while normal completion falls through to failed false and no
      // message.
      loadIcon: {
         try {
            Glide.with(context).load(item.appIcon).transform(new CenterCrop()).placeholder(R.drawable.w_custom_progressbar).error(R.drawable.icon_android).into((ImageView)holder.itemView.findViewById(R.id.app_icon));
         } catch (Exception e) {
            // Only an exception thrown synchronously by the Glide call chain reaches this catch.
            message = e instanceof FileNotFoundException ? "File Not Found" : "Error";
            failed = true;
            break loadIcon;
         }

         failed = false;
         message = null;
      }

      // Failure shows a short toast and sets the fallback icon directly.
      if (failed) {
         Intrinsics.checkNotNullParameter(context, "<this>");
         Intrinsics.checkNotNullParameter(message, "msg");
         Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
         ((ImageView)holder.itemView.findViewById(R.id.app_icon)).setImageResource(R.drawable.icon_android);
      }

      View itemView = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
      // Animate each row only the first time it scrolls into view
      if (position > this.lastPosition) {
         itemView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.animation3));
         this.lastPosition = position;
      }

      ((ImageView)holder.itemView.findViewById(R.id.app_icon)).setOnClickListener(new ItemClickListener(this, position));
   }

   @Override
   public int getItemCount() {
      return this.moreAppsArray.size();
   }

   public final class AppViewHolder extends RecyclerView.ViewHolder {
      public AppViewHolder(View view) {
         super(view);
      }
   }
}
