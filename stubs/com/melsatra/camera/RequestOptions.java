/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * RequestOptions: how long to wait for the camera's answer to a request and how often to retry.
 */
package com.melsatra.camera;

public class RequestOptions {
    public int timeoutMs;
    public int retryCount;
}
