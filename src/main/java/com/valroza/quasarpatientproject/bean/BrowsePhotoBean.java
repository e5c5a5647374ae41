/*
 * Pairs an image path with a selection flag. The no-argument constructor leaves the path null and
 * the flag false.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One picture in the photo browser and whether it is selected.
 */
public class BrowsePhotoBean {
    private String imgPath;
    /**
     * Changeable through setSelect, so the flag can be flipped without replacing the bean.
     */
    private boolean select;

    public BrowsePhotoBean() {
    }

    public BrowsePhotoBean(String imgPath, boolean select) {
        this.imgPath = imgPath;
        this.select = select;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
