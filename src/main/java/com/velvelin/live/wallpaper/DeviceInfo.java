/*
 * Holds device and app facts in package-private fields, filled one at a time through setters.
 * Nothing in the class reads the values back or checks them, so any field that is never set keeps
 * its default value.
 */
package com.velvelin.live.wallpaper;

/**
 * What the app reports about the device.
 */
public class DeviceInfo {
    String macAddress;
    String model;
    String brand;
    String simOperator;
    String versionName;
    /**
     * versionCode and timeZoneOffset are ints and read 0 when unset, while the string fields read
     * null.
     */
    int versionCode;
    String osVersion;
    String sdkVersion;
    String abi;
    String resolution;
    String density;
    int timeZoneOffset;
    String androidId;
    String userAgent;
    /**
     * This is the only volatile field, so a value set on one thread is visible to readers on other
     * threads without further locking.
     */
    volatile String advertisingId;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }
}
