/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * DeleteFiles: the files to delete from the camera's storage.
 */
package com.melsatra.onecamera.camerarequest;

import java.util.List;

public class DeleteFiles {
    public List<String> mDeleteUris;
}
