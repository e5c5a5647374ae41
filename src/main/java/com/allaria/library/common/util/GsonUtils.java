/*
 * Static JSON serialization through one shared Gson instance, for Java callers.
 */
package com.allaria.library.common.util;

import com.google.gson.Gson;

/** Beans to JSON text. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
