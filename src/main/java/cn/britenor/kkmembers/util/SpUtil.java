/*
 * Wraps one SharedPreferences file for typed reads and writes and stores lists in it as JSON
 * arrays. Every method opens the file lazily on first use with the Context it is given and caches
 * it in a static field, so later calls ignore their Context argument.
 */
package cn.britenor.kkmembers.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SpUtil {
    private static SharedPreferences sp;
    /**
     * Read only when sp is first created; changing it afterwards does not switch the file already
     * cached.
     */
    private static String mPreferencesName = "share_preference_default";

    private void setPreferencesName(String name) {
        mPreferencesName = name;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        return sp.getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }

        return sp.getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).apply();
    }

    public static <T> void setDataList(String key, List<T> datas) {
        // A null list writes nothing and leaves any earlier value under the key.
        if (null == datas)
            return;

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datas);
        SpUtil.putString(AppUtil.getContext(), key, strJson);
    }


    public static <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> datas = new ArrayList<T>();
        // A null default tells a missing key apart from stored text; a missing key yields an empty
        // list.
        String strJson = SpUtil.getString(AppUtil.getContext(), key, null);
        if (null == strJson) {
            return datas;
        }

        try {
            Gson gson = new Gson();
            // Each array element is decoded on its own into cls; if parsing fails partway, the
            // elements already decoded are kept and returned, and a non-array value gives an empty
            // list.
            JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                datas.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datas;
    }
}
