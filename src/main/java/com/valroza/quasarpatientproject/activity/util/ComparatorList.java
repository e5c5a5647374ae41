/*
 * Returns a sorted copy of the medicine list and leaves the caller's list untouched; the list
 * itself must not be null.
 */
package com.valroza.quasarpatientproject.activity.util;

import com.valroza.utils.db.table.MedicineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the medicine table for the pickers: by pinyin (allLetter, else letter), then name,
 * then dose, then medicine_id. Missing values sort first.
 */
public class ComparatorList {

    public static List<MedicineInfo> sort(List<MedicineInfo> list) {
        List<MedicineInfo> sorted = new ArrayList<>(list);
        // Keys are lowercased and null becomes empty, so a null allLetter with letter ASPL sorts
        // as aspl. Collections.sort is stable, so full ties keep their input order.
        Collections.sort(sorted, Comparator
                .comparing((MedicineInfo m) -> text(m.getAllLetter() != null ? m.getAllLetter() : m.getLetter()))
                .thenComparing(m -> text(m.getName()))
                .thenComparing(m -> text(m.getDose()))
                .thenComparing(m -> text(m.getMedicine_id())));
        return sorted;
    }

    private static String text(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
