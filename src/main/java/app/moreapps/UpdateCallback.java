package app.moreapps;

import android.util.Log;

import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity;

/**
 * Success listener for update checks; type 0 handles an update flow in progress,
 * any other type handles a fresh availability check.
 */
public final class UpdateCallback implements a7.c_2 {
   public final int type;
   public final SammHomeActivity activity;

   @Override
   public final void a(Object result) {
      switch (this.type) {
         case 0: {
            SammHomeActivity activity = this.activity;
            q6.a_2 updateInfo = (q6.a_2)result;
            // The flow is resumed only for availability code 3. Other codes, or a missing
            // updateManager, do nothing.
            if (updateInfo.a == 3) {
               q6.b_2 updateManager = activity.updateManager;
               if (updateManager != null) {
                  // Same arguments as the default branch, so both paths start the flow the same
                  // way.
                  updateManager.b(updateInfo, 1, activity, 2000);
               }
            }
            return;
         }
         default: {
            SammHomeActivity activity = this.activity;
            q6.a_2 updateInfo = (q6.a_2)result;
            int availability = updateInfo.a;
            // Proceeds on code 2, or on code 3 when q6.c_2.c(1) yields a non-null result. Every
            // other case only logs.
            if (availability != 2 && (availability != 3 || updateInfo.a(q6.c_2.c(1)) == null)) {
               Log.d("Update", "No Update available");
            } else {
               Log.d("Update", "Update available");
               q6.b_2 updateManager = activity.updateManager;
               x.e_2.c(updateManager);
               updateManager.b(updateInfo, 1, activity, 2000);
            }
            return;
         }
      }
   }

   public UpdateCallback(SammHomeActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }
}
