/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetEditInfoListResp: the camera's list of edit infos.
 */
package com.melsatra.onecamera.cameraresponse;

import java.util.List;

public class GetEditInfoListResp {
    public int requestID;
    public List mEditInfoList;
}
