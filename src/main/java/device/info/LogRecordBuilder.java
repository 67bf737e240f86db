package device.info;

/**
 * Builder of LogRecord; the constructor of LogRecord takes it, and no member of it is called.
 */
public final class LogRecordBuilder {
}
