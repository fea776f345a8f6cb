/*
 * Gson-backed implementation of ARouter's SerializationService, found through the /service/json
 * route, that converts objects to and from JSON.
 */
package com.yh.jiran.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String s, Class<T> aClass) {
        // A new Gson instance is created on each call and nothing is cached, so init has no work
        // to do.
        return new Gson().fromJson(s, aClass);
    }

    @Override
    public String object2Json(Object o) {
        return new Gson().toJson(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        return new Gson().fromJson(s, type);
    }
}
