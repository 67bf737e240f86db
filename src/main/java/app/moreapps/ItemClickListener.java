/*
 * Routes a row tap to the listener of the adapter that built the row. Each constructor records the
 * adapter and the row position and fixes a type code of 0, 1 or 2. onClick switches on that code
 * and casts the stored target back to the matching adapter. It then passes the position, or the
 * item at that position, to that adapter's listener field.
 */
package app.moreapps;

import android.view.View;

import app.listeners.MoreAppsListener;
import app.listeners.WallpaperSelectionListener;
import app.settings.SettingAdapter;
import app.wallpaper.WallpaperAdapter;

/** Click listener shared by the more-apps, settings and wallpaper lists; type selects the target. */
public final class ItemClickListener implements View.OnClickListener {
   /**
    * 0 is for MoreAppsAdapter, 1 for SettingAdapter and 2 for WallpaperAdapter; the default branch
    * handles 2.
    */
   public final int type;
   public final Object target;
   public final int position;

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            MoreAppsAdapter adapter = (MoreAppsAdapter)this.target;
            MoreAppsListener listener = adapter.listener;
            // The item is looked up only at click time, so the list must still hold this position
            // when the tap happens.
            MoreAppItem item = adapter.moreAppsArray.get(position);
            listener.onAppClick(item);
            return;
         }
         case 1: {
            SettingAdapter adapter = (SettingAdapter)this.target;
            adapter.listener.onSettingItemClick(position);
            return;
         }
         default: {
            WallpaperAdapter adapter = (WallpaperAdapter)this.target;
            WallpaperSelectionListener listener = adapter.listener;
            listener.openFullScreen(position, adapter.wallpaperArray.get(position));
            return;
         }
      }
   }

   public ItemClickListener(MoreAppsAdapter target, int position) {
      this.type = 0;
      this.target = target;
      this.position = position;
   }

   public ItemClickListener(SettingAdapter target, int position) {
      this.type = 1;
      this.target = target;
      this.position = position;
   }

   public ItemClickListener(WallpaperAdapter target, int position) {
      this.type = 2;
      this.target = target;
      this.position = position;
   }
}
