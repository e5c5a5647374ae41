/*
 * Extends LetterBean with a folder's name, id and item count, all as strings. It adds two booleans
 * for edit mode and selection, both starting false.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.db.table.LetterBean;

public class ProfileFolderBean extends LetterBean {

    private String count;
    private String folder_name;
    private String folder_id;

    private boolean editStatus;
    private boolean select;

    /**
     * These accessor names differ from the field: getFolderName and setFolderName use folder_name,
     * while folder_id keeps snake-case accessors.
     */
    public String getFolderName() {
        return folder_name;
    }

    public void setFolderName(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
