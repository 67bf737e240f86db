package device.info;

/**
 * Builder of UserInfo; the constructor of UserInfo takes it, and no member of it is called.
 */
public final class UserInfoBuilder {
}
