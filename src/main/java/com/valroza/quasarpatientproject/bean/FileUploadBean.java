/*
 * Describes one local file picked for upload, keeping its path and its measurements as plain
 * strings.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A local file picked for upload with its size and dimensions as text.
 */
public class FileUploadBean {
    private String localPath;
    /**
     * Size, width and height are text, not numbers, so arithmetic on them needs parsing first, and
     * each stays null until it is set.
     */
    private String fileSize;
    private String fileWidth;
    private String fileHeight;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileWidth() {
        return fileWidth;
    }

    public void setFileWidth(String fileWidth) {
        this.fileWidth = fileWidth;
    }

    public String getFileHeight() {
        return fileHeight;
    }

    public void setFileHeight(String fileHeight) {
        this.fileHeight = fileHeight;
    }
}
