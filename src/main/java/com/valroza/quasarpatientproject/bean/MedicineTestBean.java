/*
 * Container for requested test items; neither this class nor its nested Item declares any field.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Test items asked for in the drug chart request.
 */
public class MedicineTestBean {

    public static class Item {
    }
}
