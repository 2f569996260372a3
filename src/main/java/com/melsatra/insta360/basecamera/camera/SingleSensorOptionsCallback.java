package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * Requests options one mode at a time and passes itself as the callback for the next request.
 * indexHolder is a shared one-element counter and must hold the index of the mode already
 * requested.
 */
public final class SingleSensorOptionsCallback implements ICameraController.IGetCameraSingleSensorOptionsCallback {
    public final CameraOptionsFetcher fetcher;
    public final int[] indexHolder;
    public final int[] modes;
    public final int sensorMode;
    public final List optionTags;

    public SingleSensorOptionsCallback(CameraOptionsFetcher fetcher, int[] indexHolder,
            int[] modes, int sensorMode, List optionTags) {
        this.fetcher = fetcher;
        this.indexHolder = indexHolder;
        this.modes = modes;
        this.sensorMode = sensorMode;
        this.optionTags = optionTags;
    }

    @Override
    public void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0) {
            // The counter advances before the bounds check. With 3 modes, the result for
            // index 2 makes it 3, which ends the chain.
            indexHolder[0]++;
            if (indexHolder[0] < modes.length) {
                fetcher.controller.syncSingleSensorOptions(
                        modes[indexHolder[0]], sensorMode, optionTags, this);
            } else {
                fetcher.singleSensorDone[0] = true;
                // Success is reported only after all four fetches have set their flags, so
                // whichever fetch finishes last reports it.
                if (fetcher.previewDone[0] && fetcher.modeDone[0] && fetcher.settingsDone[0]) {
                    if (fetcher.listener != null) {
                        fetcher.listener.onFetchOptionsResult(0);
                    }
                }
            }
        } else if (!fetcher.failed[0]) {
            // Only the first error reaches the listener; later errors are dropped.
            fetcher.failed[0] = true;
            if (fetcher.listener != null) {
                fetcher.listener.onFetchOptionsResult(errorCode);
            }
        }
    }
}
