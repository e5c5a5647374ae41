/*
 * Declares an empty public class with no fields or methods.
 */
package com.valroza.quasarpatientproject.widget;

public class WidgetHorWatherView  {
}
