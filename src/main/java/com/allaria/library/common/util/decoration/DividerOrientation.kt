/*
 * Layout choices read by DefaultDecoration; only GRID changes its behaviour.
 */
package com.allaria.library.common.util.decoration

/** Where DefaultDecoration puts its gaps: between rows, between columns, or both (grid). */
enum class DividerOrientation {
    VERTICAL, HORIZONTAL, GRID
}
