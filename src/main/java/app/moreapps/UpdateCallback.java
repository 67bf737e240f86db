package app.moreapps;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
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
            AppUpdateInfo updateInfo = (AppUpdateInfo)result;
            // The flow is resumed only for an update already in progress. Other codes, or a missing
            // updateManager, do nothing.
            if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
               AppUpdateManager updateManager = activity.updateManager;
               if (updateManager != null) {
                  // Same arguments as the default branch, so both paths start the flow the same
                  // way.
                  try {
                     updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 2000);
                  } catch (IntentSender.SendIntentException e) {
                     Log.e("Update", "Update flow could not start", e);
                  }
               }
            }
            return;
         }
         default: {
            AppUpdateInfo updateInfo = (AppUpdateInfo)result;
            int availability = updateInfo.updateAvailability();
            // Proceeds on an available update, or on one in progress when the immediate update type
            // is allowed. Every other case only logs.
            if (availability != UpdateAvailability.UPDATE_AVAILABLE && (availability != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS || !updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)))) {
               Log.d("Update", "No Update available");
            } else {
               Log.d("Update", "Update available");
               AppUpdateManager updateManager = activity.updateManager;
               Intrinsics.checkNotNull(updateManager);
               try {
                  updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 2000);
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
