/*
 * Upload record that adds a free text field.
 */
package com.valroza.quasarpatientproject.cos;

public class EventFileUploadBean extends BaseFileUploadBean {
    public String text;
}
