// Stand-in for DialogV3 (com.kongzue.dialog): the dialog styles; the stand-in has one plain look.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE { STYLE_KONGZUE }
}
