/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * AudioSource: where the preview stream's sound comes from.
 */
package com.melsatra.onecamera;

public enum AudioSource {
    AUDIO_NONE,
    AUDIO_CAMERA
}
