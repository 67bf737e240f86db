/*
 * Immutable value for a crash report session's operating system: a platform code, version, build
 * version and jailbroken flag. Getters return the stored fields, and equals, hashCode and toString
 * are built from all four.
 */
package device.info;

public final class OperatingSystemInfo extends CrashReport.Session.OperatingSystem {
   public final int platform;
   public final String version;
   public final String buildVersion;
   public final boolean jailbroken;

   public OperatingSystemInfo(int platform, String version, String buildVersion, boolean jailbroken, OperatingSystemInfoBuilder builder) {
      this.platform = platform;
      this.version = version;
      this.buildVersion = buildVersion;
      this.jailbroken = jailbroken;
   }

   @Override
   public String getBuildVersion() {
      return this.buildVersion;
   }

   @Override
   public int getPlatform() {
      return this.platform;
   }

   @Override
   public String getVersion() {
      return this.version;
   }

   @Override
   public boolean isJailbroken() {
      return this.jailbroken;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof CrashReport.Session.OperatingSystem) {
         CrashReport.Session.OperatingSystem system = (CrashReport.Session.OperatingSystem)other;
         // Compares through the getters, so this equals any other OperatingSystem implementation
         // with the same four values. version and buildVersion must be non-null here.
         return this.platform == system.getPlatform() && this.version.equals(system.getVersion()) && this.buildVersion.equals(system.getBuildVersion()) && this.jailbroken == system.isJailbroken();
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Each step XORs the running value with the next field's hash and multiplies by 1000003,
      // wrapping on int overflow. The boolean maps to 1231 or 1237, as Boolean.hashCode does. For
      // platform 1 the first term is 1 ^ 1000003 = 1000002.
      return (((this.platform ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("OperatingSystem{platform=");
      builder.append(this.platform);
      builder.append(", version=");
      builder.append(this.version);
      builder.append(", buildVersion=");
      builder.append(this.buildVersion);
      builder.append(", jailbroken=");
      builder.append(this.jailbroken);
      builder.append("}");
      return builder.toString();
   }
}
