/*
 * Pulls parts out of the server's JSON with Gson: getBody, then getDatas, then getFoodList go from
 * the whole reply down to a recipe list, each step passing on JSON text. Every call parses its
 * input again, and input that is not a JSON object makes JsonParser or getAsJsonObject throw.
 */
package cn.prirotec.food.http;

import cn.prirotec.food.bean.FoodBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Describe: 解析接口返回的 JSON, {"showapi_res_code":0,"showapi_res_body":{...}}
 */
public class JsonUtil {

    private static Gson gson = new Gson();

    public static String getBody(String json) {
        return getValue(json, "showapi_res_body");
    }

    public static String getDatas(String body) {
        return getValue(body, "datas");
    }

    public static ArrayList<FoodBean> getFoodList(String datas) {
        return gson.fromJson(datas, new TypeToken<ArrayList<FoodBean>>() {}.getType());
    }

    /**
     * The keys of a JSON object, in the order they are written.
     */
    public static ArrayList<String> getKeys(String json) {
        return new ArrayList<>(JsonParser.parseString(json).getAsJsonObject().keySet());
    }

    /**
     * The value under key as JSON text, or null when there is none.
     */
    public static String getValue(String json, String key) {
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        // toString gives JSON text, so a string value comes back quoted: for {"a":"x"} and key a
        // the result is "x" with its quotes, and a JSON null gives the text null, not Java null.
        return value == null ? null : value.toString();
    }

    public static ArrayList<String> getValueList(String jsonArray) {
        return gson.fromJson(jsonArray, new TypeToken<ArrayList<String>>() {}.getType());
    }
}
