// Stand-in for LitePal's org.litepal.crud.LitePalSupport (not served here): a table row whose
// columns are the subclass's fields, kept in Android's SQLite through org.litepal.LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id of this object; 0 while it has not been saved or loaded. */
    protected transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or rewrites its row when it was saved or loaded before. */
    public boolean save() {
        baseObjId = LitePal.saveRow(this);
        return baseObjId > 0;
    }

    /** Deletes this object's row; answers the number of rows removed. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int n = LitePal.deleteRow(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }

    /** Writes this object's values into the row with the given id. */
    public int update(long id) {
        // Writes every stored field, zeros, false and nulls included, whereas LitePal's update(id)
        // leaves fields that hold default values unchanged.
        return LitePal.updateRow(this, id);
    }
}
