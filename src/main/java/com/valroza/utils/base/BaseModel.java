/*
 * Static helpers that turn request data into OkHttp bodies. The two params methods serialize any
 * object to JSON with a fresh Gson on each call. The upload helper wraps a list of files into a
 * multipart form.
 */
package com.valroza.utils.base;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the request bodies of the MVP model layer. Parameters travel as JSON.
 */
public class BaseModel {

    /**
     * Shared media types; the JSON type fixes the charset to UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /** The parameters as JSON, for the multipart part "datas". */
    public static <T> RequestBody createParams(T param) {
        // Gson writes the object's fields; a null param gives the JSON text "null".
        return RequestBody.create(new Gson().toJson(param), JSON);
    }

    /** The parameters as a JSON request body. */
    public static <T> RequestBody createParamsNew(T param) {
        // Produces exactly the same body as createParams.
        return RequestBody.create(new Gson().toJson(param), JSON);
    }

    /** A multipart form with one "file" part per file. */
    public static RequestBody creatUploadParams(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every part uses the field name "file" and the file's own name. An empty list builds no
        // parts, and OkHttp's build() then throws IllegalStateException.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(file, FILE));
        }
        return builder.build();
    }
}
