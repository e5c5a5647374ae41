/*
 * Builds a PDFFileInfo from a File's name, path, length and modification time, and formats byte
 * counts for display.
 */
package com.valroza.quasarpatientproject.cos;

import com.valroza.quasarpatientproject.bean.PDFFileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PDF files found on the phone: their name, path, size and date, and a size for display.
 */
public class PDFUtil {

    public static PDFFileInfo getFileInfoFromFile(File file) {
        PDFFileInfo info = new PDFFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getPath());
        info.setFileSize(file.length());
        // Uses the device's time zone; for a missing file, lastModified and length are both 0,
        // giving the epoch time and a size of 0.
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
        return info;
    }

    /** Bytes as B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Handled separately because the "#.00" pattern would print 0 as ".00".
        if (size == 0) return "0B";
        // For example, 500 gives "500.00B"; negative sizes also end up here.
        if (size < 1024) return df.format((double) size) + "B";
        if (size < 1048576) return df.format((double) size / 1024) + "KB";
        if (size < 1073741824) return df.format((double) size / 1048576) + "MB";
        return df.format((double) size / 1073741824) + "GB";
    }
}
