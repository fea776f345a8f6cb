package com.yh.jiran.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns fields that the backend sends as text into the forms the lists bind.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Fills bean.imgUrls from bean.dynamicImgs, which holds the image URLs either comma-separated
     * ("a.jpg,b.jpg") or as a JSON array (["a.jpg","b.jpg"]). Empty entries are dropped; no
     * images give an empty list.
     */
    public static void handleDynamicBean(com.yh.jiran.module.dynamic.model.entity.DynamicBean bean) {
        if (bean == null) {
            return;
        }
        bean.imgUrls = parseUrls(bean.dynamicImgs);
    }

    private static ArrayList<String> parseUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        text = text.trim();
        List<String> parts = null;
        if (text.startsWith("[")) {
            try {
                parts = GSON.fromJson(text, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonParseException ignored) {
            }
        }
        if (parts == null) {
            parts = new ArrayList<>();
            for (String part : text.split(",")) {
                parts.add(part);
            }
        }
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                urls.add(part.trim());
            }
        }
        return urls;
    }
}
