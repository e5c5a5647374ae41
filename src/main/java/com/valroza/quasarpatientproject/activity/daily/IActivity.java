/*
 * Declares an interface that has no members to implement.
 */
package com.valroza.quasarpatientproject.activity.daily;

public interface IActivity {
}
