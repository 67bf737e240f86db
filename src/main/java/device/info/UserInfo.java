/*
 * Immutable user entry for a crash report session, holding only an identifier. equals matches any
 * CrashReport.Session.User whose identifier is equal.
 */
package device.info;

public final class UserInfo extends CrashReport.Session.User {
   public final String identifier;

   public UserInfo(String identifier, UserInfoBuilder builder) {
      this.identifier = identifier;
   }

   @Override
   public String getIdentifier() {
      return this.identifier;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof CrashReport.Session.User) {
         CrashReport.Session.User user = (CrashReport.Session.User)other;
         return this.identifier.equals(user.getIdentifier());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The identifier must be non-null. Example: identifier "b" (hash 98) gives 98 ^ 1000003 =
      // 999969.
      return this.identifier.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("User{identifier=");
      builder.append(this.identifier);
      builder.append("}");
      return builder.toString();
   }
}
