/*
 * Declares the memberless interface that DailyView extends.
 */
package com.valroza.quasarpatientproject.activity.daily;

public interface IBaseMvpView {
}
