/*
 * Item-click callback that passes the item, its position and optional strings.
 */
package com.valroza.quasarpatientproject.callback;

public interface ListItemClickListener {
    void onItemClick(Object bean, int position, String... args);

}
