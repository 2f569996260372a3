package com.drarotia

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.util.SparseArray
import com.melsatra.sdkcamera.api.bean.SecretInfo
import com.melsatra.sdkcamera.camera.InstaCameraManager
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener
import com.melsatra.sdkcamera.camera.callback.IScanBleListener
import com.melsatra.sdkcamera.camera.model.CaptureMode
import com.clj.fastble.data.BleDevice
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.Collections

// Wraps the Insta360 Camera SDK for use from React Native.
//
// Typical call order for a Bluetooth-paired camera:
//   1. requestEnableBluetooth() – opens the system Bluetooth dialog
//   2. startBleScan()
//   3. [wait for InstaCameraBleScanResult/Finished events]
//   4. connectBle(mac)
//   5. openCameraWifi()
//   6. startNormalRecord() / getBatteryStatus() / etc. – camera control
//   7. closeCameraWifi() then disconnect() to fully release
//
// SDK callbacks (connection and capture status) are forwarded to JS as events.
class InstaCameraModule(private val ctx: ReactApplicationContext)
    : ReactContextBaseJavaModule(ctx) {

    /**
     * A getter, not a stored field, so every use fetches the SDK singleton through getInstance().
     */
    private val manager: InstaCameraManager get() = InstaCameraManager.getInstance()

    // BLE scan results collected during a scan. Keyed by MAC so dupes from
    // repeated callbacks collapse cleanly. Reset on startBleScan. Synchronized: the SDK's scan
    // callbacks and the JS calls reach it on different threads.
    private val scannedDevices = Collections.synchronizedMap(mutableMapOf<String, BleDevice>())

    private val cameraChangedCallback: ICameraChangedCallback

    /**
     * JS reaches this module as NativeModules.InstaCamera, so renaming it breaks every JS caller.
     */
    override fun getName() = "InstaCamera"

    /**
     * Listeners are registered in the constructor, so each new module instance registers them
     * again with the manager; invalidate() takes this instance's camera changed callback back.
     */
    init {
        // Wire SDK callbacks once at construction.
        cameraChangedCallback = object : ICameraChangedCallback {
            // The SDK's enabled flag reaches JS as "connected". JS should wait for this event
            // after connectBle or connectBonded, because those promises resolve before the link is
            // up.
            override fun onCameraStatusChanged(enabled: Boolean, connectType: Int) {
                emit("InstaCameraStatusChanged", Arguments.createMap().apply {
                    putBoolean("connected", enabled)
                    putInt("connectType", connectType)
                })
            }
        }
        manager.registerCameraChangedCallback(cameraChangedCallback)

        // Collector that forwards SDK scan callbacks to JS as events.
        manager.setScanBleListener(object : IScanBleListener {
            override fun onScanStartSuccess() {}
            // Emits the finish event with an empty list, so JS waiting for the end of a scan is
            // not left hanging when the scan never started.
            override fun onScanStartFail() {
                emit("InstaCameraBleScanFinished", Arguments.createArray())
            }
            override fun onScanning(bleDevice: BleDevice) {
                // Stored under its MAC so connectBle can find it later. A repeat sighting replaces
                // the earlier entry.
                scannedDevices[bleDevice.mac] = bleDevice
                emit("InstaCameraBleScanResult", Arguments.createMap().apply {
                    putString("name", bleDevice.name)
                    putString("address", bleDevice.mac)
                })
            }
            // The SDK passes the final device list here. The scan is stopped explicitly before the
            // results are reported.
            override fun onScanFinish(list: MutableList<out BleDevice>) {
                manager.stopBleScan()
                val arr = Arguments.createArray()
                list.forEach { d ->
                    scannedDevices[d.mac] = d
                    arr.pushMap(Arguments.createMap().apply {
                        putString("name", d.name)
                        putString("address", d.mac)
                    })
                }
                emit("InstaCameraBleScanFinished", arr)
            }
        })

        // Single pipeline for all capture lifecycle updates so the JS side
        // only subscribes to two events (status + time).
        manager.setCaptureStatusListener(object : ICaptureStatusListener {
            override fun onCaptureStarting() {
                emit("InstaCameraCaptureStatusChanged", Arguments.createMap().apply {
                    putString("phase", "starting")
                })
            }
            override fun onCaptureWorking() {
                emit("InstaCameraCaptureStatusChanged", Arguments.createMap().apply {
                    putString("phase", "working")
                })
            }
            override fun onCaptureStopping() {
                emit("InstaCameraCaptureStatusChanged", Arguments.createMap().apply {
                    putString("phase", "stopping")
                })
            }
            // Only the file count crosses to JS; the file paths are not sent.
            override fun onCaptureFinish(files: Array<out String>) {
                emit("InstaCameraCaptureStatusChanged", Arguments.createMap().apply {
                    putString("phase", "finished")
                    putInt("fileCount", files.size)
                })
            }
            override fun onCaptureError(errorCode: Int) {
                emit("InstaCameraCaptureStatusChanged", Arguments.createMap().apply {
                    putString("phase", "error")
                    putInt("errorCode", errorCode)
                })
            }
            // React Native maps have no long type, so the value is sent as a double. It stays
            // exact up to 2^53.
            override fun onCaptureTimeChanged(recordTime: Long) {
                emit("InstaCameraCaptureTimeChanged", Arguments.createMap().apply {
                    putDouble("recordTime", recordTime.toDouble())
                })
            }
        })
    }

    override fun invalidate() {
        manager.unregisterCameraChangedCallback(cameraChangedCallback)
        super.invalidate()
    }

    /**
     * params is a WritableMap or WritableArray; both are accepted by the device event emitter.
     */
    private fun emit(event: String, params: Any) {
        ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(event, params)
    }

    // =====================================================================
    // 1) ACTIVATION
    // =====================================================================

    @ReactMethod
    fun activate(appId: String, secretKey: String, promise: Promise) {
        // The promise is settled by the activation callbacks, not here. onStart leaves it pending,
        // and a null error falls back to a fixed message.
        try {
            manager.activateCamera(
                SecretInfo(appId, secretKey),
                object : InstaCameraManager.IActivateCameraCallback {
                    override fun onStart() {}
                    override fun onSuccess() { promise.resolve(true) }
                    override fun onFailed(error: String?) {
                        promise.reject("ACTIVATE_FAILED", error ?: "Activation failed")
                    }
                }
            )
        } catch (e: Exception) {
            // e.message can be null, so JS may receive a rejection with no message.
            promise.reject("ERR", e.message)
        }
    }

    // =====================================================================
    // 2) BLUETOOTH
    // =====================================================================

    // Launches the system "turn on Bluetooth?" dialog. The promise resolves
    // as soon as the dialog is started, without the user's answer; caller
    // should re-check via startBleScan / getBondedDevices.
    @ReactMethod
    fun requestEnableBluetooth(promise: Promise) {
        // currentActivity is null while the app is backgrounded, and the dialog needs an activity
        // to launch from.
        val activity = ctx.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "App not in foreground")
            return
        }
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivity(intent)
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    // Returns the Bluetooth devices that are bonded (paired at the OS
    // level) to this phone. A device from this list can be passed to
    // connectBonded(address) without running a BLE scan.
    @ReactMethod
    fun getBondedDevices(promise: Promise) {
        // getDefaultAdapter returns null on hardware without Bluetooth. That case is reported as
        // BLUETOOTH_OFF, the same as a disabled adapter.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            promise.reject("BLUETOOTH_OFF", "Bluetooth is turned off")
            return
        }
        try {
            val arr = Arguments.createArray()
            // A null bonded set resolves as an empty array rather than an error.
            adapter.bondedDevices?.forEach { d ->
                arr.pushMap(Arguments.createMap().apply {
                    // Bonded devices can have no name; "" keeps the JS shape a string.
                    putString("name", d.name ?: "")
                    putString("address", d.address)
                })
            }
            promise.resolve(arr)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    // If a bonded device's address matches, build a BleDevice shell with
    // the real MAC and hand it to manager.connectBle, skipping a fresh
    // BLE scan.
    @ReactMethod
    fun connectBonded(address: String, promise: Promise) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            promise.reject("BLUETOOTH_OFF", "Bluetooth is turned off")
            return
        }
        try {
            // The address must match exactly, including letter case, as Android reports it.
            val bonded = adapter.bondedDevices?.firstOrNull { it.address == address }
            if (bonded == null) {
                promise.reject("NOT_FOUND", "No bonded device with address $address")
                return
            }
            // BleDevice shim with empty scan data for the SDK to connect to.
            val shim = BleDevice(bonded, bonded.name ?: "", 0, ByteArray(0),
                System.nanoTime(), SparseArray(), emptyList())
            // Resolving only means the connect was requested. The outcome arrives as
            // InstaCameraStatusChanged.
            manager.connectBle(shim)
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun startBleScan(promise: Promise) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            promise.reject("BLUETOOTH_OFF", "Bluetooth is turned off — turn it on and try again")
            return
        }
        try {
            // Cleared first, so connectBle cannot reach a device seen only in an earlier scan.
            scannedDevices.clear()
            manager.startBleScan()
            // Resolves once the scan is requested. Devices arrive via InstaCameraBleScanResult and
            // InstaCameraBleScanFinished.
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun connectBle(address: String, promise: Promise) {
        // Only addresses reported since the last startBleScan are known here.
        val device = scannedDevices[address]
        if (device == null) {
            promise.reject("NOT_FOUND", "No scanned device with address $address — call startBleScan first")
            return
        }
        try {
            // Resolves before the connection completes; watch InstaCameraStatusChanged.
            manager.connectBle(device)
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun disconnect(promise: Promise) {
        try {
            // closeCamera ends the camera connection itself, whatever the link type.
            manager.closeCamera()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    // `true` if the phone currently has an active connection to a camera.
    @ReactMethod
    fun isConnected(promise: Promise) {
        val type = manager.getCameraConnectedType()
        // -1 is SDK's "disconnected" sentinel; anything else means we're live.
        promise.resolve(type != -1)
    }

    // =====================================================================
    // 3) WIFI
    // =====================================================================

    @ReactMethod
    fun openCameraWifi(promise: Promise) {
        // The promise is settled by whichever operate callback the SDK invokes, not on return.
        try {
            manager.openCameraWifi(object : ICameraOperateCallback {
                override fun onSuccessful() { promise.resolve(null) }
                override fun onFailed() {
                    promise.reject("WIFI_CONNECT_FAILED", "Could not connect to camera over Wi-Fi — make sure your phone is joined to the camera's Wi-Fi network")
                }
                override fun onCameraConnectError() {
                    promise.reject("WIFI_CONNECT_ERROR", "Camera connection error over Wi-Fi")
                }
            })
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun closeCameraWifi(promise: Promise) {
        try {
            manager.closeCameraWifi(object : ICameraOperateCallback {
                override fun onSuccessful() { promise.resolve(null) }
                override fun onFailed() { promise.reject("ERR", "Failed to close Wi-Fi connection") }
                override fun onCameraConnectError() { promise.reject("ERR", "Camera connection error") }
            })
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    // =====================================================================
    // 4) STATUS
    // =====================================================================

    @ReactMethod
    fun getBatteryStatus(promise: Promise) {
        // Reading battery state needs a live connection, so -1 (disconnected) is rejected up
        // front.
        if (manager.getCameraConnectedType() == -1) {
            promise.reject("NOT_CONNECTED", "No camera connected")
            return
        }
        try {
            promise.resolve(Arguments.createMap().apply {
                putInt("level", manager.getCameraCurrentBatteryLevel())
                putBoolean("charging", manager.isCameraCharging())
            })
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun getStorageStatus(promise: Promise) {
        if (manager.getCameraConnectedType() == -1) {
            promise.reject("NOT_CONNECTED", "No camera connected")
            return
        }
        try {
            promise.resolve(Arguments.createMap().apply {
                // Byte counts are longs, sent as doubles; they stay exact up to 2^53 bytes.
                putDouble("totalBytes", manager.getCameraStorageTotalSpace().toDouble())
                putDouble("freeBytes", manager.getCameraStorageFreeSpace().toDouble())
            })
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    // =====================================================================
    // 5) CAPTURE CONTROL — start/stop an on-camera video recording
    // =====================================================================

    // Starts video recording using the camera's current default params.
    @ReactMethod
    fun startNormalRecord(promise: Promise) {
        if (manager.getCameraConnectedType() == -1) {
            promise.reject("NOT_CONNECTED", "No camera connected")
            return
        }
        try {
            // Switch to RECORD_NORMAL mode before starting.
            manager.setCaptureMode(CaptureMode.RECORD_NORMAL)
            // Resolving means the command was issued. Progress and errors come through
            // InstaCameraCaptureStatusChanged.
            manager.startNormalRecord()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun stopNormalRecord(promise: Promise) {
        // There is no connection check here. Any SDK exception becomes an ERR rejection.
        try {
            manager.stopNormalRecord()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun isRecording(promise: Promise) {
        // Any capture type other than -1 counts, not only normal recording.
        promise.resolve(manager.getCurrentCaptureType() != -1)
    }

    // RN event emitter boilerplate — required for addListener/removeListeners
    // calls from the JS side.
    @ReactMethod
    fun addListener(eventName: String) {}

    /**
     * No-ops: events are emitted whether or not JS has listeners.
     */
    @ReactMethod
    fun removeListeners(count: Int) {}
}
