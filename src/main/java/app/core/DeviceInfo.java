package app.core;

/**
 * The device a request or a check is about: its maker and Android API level.
 */
public final class DeviceInfo {
    public final String manufacturer;
    public final int sdkInt;

    public DeviceInfo(String manufacturer, int sdkInt) {
        this.manufacturer = manufacturer;
        this.sdkInt = sdkInt;
    }
}
