/*
 * Immutable OS details for session info: a release string, a code name and a rooted flag. Equality
 * holds against any SessionInfo.OsDetails with the same values.
 */
package device.info;

public final class OsData extends SessionInfo.OsDetails {
   public final String osRelease;
   public final String osCodeName;
   public final boolean isRooted;

   public OsData(String osRelease, String osCodeName, boolean isRooted) {
      // Nulls are rejected here so that equals and hashCode can dereference both strings safely
      // later. osRelease is checked first, so when both are null the message is "Null osRelease".
      if (osRelease == null) {
         throw new NullPointerException("Null osRelease");
      } else {
         this.osRelease = osRelease;
         if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
         } else {
            this.osCodeName = osCodeName;
            this.isRooted = isRooted;
         }
      }
   }

   @Override
   public boolean isRooted() {
      return this.isRooted;
   }

   @Override
   public String getOsCodeName() {
      return this.osCodeName;
   }

   @Override
   public String getOsRelease() {
      return this.osRelease;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof SessionInfo.OsDetails) {
         SessionInfo.OsDetails details = (SessionInfo.OsDetails)other;
         // Compares through the getters, so other OsDetails implementations holding the same three
         // values count as equal.
         return this.osRelease.equals(details.getOsRelease()) && this.osCodeName.equals(details.getOsCodeName()) && this.isRooted == details.isRooted();
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Same scheme as OperatingSystemInfo: XOR with each field's hash, then multiply by 1000003,
      // with 1231 or 1237 standing for the rooted flag.
      return (((this.osRelease.hashCode() ^ 1000003) * 1000003 ^ this.osCodeName.hashCode()) * 1000003 ^ (this.isRooted ? 1231 : 1237));
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("OsData{osRelease=");
      builder.append(this.osRelease);
      builder.append(", osCodeName=");
      builder.append(this.osCodeName);
      builder.append(", isRooted=");
      builder.append(this.isRooted);
      builder.append("}");
      return builder.toString();
   }
}
