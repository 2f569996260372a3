package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.camera.stream.PreviewImageNotify;
import com.melsatra.camera.stream.StreamGimbalData;
import com.melsatra.insta360.basecamera.camera.setting.TimelapseParams;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.CtrlPreRecord;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import com.melsatra.onecamera.cameraresponse.RenderVlpQuat;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import com.melsatra.onecamera.cameraresponse.ResolutionLimit;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This is the camera controller. Its option setters share one pattern. Each checks funcMode or
 * sync status and keeps the prior value. It then updates the local cameraOptions snapshot at once.
 * Finally it either stages the change while preview options are active, or sends it and registers
 * a result callback under the returned operation id.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);
    BaseCamera camera;
    InstaCamera instaCamera;
    ICameraLiveStateListener liveStateListener;
    ICameraController.IPreviewStatusChangedListener previewStatusListener;
    private ISyncStatusChangedListener syncStatusListener;
    /**
     * This starts as IDLE. Setters gated on it (serial, quick reader flag, quick capture, sub
     * modes, watermark, standby) do nothing until the status leaves IDLE.
     */
    BaseCamera.CameraSyncStatus syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private BaseCamera.CameraSyncStatus lastSyncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private CameraPreviewListener previewListener;
    private CallbackHolder callbackHolder;
    private CameraRecordListener recordListener;
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    private boolean isPreviewOptionsActive;  // when set, option changes are kept locally instead of being sent to the camera

    /**
     * Result callbacks wait here for the camera, keyed by the Long operation id. setShutdown
     * writes to this map directly; the other setters go through putOperationCallback.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
    private final HashMap timelapseInfos = new HashMap();
    private PhotoOptionsHolder photoOptionsHolder;
    private boolean authorizationPending = false;
    /**
     * Gimbal samples are held in arrival order. Here only the newest one's timestamp is read, in
     * setRenderVlpEuler.
     */
    final ConcurrentLinkedQueue streamGimbalDataQueue = new ConcurrentLinkedQueue();

    /**
     * An invalid funcMode is ignored without any callback, as in most photo option setters below.
     */
    @Override
    public void setPhotoSize(int funcMode, final int photoSize){
        if(!this.isFuncModeValid(funcMode)){
            return;
        } else {
             // The prior value must be read before the next line overwrites the local snapshot.
             // Reading it afterwards would pass the new value to handlePhotoSize as the original.
             // Every photo option setter below keeps this order.
             final Integer orignal = this.getPhotoSize(funcMode);
            ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setPhotoSize(photoSize);
            // While staging, the change only goes into the preview PhotoOptions. No request is
            // sent and no result handler runs.
            if(this.isPreviewOptionsActive){
                this.getPhotoOptions(funcMode).setPhotoSize(photoSize);
            } else {
                // Only this one field is set on a new PhotoOptions, so the request carries just
                // this change.
                PhotoOptions options = new PhotoOptions();
                options.setPhotoSize(photoSize);
                long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
                // The operation id returned by the camera is the key the result callback is kept
                // under until the camera answers.
                this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                    public void onSetPhotoOptionsResult(int error) {
                        BaseCameraController.this.handlePhotoSize(funcMode, orignal, error);
                    }
                });
            }

        }
    }

    /**
     * Pipeline, pre-record, preview image notify and stream encode calls are dropped without
     * notice when the camera is not ready.
     */
    @Override
    public void setPipeline(ICameraPreviewPipeline pipeline) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPipeline(pipeline);
        }
    }

    @Override
    public void setPreRecord(CtrlPreRecord ctrlPreRecord) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPreRecord(ctrlPreRecord);
        }
    }

    @Override
    public void setPreviewImageNotify(PreviewImageNotify listener, Handler handler) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPreviewImageNotify(listener, handler);
        }
    }

    @Override
    public void setPreviewStatusChangedListener(IPreviewStatusChangedListener listener) {
        this.previewStatusListener = listener;
    }

    @Override
    public void setPureVideoEnhanceSwitch(int funcMode, final boolean pureVideoEnhanceEnable){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final boolean original = getPureVideoEnhanceSwitch(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setPureVideoEnhanceType(pureVideoEnhanceEnable);
        if (isPreviewOptionsActive) {
            getPhotoOptions(funcMode).setPureVideoEnhanceType(pureVideoEnhanceEnable);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setPureVideoEnhanceType(pureVideoEnhanceEnable);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handlePureVideoEnhanceSwitch(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setRawType(int funcMode, final int frawType){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final int original = this.getRawType(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRawCaptureType(frawType);
        if (isPreviewOptionsActive) {
            getPhotoOptions(funcMode).setRawCaptureType(frawType);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRawCaptureType(frawType);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRawType(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setRecordDurationS(int funcMode, final int fdurationS){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final Integer original = this.getRecordDurationS(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRecordDuration(fdurationS);

        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setRecordDuration(fdurationS);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRecordDuration(fdurationS);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRecordDurationS(funcMode, original, error);
                }
            });
        }

    }

    /**
     * The centre point is not written to the local snapshot, and there is no caller callback. A
     * nonzero result is only logged.
     */
    @Override
    public void setRenderCenterPoint(int funcMode, float pt_center_u, float pt_center_v){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setRenderCenterPoint(pt_center_u, pt_center_v);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderCenterPoint(pt_center_u, pt_center_v);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    if(error != 0){
                        CameraOptionsContainer.CameraLogUtil.logErrorCode("setRenderCenterPoint fail, errorCode: ", error, BaseCameraController.logger);
                    }
                }
            });
        }
    }

    /**
     * The callback is not called for an invalid funcMode or while staging. Only a camera result
     * reaches it, through handleRenderVlpAction. The Euler, FOV and zoom setters behave the same
     * way.
     */
    @Override
    public void setRenderVlpAction(int funcMode, int action, final ISetPhotoOptionsCallback callback) {
        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        // Only the type of the current action is kept as the prior value.
        final int original = getRenderVlpAction(funcMode).type;
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRenderVlpAction(action);
        if (isPreviewOptionsActive) {
            getPhotoOptions(funcMode).setRenderVlpAction(action);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpAction(action);
            final long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpAction(funcMode, original, callback, error);
                }
            });
        }
    }

    @Override
    public void setRenderVlpEuler(int funcMode, RenderVlpEuler euler, final ISetPhotoOptionsCallback callback) {
        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        // This takes a snapshot of the concurrent gimbal queue. Its last element is the most
        // recently queued sample, so the Euler request is stamped with the newest gimbal
        // timestamp.
        StreamGimbalData[] streamGimbalDatas = (StreamGimbalData[]) streamGimbalDataQueue.toArray(new StreamGimbalData[0]);
        if (streamGimbalDatas.length > 0) {
            // The stamp is written into the caller's euler object, so the instance stored locally
            // and the one sent carry it. With an empty queue the caller's own timestamp is kept.
            euler.timestamp = streamGimbalDatas[streamGimbalDatas.length - 1].timestamp;
        }
        final RenderVlpEuler original = getRenderVlpEuler(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRenderVlpEuler(euler);
        if (isPreviewOptionsActive) {
            getPhotoOptions(funcMode).setRenderVlpEuler(euler);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpEuler(euler);
            final long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpEuler(funcMode, original, callback, error);
                }
            });
        }
    }

    /**
     * Unlike the other render setters, this one keeps no prior value and leaves the local snapshot
     * unchanged. The callback receives the raw error, and a null callback is allowed. It is never
     * called for an invalid funcMode or while staging.
     */
    @Override
    public void setRenderVlpQuat(int funcMode, RenderVlpQuat puaternion, final ISetPhotoOptionsCallback callback) {
        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        if (isPreviewOptionsActive) {
            getPhotoOptions(funcMode).setRenderVlpQuat(puaternion);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpQuat(puaternion);
            long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);

            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    if (callback != null) {
                        callback.onSetPhotoOptionsResult(error);
                    }
                }
            });
        }
    }

    /**
     * This is the only photo setter that always answers its callback. It reports -9999 for an
     * invalid funcMode and 0 at once when staging. Otherwise the camera's result arrives through
     * handleRenderVlpRes.
     */
    @Override
    public void setRenderVlpRes(int funcMode, RenderVlpRes renderMode, final ISetPhotoOptionsCallback callback) {

        if(!this.isFuncModeValid(funcMode)){
            if (callback != null) {
                callback.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        final RenderVlpRes original = this.getRenderVlpRes(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRenderVlpRes(renderMode);
        if (isPreviewOptionsActive) {
            this.getPhotoOptions(funcMode).setRenderVlpRes(renderMode);
            if (callback != null) {
                callback.onSetPhotoOptionsResult(0);
            }
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpRes(renderMode);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    handleRenderVlpRes(funcMode, original, callback, error);
                }
            });
        }

    }

    @Override
    public void setRenderVlpSelectFov(int funcMode, int render_FOV, final ICameraController.ISetPhotoOptionsCallback callback) {

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        logger.d("setRenderVlpSelectFov, funcMode: " + funcMode + ", fov:" + render_FOV);
        final int original = this.getRenderVlpSelectFov(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRenderVlpSelectFov(render_FOV);
        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setRenderVlpSelectFov(render_FOV);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderVlpSelectFov(render_FOV);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpSelectFov(funcMode, original, callback, error);
                }
            });
        }
    }

    @Override
    public void setRenderVlpZoom(int funcMode, int frender_zoom, final ICameraController.ISetPhotoOptionsCallback callback) {

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final int original = this.getRenderVlpZoom(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setRenderVlpZoom(frender_zoom);

        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setRenderVlpZoom(frender_zoom);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderVlpZoom(frender_zoom);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpZoom(funcMode, original, callback, error);
                }
            });
        }

    }

    @Override
    public void setResRecLimit(int funcMode, final List<ResolutionLimit> frecLimit){
        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final List original = this.getResRecLimit(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setResRecLimit(frecLimit);

        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setResRecLimit(frecLimit);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setResRecLimit(frecLimit);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleResRecLimit(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setSelfPortaitSwitch(int funcMode, final boolean selfPortaitSwitch){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final boolean original = this.getSelfPortaitSwitch(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setFaceOptimizeMode(selfPortaitSwitch);
        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setFaceOptimizeMode(selfPortaitSwitch);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setFaceOptimizeMode(selfPortaitSwitch);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSelfPortaitSwitch(funcMode, original, error);
                }
            });
        }
    }
    /**
     * Device-wide options are gated on sync status rather than funcMode. They are kept in
     * optionMap under a string key and sent with setOptionAsync. While IDLE the call is dropped
     * without notice.
     */
    @Override
    public void setSerial(String serial){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            String original = this.getSerial();
            this.cameraOptions.optionMap.put("serial_number", serial);
            Options optionsToSet = new Options();
            optionsToSet.setSN(serial);
            long operationId = this.instaCamera.setOptionAsync(optionsToSet);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleSerial(original, error);
                }
            });
        }
    }

    @Override
    public void setQuickReaderMovingFlag(boolean movingFlag){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final boolean original = this.getQuickReaderMovingFlag();
            this.cameraOptions.optionMap.put("quick_reader_moving_flag", movingFlag);
            Options options = new Options();
            options.setQuickReaderMovingFlag(movingFlag);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleQuickReaderMovingFlag(original, error);
                }
            });
        }

    }

    @Override
    public void setQuickCaptureEnable(boolean enable){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final int original = this.getBtnShutdownClickMode();
            this.cameraOptions.optionMap.put("quick_capture_enable", enable);
            Options options = new Options();
            options.setQuickCaptureEnable(enable);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleQuickCaptureEnableResult(original, error);
                }
            });
        }

    }
    @Override
    public void setSharpness(int funcMode, final int fsharpness){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final Integer original = this.getSharpness(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setSharpness(fsharpness);
        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setSharpness(fsharpness);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setSharpness(fsharpness);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSharpness(funcMode, original, error);
                }
            });
        }
    }

    /**
     * There is no sync status check, and the callback is registered exactly as given.
     */
    @Override
    public void setShowCloudTab(boolean show, ICameraController.ISetShowCloudTabsCallback callback){
        long operationId = this.instaCamera.setShowCloudTab(show);
        this.putOperationCallback(Long.valueOf(operationId), callback);
    }

    /**
     * There is no sync status check, so the shutdown request is sent in any state. A null callback
     * is simply not stored.
     */
    @Override
    public void setShutdown(ICameraController.INormalResultOperationCallback callback){
        logger.se("setShutdown");
        long operationId = this.instaCamera.setShutdown();
        if(callback != null){
            this.pendingCallbacks.put(Long.valueOf(operationId), callback);
        }
    }

    @Override
    public void setSportModeEnable(int funcMode, final boolean fsportModeEnable){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }
        final Boolean original = this.getSportModeEnable(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setPreviewSportModeModeEnable(fsportModeEnable);
        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setPreviewSportModeModeEnable(fsportModeEnable);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setPreviewSportModeModeEnable(fsportModeEnable);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSportModeEnable(funcMode, original, error);
                }
            });
        }

    }

    @Override
    public void setSportModeLevel(int funcMode, final int fsportLevel){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }

        final int original = this.getSportModeLevel(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setPreviewSportLevel(fsportLevel);

        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setPreviewSportLevel(fsportLevel);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setPreviewSportLevel(fsportLevel);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSportModeLevel(funcMode, original, error);
                }
            });
        }

    }
    /**
     * While IDLE this returns without calling the callback. The wrapper checks for null, so a null
     * callback may be passed.
     */
    @Override
    public void setStandByMode(int standByMode, final ICameraController.ISetStandByModeCallback callback){
        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            long operationId = this.instaCamera.setSyncStandByMode(standByMode);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetStandByModeCallback() {
                public void onSetStandByModeResult(int error) {
                    if(callback != null){
                        callback.onSetStandByModeResult(error);
                    }
                }
            });
        }
    }
    @Override
    public void setStarLapseExportType(int funcMode, final int fexportType){

        if(!this.isFuncModeValid(funcMode)){
            return;
        }

        final Integer original = this.getStarLapseExportType(funcMode);
        ((PhotoOptions)this.cameraOptions.photoOptionMap.get(funcMode)).setStarLapseExportType(fexportType);

        if(this.isPreviewOptionsActive){
            this.getPhotoOptions(funcMode).setStarLapseExportType(fexportType);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setStarLapseExportType(fexportType);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleStarLapseExportType(funcMode, original, error);
                }
            });
        }
    }
    @Override
    public void setStreamEncode(boolean encode){

        if(!this.isReady()){
            return;
        } else {
            this.instaCamera.setStreamEncode(encode);
        }
    }
    /**
     * While IDLE the callback gets -9999 at once and no request is sent. Otherwise the prior sub
     * mode and the caller's callback both go to the result handler.
     */
    @Override
    public void setSubPhotoMode(int submode, final ICameraController.ISetOptionsCallback callback){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            if(callback != null) {
                callback.onSetOptionsResult(-9999);
            }
            return;
        } else {
            final int original = this.getSubPhotoMode();
            this.cameraOptions.optionMap.put("photo_sub_mode", submode);
            Options options = new Options();
            options.setSubPhotoMode(submode);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleSubPhotoModeResult(original, callback, error);
                }
            });
        }
    }
    /**
     * This mirrors setSubPhotoMode. While IDLE the callback gets -9999 at once and nothing is
     * sent.
     */
    @Override
    public void setSubVideoMode(int submode, final ICameraController.ISetOptionsCallback callback){

        if(syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            if(callback != null){
                callback.onSetOptionsResult(-9999);
            }
            return;
        } else {
            final int original = this.getSubVideoMode();
            this.cameraOptions.optionMap.put("video_sub_mode", submode);

            Options options = new Options();
            options.setSubVideoMode(submode);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleSubVideoModeResult(original, callback, error);
                }
            });
        }
    }
    @Override
    public void setSupportBleErrorSkip(boolean skipped){
        this.authorizationPending = skipped;
    }

    @Override
    public void setSyncStatusChangeListener(ICameraController.ISyncStatusChangedListener listener) {
        this.syncStatusListener = listener;
    }

    @Override
    public void setTimeWatermarkSwitch(boolean enable){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final boolean original = this.getTimeWatermarkSwitch();
            this.cameraOptions.optionMap.put("time_watermark_switch", enable);
            Options options = new Options();
            options.setTimeWatermarkSwitch(enable);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(Long.valueOf(operationId), new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleMute(original, error);
                }
            });
        }
    }

    @Override
    public void setTimelapseParams(int mode, TimelapseParams params) {
        // params must be non-null, since its fields are read in both branches. A null
        // cameraOptions drops the call.
        if(this.cameraOptions == null){
            return;
        } else {
            if(this.isPreviewOptionsActive){
                // While staging, one TimelapseOptionsInfo per mode is reused, and that same
                // instance is put into timelapseOptionMap. Later staged calls for this mode
                // therefore edit the object both maps hold.
                TimelapseOptionsInfo timelapse = (TimelapseOptionsInfo)this.timelapseInfos.get(mode);
                if(timelapse == null){
                    timelapse = new TimelapseOptionsInfo();
                    this.timelapseInfos.put(mode, timelapse);
                }

                timelapse.accelerateFequency = params.mAccelerateFequency;
                timelapse.durationS = params.mDurationS;
                timelapse.lapseTimeMs = params.mIntervalMs;
                this.cameraOptions.timelapseOptionMap.put(mode, timelapse);
            } else {
                final TimelapseOptionsInfo orignTimelapse = (TimelapseOptionsInfo)this.cameraOptions.timelapseOptionMap.get(mode);
                // A fresh object is needed here. orignTimelapse still refers to the previous map
                // entry, and editing that entry in place would hand the new values to
                // handleTimelapseParamsResult as the "original".
                TimelapseOptionsInfo timelapse = new TimelapseOptionsInfo();
                timelapse.accelerateFequency = params.mAccelerateFequency;
                timelapse.durationS = params.mDurationS;
                timelapse.lapseTimeMs = params.mIntervalMs;
                this.cameraOptions.timelapseOptionMap.put(mode, timelapse);
                SetTimelapseOptions options = new SetTimelapseOptions();
                options.mode = mode;
                options.timelapse_options = timelapse;
                long operationId = this.instaCamera.setTimelapseOptionsASync(options);
                this.putOperationCallback(Long.valueOf(operationId), (ISetTimelapseOptionsCallback) error ->
                        BaseCameraController.this.handleTimelapseParamsResult(mode, orignTimelapse, error));

            }
        }
    }

}
