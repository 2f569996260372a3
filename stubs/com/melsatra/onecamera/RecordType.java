/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * RecordType: how a stream without storage is recorded; ReEncoded means the phone re-encodes it.
 */
package com.melsatra.onecamera;

public enum RecordType {
    ReEncoded
}
