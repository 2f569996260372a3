/*
 * Lists shutter times from 1/8000 s up to 120 s in ascending order, so declaration (ordinal) order
 * and nativeValue order agree. Times under one second are named 1_N and computed as 1.0 / N, with
 * P standing for a decimal point in N. Times from one second up give the seconds directly. Since
 * the values are doubles, an equality check against a reported time matches only the identical
 * computed double.
 */
package com.melsatra.sdkcamera.camera.model;

/**
 * Shutter time; nativeValue is the exposure time in seconds, so SHUTTER_1_50 is 0.02 and
 * SHUTTER_1P3 is 1.3.
 */
public enum Shutter {
    SHUTTER_1_8000(1.0 / 8000),
    SHUTTER_1_6400(1.0 / 6400),
    SHUTTER_1_5000(1.0 / 5000),
    SHUTTER_1_4000(1.0 / 4000),
    SHUTTER_1_3200(1.0 / 3200),
    SHUTTER_1_2500(1.0 / 2500),
    SHUTTER_1_2000(1.0 / 2000),
    SHUTTER_1_1600(1.0 / 1600),
    SHUTTER_1_1250(1.0 / 1250),
    SHUTTER_1_1000(1.0 / 1000),
    SHUTTER_1_800(1.0 / 800),
    SHUTTER_1_640(1.0 / 640),
    SHUTTER_1_500(1.0 / 500),
    SHUTTER_1_400(1.0 / 400),
    SHUTTER_1_320(1.0 / 320),
    SHUTTER_1_240(1.0 / 240),
    SHUTTER_1_200(1.0 / 200),
    SHUTTER_1_160(1.0 / 160),
    SHUTTER_1_120(1.0 / 120),
    SHUTTER_1_100(1.0 / 100),
    SHUTTER_1_80(1.0 / 80),
    SHUTTER_1_60(1.0 / 60),
    SHUTTER_1_50(1.0 / 50),
    SHUTTER_1_40(1.0 / 40),
    SHUTTER_1_30(1.0 / 30),
    SHUTTER_1_25(1.0 / 25),
    SHUTTER_1_20(1.0 / 20),
    SHUTTER_1_15(1.0 / 15),
    /**
     * 1.0 / 12.5 gives 0.08 s, between 1/15 and 1/10.
     */
    SHUTTER_1_12P5(1.0 / 12.5),
    SHUTTER_1_10(1.0 / 10),
    SHUTTER_1_8(1.0 / 8),
    SHUTTER_1_6P25(1.0 / 6.25),
    SHUTTER_1_5(1.0 / 5),
    SHUTTER_1_3(1.0 / 3),
    SHUTTER_1_2P5(1.0 / 2.5),
    SHUTTER_1_2(1.0 / 2),
    /**
     * 1.0 / 1.67 is about 0.599 s, so this value is not exactly 0.6.
     */
    SHUTTER_1_1P67(1.0 / 1.67),
    SHUTTER_1_1P25(1.0 / 1.25),
    SHUTTER_1(1.0),
    SHUTTER_1P3(1.3),
    SHUTTER_1P6(1.6),
    SHUTTER_2(2.0),
    SHUTTER_2P5(2.5),
    SHUTTER_3(3.0),
    SHUTTER_3P2(3.2),
    SHUTTER_4(4.0),
    SHUTTER_5(5.0),
    SHUTTER_6(6.0),
    SHUTTER_7(7.0),
    SHUTTER_8(8.0),
    SHUTTER_9(9.0),
    SHUTTER_10(10.0),
    SHUTTER_13(13.0),
    SHUTTER_15(15.0),
    SHUTTER_20(20.0),
    SHUTTER_25(25.0),
    SHUTTER_30(30.0),
    SHUTTER_40(40.0),
    SHUTTER_50(50.0),
    SHUTTER_60(60.0),
    SHUTTER_80(80.0),
    SHUTTER_100(100.0),
    SHUTTER_120(120.0);

    /**
     * Public and read directly. Unlike AEB, this enum has no lookup from a camera value back to a
     * constant.
     */
    public final double nativeValue;

    Shutter(double nativeValue) {
        this.nativeValue = nativeValue;
    }
}
