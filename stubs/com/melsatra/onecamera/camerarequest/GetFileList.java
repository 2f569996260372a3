/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GetFileList: a page of the camera's file list: first index, page size and media type.
 */
package com.melsatra.onecamera.camerarequest;

public class GetFileList {
    public int start;
    public int limit;
    public int media_type;
}
