/*
 * Wraps one lazily created Gson to convert beans to JSON and back, JSON arrays into typed lists
 * element by element, and asset files into text. Gson instances are thread-safe, so the single
 * instance serves every caller.
 */
package com.valroza.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON to beans and back over one shared Gson.
 */
public class GsonConvertUtil {
    private static GsonConvertUtil instance;
    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads cannot both see null and create separate instances.
     */
    public static synchronized GsonConvertUtil getInstance() {
        if (instance == null) {
            instance = new GsonConvertUtil();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String beanConvertJson(Object bean) {
        return gson.toJson(bean);
    }

    public <T> T strConvertObj(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public <T> T jsonConvertObj(Class<T> cls, JsonElement json) {
        return gson.fromJson(json, cls);
    }

    /** The items of a JSON array text; an empty list for null or empty text. */
    public <T> List<T> strConvertArray(Class<T> cls, String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        // Text that is not valid JSON makes parseString throw JsonSyntaxException, which is not
        // caught here; valid JSON that is not an array gives an empty list.
        return jsonConvertArray(cls, JsonParser.parseString(json));
    }

    /** The items of a JSON array; an empty list when the element is no array. */
    public <T> List<T> jsonConvertArray(Class<T> cls, JsonElement json) {
        List<T> list = new ArrayList<>();
        if (json == null || !json.isJsonArray()) {
            return list;
        }
        // Converting each element on its own with cls avoids a TypeToken for List<T>.
        for (JsonElement each : json.getAsJsonArray()) {
            list.add(gson.fromJson(each, cls));
        }
        return list;
    }

    /** True when the text is a JSON object or array. */
    public boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            // Plain numbers, strings and null parse as JSON but give false.
            return e.isJsonObject() || e.isJsonArray();
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /** The text of a file in assets; "" when it cannot be read. */
    public String getAssetsJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only after all are read, so a multi-byte UTF-8 character split
            // between two reads stays intact.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
