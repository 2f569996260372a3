/*
 * Stand-in for a class of the camera stream library, which no registry serves.
 * Gyro: the gyro data of a stream; GyroType names the kind of gyro that produced it.
 */
package com.melsatra.onestream;

public class Gyro {
    public enum GyroType {
        Unknown
    }
}
