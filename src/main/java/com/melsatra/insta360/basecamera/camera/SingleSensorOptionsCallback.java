package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * Requests options one sensor at a time and passes itself as the callback for the next request.
 * indexHolder is a shared one-element counter and must hold the index of the sensor already
 * requested.
 */
public final class SingleSensorOptionsCallback implements ICameraController.IGetCameraSingleSensorOptionsCallback {
    public final CameraOptionsFetcher fetcher;
    public final int[] indexHolder;
    public final int[] sensorIds;
    public final int optionType;
    public final List optionList;

    public SingleSensorOptionsCallback(CameraOptionsFetcher fetcher, int[] indexHolder,
            int[] sensorIds, int optionType, List optionList) {
        this.fetcher = fetcher;
        this.indexHolder = indexHolder;
        this.sensorIds = sensorIds;
        this.optionType = optionType;
        this.optionList = optionList;
    }

    @Override
    public void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0) {
            // The counter advances before the bounds check. With 3 sensor ids, the result for
            // index 2 makes it 3, which ends the chain.
            indexHolder[0]++;
            if (indexHolder[0] < sensorIds.length) {
                fetcher.controller.syncSingleSensorOptions(
                        sensorIds[indexHolder[0]], optionType, optionList, this);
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
