/*
 * Immutable log entry for a crash report session event, carrying one content string. equals
 * matches any CrashReport.Session.Event.Log with equal content, whatever its class.
 */
package device.info;

public final class LogRecord extends CrashReport.Session.Event.Log {
   public final String content;

   public LogRecord(String content, LogRecordBuilder builder) {
      this.content = content;
   }

   @Override
   public String getContent() {
      return this.content;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof CrashReport.Session.Event.Log) {
         CrashReport.Session.Event.Log log = (CrashReport.Session.Event.Log)other;
         return this.content.equals(log.getContent());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Needs content non-null. Example: content "a" (hash 97) gives 97 ^ 1000003 = 999970.
      return this.content.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Log{content=");
      builder.append(this.content);
      builder.append("}");
      return builder.toString();
   }
}
