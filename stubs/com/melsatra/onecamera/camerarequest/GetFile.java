/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GetFile: asks for a file the camera prepares (a log pack, for instance), by type.
 */
package com.melsatra.onecamera.camerarequest;

public class GetFile {
    public int file_type;
}
