/*
 * An unchangeable pair of app id and secret key, set once in the constructor and read through the
 * two getters.
 */
package com.melsatra.sdkcamera.api.bean;

/**
 * The app's credentials for camera activation.
 */
public class SecretInfo {
    private final String appId;
    private final String secretKey;

    public SecretInfo(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
