/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetFavoriteListResp: the answer to setting favourites.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetFavoriteListResp {
    public int requestID;
}
