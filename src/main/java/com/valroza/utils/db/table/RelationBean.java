/*
 * One entry of that list, with its only value in content, read from the key "content".
 */
package com.valroza.utils.db.table;

/**
 * One kinship relation of the bundled list (json_relation.json).
 */
public class RelationBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
