package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.PhotoOptions;

import java.util.List;

/**
 * syncPhotoOptions's answers: the photo options of one mode, asked for maxItems keys at a time
 * (partRange holds the keys [from, to) asked for). Each batch goes into the cache's entry for the
 * mode, the next batch is asked for, and after the last the caller gets 0 and the mode's options.
 * A batch that fails ends the requests and the caller gets its error.
 */
final class PhotoOptionsFetchCallback implements ICameraController.IGetPhotoOptionsCallback {
    private final BaseCameraController controller;
    private final int mode;
    private final int[] partRange;
    private final List<String> checkItems;
    private final int maxItems;
    private final RequestOptions requestOptions;
    private final ICameraController.IGetPhotoOptionsCallback callback;

    PhotoOptionsFetchCallback(BaseCameraController controller, int mode, int[] partRange, List<String> checkItems,
            int maxItems, RequestOptions requestOptions, ICameraController.IGetPhotoOptionsCallback callback) {
        this.controller = controller;
        this.mode = mode;
        this.partRange = partRange;
        this.checkItems = checkItems;
        this.maxItems = maxItems;
        this.requestOptions = requestOptions;
        this.callback = callback;
    }

    @Override
    public void onGetPhotoOptionsResult(int errorCode, PhotoOptions photoOptions) {
        if (errorCode != 0) {
            if (callback != null) {
                callback.onGetPhotoOptionsResult(errorCode, photoOptions);
            }
            return;
        }
        if (controller.cameraOptions == null) {
            controller.cameraOptions = new CameraOptionsContainer.OptionsSnapshot();
        }
        PhotoOptions cached = controller.cameraOptions.photoOptions.get(mode);
        if (cached == null || partRange[0] == 0) {
            cached = new PhotoOptions();
            controller.cameraOptions.photoOptions.put(mode, cached);
        }
        if (photoOptions != null) {
            cached.getValues().putAll(photoOptions.getValues());
        }
        partRange[0] = partRange[1];
        if (partRange[0] < checkItems.size()) {
            partRange[1] = partRange[0] + Math.min(maxItems, checkItems.size() - partRange[0]);
            long taskId = controller.instaCamera.getPhotoOptionsAsync(mode, checkItems.subList(partRange[0], partRange[1]), requestOptions);
            controller.putOperationCallback(taskId, this);
        } else if (callback != null) {
            callback.onGetPhotoOptionsResult(0, cached);
        }
    }
}
