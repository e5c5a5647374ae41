/*
 * Records one picture's path with its width, height and size, each set separately after
 * construction.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A picture picked from the gallery.
 */
public class PhotoBean {
    private String imgPath;
    /**
     * The int fields start at 0, so an unset dimension cannot be told apart from a real zero.
     */
    private int imgWidth;
    private int imgHeight;
    private long imgSize;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public long getImgSize() {
        return imgSize;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }
}
