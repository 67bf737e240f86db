package device.info;

/**
 * Value types of a crash report. Each nested type is abstract, so that any implementation with the
 * same values is equal to another.
 */
public abstract class CrashReport {

   public abstract static class Session {

      public abstract static class Event {

         /**
          * A log carries only its text content.
          */
         public abstract static class Log {
            public abstract String getContent();
         }
      }

      /**
       * The platform is an int code, kept beside the version strings.
       */
      public abstract static class OperatingSystem {
         public abstract int getPlatform();

         public abstract String getVersion();

         public abstract String getBuildVersion();

         public abstract boolean isJailbroken();
      }

      public abstract static class User {
         public abstract String getIdentifier();
      }
   }
}
