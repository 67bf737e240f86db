package device.info;

/**
 * Session details of a crash report.
 */
public abstract class SessionInfo {

   /**
    * The same OS facts as in CrashReport, named by release and code name.
    */
   public abstract static class OsDetails {
      public abstract String getOsRelease();

      public abstract String getOsCodeName();

      public abstract boolean isRooted();
   }
}
