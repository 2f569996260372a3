/*
 * Gives Robolectric tests a controller joined over BLE to a camera and synced with it. connect
 * calls InstaCameraBle.presentCamera with the chosen cameraType. It then hands the controller what
 * InstaCameraBle.connect returns for a BleDevice at the same ADDRESS, plus the shared BaseCamera
 * and the BLE connect type, and calls init last. connectReady starts the sync from inside the
 * camera-type callback, drains the main looper and asserts that the controller is ready.
 */
package com.melsatra.insta360.basecamera.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.util.SparseArray;

import com.clj.fastble.data.BleDevice;
import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraBle;

import java.util.ArrayList;

/**
 * A present stand-in camera connected over BLE, and a controller synced with it to READY, as the
 * host joins them.
 */
public abstract class ReadyCameraSupport {
    protected static final String ADDRESS = "0C:8C:24:6A:10:01";

    /**
     * Subclasses assign another type before calling connect, which reads it when it presents the
     * camera.
     */
    protected String cameraType = "X4";
    protected final BaseCamera camera = new BaseCamera();
    protected InstaCamera instaCamera;
    protected BaseCameraController controller;

    protected void connect(ICameraController.ISyncStatusChangedListener syncListener) {
        instaCamera = InstaCameraBle.presentCamera("X4 6A1001", ADDRESS, cameraType, "1.2.3", "IXSE6A1001", 77, true,
                128_000_000_000L, 96_000_000_000L);
        controller = new BaseCameraController();
        controller.setSyncStatusChangeListener(syncListener);
        controller.setInstaCamera(InstaCameraBle.connect(new BleDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS), "X4 6A1001", -50, new byte[0],
                0L, new SparseArray<>(), new ArrayList<>())));
        controller.setBaseCamera(camera);
        controller.setConnectType(BaseCamera.ConnectType.BLE);
        controller.init();
    }

    /** Connects and syncs to READY. */
    protected void connectReady() {
        connect(null);
        // The callback's code is ignored, so the sync starts only once the type answer has been
        // delivered, whatever its result.
        controller.fetchCameraType((code, cameraType) -> controller.startSync());
        idle();
        assertTrue(controller.isReady());
    }

    protected static void idle() {
        // Runs the tasks now queued on the main looper, where answers posted to the main thread
        // wait until this is called.
        shadowOf(getMainLooper()).idle();
    }
}
