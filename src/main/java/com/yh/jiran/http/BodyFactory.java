package com.yh.jiran.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies that the backend's POST endpoints take.
 */
public class BodyFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /**
     * The map as a JSON object: strings stay strings, numbers numbers, lists arrays. Null values
     * are left out.
     */
    public static RequestBody createRequestBody(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }
}
