/*
 * Immutable value holding an app's display name, icon resource id and package name, with equality,
 * hashing and text built from all three fields.
 */
package app.moreapps;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppItem {
   public final String appName;
   public final int appIcon;
   public final String appPackageName;

   public MoreAppItem(String appName, int appIcon, String appPackageName) {
      this.appName = appName;
      this.appIcon = appIcon;
      this.appPackageName = appPackageName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MoreAppItem)) {
         return false;
      } else {
         MoreAppItem item = (MoreAppItem)other;
         // Intrinsics.areEqual treats two nulls as equal, so items with null names can still match
         // here.
         if (!Intrinsics.areEqual(this.appName, item.appName)) {
            return false;
         } else if (this.appIcon != item.appIcon) {
            return false;
         } else {
            return Intrinsics.areEqual(this.appPackageName, item.appPackageName);
         }
      }
   }

   @Override
   public int hashCode() {
      // Unlike equals, this needs both strings non-null. Example: name "a" (97), icon 5 and
      // package "b" (98) give (97*31+5)*31+98 = 93470.
      int nameHash = this.appName.hashCode();
      int icon = this.appIcon;
      return this.appPackageName.hashCode() + (nameHash * 31 + icon) * 31;
   }

   @Override
   public String toString() {
      // Output looks like SammMoreAppsModel(appName=a, appIcon=5, appPackageName=b).
      StringBuilder builder = new StringBuilder("SammMoreAppsModel(appName=");
      builder.append(this.appName);
      builder.append(", appIcon=");
      builder.append(this.appIcon);
      builder.append(", appPackageName=");
      builder.append(this.appPackageName);
      builder.append(')');
      return builder.toString();
   }
}
