/*
 * Upload record for chat files, preset to module "5" and keeping a local id.
 */
package com.valroza.quasarpatientproject.cos;

public class ChatFileUploadBean extends BaseFileUploadBean {
    public String localId;

    public ChatFileUploadBean() {
        belongto_model = "5";
    }
}
