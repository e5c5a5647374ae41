/*
 * Empty serializable type with no fields, usable wherever a Serializable value is needed.
 */
package com.allaria.transplant.ui.viewmodel;

import java.io.Serializable;

public class Bean implements Serializable {

}
