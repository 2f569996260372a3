/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetFileListResp: a page of the camera's file uris and the total file count.
 */
package com.melsatra.onecamera.cameraresponse;

import java.util.List;

public class GetFileListResp {
    public int requestID;
    public List<String> mUriList;
    public int totalCount;
}
