/*
 * Converts objects to and from JSON text through one Gson instance built at class load and shared
 * by all methods.
 */
package cn.britenor.kkmembers.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * json解析工具类
 * 封装gson的基本用法
 */
public class JsonUtil {
    private static Gson sGson;

    static {
        sGson = new Gson();
    }

    public static <T> String toJson(T o) {
        return sGson.toJson(o);
    }

    /**
     * Wraps value in a one-entry map, so toJson(5, "id") yields {"id":5}.
     */
    public static <T> String toJson(T value, String key) {
        Map<String, T> map = new HashMap<>();
        map.put(key, value);
        return sGson.toJson(map);
    }

    /**
     * 将json字符串转换为实体
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T fromJsonToObject(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    /**
     * A Type keeps generic arguments, such as a list's element type, that a Class loses.
     */
    public static <T> T fromJsonToObject(String json, Type type) {
        return sGson.fromJson(json, type);
    }
}
