/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetFileInfoListResp: the camera's files with their infos.
 */
package com.melsatra.onecamera.cameraresponse;

import java.util.List;

public class GetFileInfoListResp {
    public int requestID;
    public List<FileInfo> mFileInfoList;
}
