package com.yh.jiran.utils;

import com.yh.jiran.http.BodyFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Builds a JSON request body from alternating keys and values.
 */
public class BodyCreator {

    /**
     * E.g. get("starId", id, "limit", 10) gives {"starId":"...","limit":10} with media type
     * application/json; charset=utf-8. Values keep their JSON type (a List becomes an array);
     * null values are left out.
     */
    public static RequestBody get(Object... keyValuePairs) {
        if (keyValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            params.put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
        }
        return BodyFactory.createRequestBody(params);
    }
}
