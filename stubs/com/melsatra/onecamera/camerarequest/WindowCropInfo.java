/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * WindowCropInfo: the crop window of the preview image.
 */
package com.melsatra.onecamera.camerarequest;

import java.util.Objects;

public class WindowCropInfo {
    private Integer srcWidth;
    private Integer srcHeight;
    private Integer dstWidth;
    private Integer dstHeight;
    private Integer offsetX;
    private Integer offsetY;

    public Integer getSrcWidth() {
        return srcWidth;
    }

    public void setSrcWidth(Integer srcWidth) {
        this.srcWidth = srcWidth;
    }

    public Integer getSrcHeight() {
        return srcHeight;
    }

    public void setSrcHeight(Integer srcHeight) {
        this.srcHeight = srcHeight;
    }

    public Integer getDstWidth() {
        return dstWidth;
    }

    public void setDstWidth(Integer dstWidth) {
        this.dstWidth = dstWidth;
    }

    public Integer getDstHeight() {
        return dstHeight;
    }

    public void setDstHeight(Integer dstHeight) {
        this.dstHeight = dstHeight;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowCropInfo)) {
            return false;
        }
        WindowCropInfo other = (WindowCropInfo) o;
        return Objects.equals(srcWidth, other.srcWidth) && Objects.equals(srcHeight, other.srcHeight)
                && Objects.equals(dstWidth, other.dstWidth) && Objects.equals(dstHeight, other.dstHeight)
                && Objects.equals(offsetX, other.offsetX) && Objects.equals(offsetY, other.offsetY);
    }

    @Override
    public int hashCode() {
        return Objects.hash(srcWidth, srcHeight, dstWidth, dstHeight, offsetX, offsetY);
    }
}
