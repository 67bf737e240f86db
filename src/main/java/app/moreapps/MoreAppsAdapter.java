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

import com.bumptech.glide.g_2;
import com.m10.m20.m30.m40.samsung.wallpaper.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Objects;

import app.listeners.MoreAppsListener;

import p2.i_2;
import p2.l_2;

/**
 * RecyclerView adapter for MoreAppItem rows. d inflates a row, c binds name, icon, entry animation
 * and click listener, and a reports the list size.
 */
public final class MoreAppsAdapter extends RecyclerView.d_2 {
   public final Context context;
   public final ArrayList<MoreAppItem> moreAppsArray;
   public final MoreAppsListener listener;
   public int lastPosition;

   public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> moreAppsArray, MoreAppsListener listener) {
      this.context = context;
      this.moreAppsArray = moreAppsArray;
      this.listener = listener;
      // Starting at -1 lets the first bound row, position 0, animate.
      this.lastPosition = -1;
   }

   @Override
   public RecyclerView.a0_2 d(ViewGroup parent, int viewType) {
      return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_samm, parent, false));
   }

   /**
    * Cancels any row animation started in c on this holder's view.
    */
   @Override
   public void e(RecyclerView.a0_2 viewHolder) {
      ((AppViewHolder)viewHolder).a.clearAnimation();
   }

   @Override
   public void c(RecyclerView.a0_2 viewHolder, int position) {
      AppViewHolder holder = (AppViewHolder)viewHolder;
      Context context = this.context;
      MoreAppItem item = this.moreAppsArray.get(position);
      ((TextView)holder.a.findViewById(R.id.app_name)).setText(item.appName);
      boolean failed;
      String message;
      // Any exception from the image load breaks out with failed set. FileNotFoundException gets
      // its own message, all others "Error".
      loadIcon: {
         try {
            y2.a_2 request = com.bumptech.glide.b_2.d(context).l(item.appIcon);
            Objects.requireNonNull(request);
            ((g_2)((g_2)((g_2)request.q(l_2.c, new i_2())).i(R.drawable.w_custom_progressbar)).e(R.drawable.icon_android)).v((ImageView)holder.a.findViewById(R.id.app_icon));
         } catch (Exception e) {
            message = e instanceof FileNotFoundException ? "File Not Found" : "Error";
            failed = true;
            break loadIcon;
         }

         // Reached only when the whole load chain returned without throwing.
         failed = false;
         message = null;
      }

      // Failure shows a short toast (duration 0 is Toast.LENGTH_SHORT) and sets the fallback icon
      // directly.
      if (failed) {
         x.e_2.e(context, "<this>");
         x.e_2.e(message, "msg");
         Toast.makeText(context, message, 0).show();
         ((ImageView)holder.a.findViewById(R.id.app_icon)).setImageResource(R.drawable.icon_android);
      }

      View itemView = holder.a;
      x.e_2.d(itemView, "holder.itemView");
      // Animate each row only the first time it scrolls into view
      if (position > this.lastPosition) {
         itemView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.animation3));
         // lastPosition only grows, so scrolling back never replays the animation. For example,
         // binding 0, 1, 2 animates each row, but binding 1 again does not.
         this.lastPosition = position;
      }

      ((ImageView)holder.a.findViewById(R.id.app_icon)).setOnClickListener(new ItemClickListener(this, position));
   }

   @Override
   public int a() {
      return this.moreAppsArray.size();
   }

   public final class AppViewHolder extends RecyclerView.a0_2 {
      public AppViewHolder(View view) {
         super(view);
      }
   }
}
