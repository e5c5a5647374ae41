// Stand-in for LitePal's org.litepal.FluentQuery (not served here): a query built by
// LitePal.where() and order(), run by find/findFirst/findLast.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String orderBy;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions, orderBy, null);
    }

    /** The first row in the query's order, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last row in the query's order, or null. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, conditions, orderBy, null);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
