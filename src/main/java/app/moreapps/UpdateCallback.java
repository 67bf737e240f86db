package app.moreapps;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success listener for update checks; type 0 handles an update flow in progress,
 * any other type handles a fresh availability check.
 */
public final class UpdateCallback implements OnSuccessListener {
   public final int type;
   public final SammHomeActivity activity;

   @Override
   public final void onSuccess(Object result) {
      switch (this.type) {
         case 0: {
            SammHomeActivity activity = this.activity;
            AppUpdateInfo updateInfo = (AppUpdateInfo)result;
            // The flow is resumed only for availability code 3. Other codes, or a missing
            // updateManager, do nothing.
            if (updateInfo.updateAvailability() == 3) {
               AppUpdateManager updateManager = activity.updateManager;
               if (updateManager != null) {
                  // Same arguments as the default branch, so both paths start the flow the same
                  // way.
                  try {
                     updateManager.startUpdateFlowForResult(updateInfo, 1, activity, 2000);
                  } catch (IntentSender.SendIntentException e) {
                     Log.e("Update", "Update flow could not start", e);
                  }
               }
            }
            return;
         }
         default: {
            SammHomeActivity activity = this.activity;
            AppUpdateInfo updateInfo = (AppUpdateInfo)result;
            int availability = updateInfo.updateAvailability();
            // Proceeds on code 2, or on code 3 when the immediate update type is allowed. Every
            // other case only logs.
            if (availability != 2 && (availability != 3 || !updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)))) {
               Log.d("Update", "No Update available");
            } else {
               Log.d("Update", "Update available");
               AppUpdateManager updateManager = activity.updateManager;
               Intrinsics.checkNotNull(updateManager);
               try {
                  updateManager.startUpdateFlowForResult(updateInfo, 1, activity, 2000);
               } catch (IntentSender.SendIntentException e) {
                  Log.e("Update", "Update flow could not start", e);
               }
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
