package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.Options;

import java.util.List;

/**
 * Takes the answer to one batch of getOptionsSync: it stores the options in the controller's
 * cache, which every getter reads, and asks for the next batch, until the list is done. The
 * caller's callback then gets 0 and every option read; a batch that fails ends the requests and
 * the callback gets its error.
 */
final class GetOptionsCallbackHandler implements ICameraController.IGetOptionsCallback {
    private final BaseCameraController controller;
    /** The batch asked for: [from, to) in options. */
    private final int[] offset;
    private final List<String> options;
    private final int batchSize;
    private final RequestOptions requestOptions;
    private final ICameraController.IGetOptionsCallback callback;
    private final Options received = new Options();

    GetOptionsCallbackHandler(BaseCameraController controller, int[] offset, List<String> options, int batchSize,
            RequestOptions requestOptions, ICameraController.IGetOptionsCallback callback) {
        this.controller = controller;
        this.offset = offset;
        this.options = options;
        this.batchSize = batchSize;
        this.requestOptions = requestOptions;
        this.callback = callback;
    }

    @Override
    public void onGetOptionsResult(int errorCode, Options result) {
        if (errorCode != 0) {
            if (callback != null) {
                callback.onGetOptionsResult(errorCode, result);
            }
            return;
        }
        if (controller.cameraOptions == null) {
            controller.cameraOptions = new CameraOptionsContainer.OptionsSnapshot();
        }
        if (result != null) {
            controller.cameraOptions.values.putAll(result.getValues());
            received.getValues().putAll(result.getValues());
        }
        offset[0] = offset[1];
        if (offset[0] < options.size()) {
            offset[1] = offset[0] + Math.min(batchSize, options.size() - offset[0]);
            long taskId = controller.instaCamera.getOptionsSync(options.subList(offset[0], offset[1]), requestOptions);
            controller.putOperationCallback(taskId, this);
        } else if (callback != null) {
            callback.onGetOptionsResult(0, received);
        }
    }
}
