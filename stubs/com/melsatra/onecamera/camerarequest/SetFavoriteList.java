/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * SetFavoriteList: marks camera files as favourites.
 */
package com.melsatra.onecamera.camerarequest;

public class SetFavoriteList {
}
