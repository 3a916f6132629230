/*
 * Serializes objects with one of two shared Gson instances, the second writing only fields marked
 * @Expose, and parses JSON arrays into Lists through ArrayUtil.
 */
package appbase.studio8.sharelib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class JsonUtil {

    private static Gson gson = new Gson();
    private static Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJson(Object obj, boolean pretty) {
        // The pretty flag selects the @Expose-only instance; neither instance is built with
        // indented output.
        return pretty ? exposeGson.toJson(obj) : toJson(obj);
    }

    public static <T> List<T> fromJson(String jsonStr, Class<T[]> cls) {
        return ArrayUtil.toList(gson.fromJson(jsonStr, cls));
    }
}
