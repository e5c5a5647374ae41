/*
 * Holds what PDFUtil reads from one file, plus a selection flag that callers set.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A PDF file found on the device.
 */
public class PDFFileInfo {
    private String fileName;
    private String filePath;
    /**
     * Bytes as File.length() reports them; PDFUtil.FormetFileSize turns this into text such as
     * "1.50KB".
     */
    private long fileSize;
    /**
     * Already formatted as "yyyy-MM-dd HH:mm" by PDFUtil, so in that format it orders correctly as
     * plain text.
     */
    private String time;
    /**
     * false until set, and nothing here keeps only one file selected.
     */
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
