package com.melsatra.insta360.basecamera.camera;

import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the camera check of the CHECKING step.
 */
final class CameraChecker {

    private CameraChecker() {
    }

    /**
     * Runs the check items in order and calls the callback once all have passed. A failed item
     * parks the task until proceed() is called again; clearing running stops it for good.
     */
    static final class CheckTask {
        final AtomicBoolean running = new AtomicBoolean(true);
        private final BaseCamera camera;
        private final List<ICameraCheck> checkItems;
        private final ICameraController.INormalCallback callback;
        private int next;

        CheckTask(BaseCamera camera, List<ICameraCheck> checkItems, ICameraController.INormalCallback callback) {
            this.camera = camera;
            this.checkItems = checkItems;
            this.callback = callback;
        }

        void start() {
            next = 0;
            proceed();
        }

        /**
         * Goes on from the item after the last one run.
         */
        void proceed() {
            while (running.get()) {
                if (checkItems == null || next >= checkItems.size()) {
                    running.set(false);
                    callback.onCallback();
                    return;
                }
                if (!checkItems.get(next++).check(camera)) {
                    return;
                }
            }
        }
    }
}
