/*
 * Lazily created singleton that converts lists between any element type T and Node by serializing
 * to JSON with Gson and parsing the result back.
 */
package com.ay.ftresthome.listcheckbox.utils;

import com.ay.ftresthome.listcheckbox.bean.Node;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListUtils<T> {

    public static ListUtils getInstance() {
        return ListUtils.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static ListUtils sInstance = new ListUtils();
    }

    private ListUtils() {
    }

    /**
     * Fields are matched by JSON name, and fields that do not match are dropped.
     */
    public List<Node> toListObject(List<T> list) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list), new TypeToken<List<Node>>() {
        }.getType());
    }

    /**
     * Builds List<type> at runtime because T is erased.
     */
    public List<T> toListT(List<Node> list, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list), TypeToken.getParameterized(List.class, type).getType());
    }
}
