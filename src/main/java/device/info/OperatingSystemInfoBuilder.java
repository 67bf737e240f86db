package device.info;

/**
 * Builder of OperatingSystemInfo; the constructor of OperatingSystemInfo takes it, and no member of it is called.
 */
public final class OperatingSystemInfoBuilder {
}
