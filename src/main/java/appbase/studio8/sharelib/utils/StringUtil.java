/*
 * Treats null and zero-length strings alike as empty; whitespace counts as content.
 */
package appbase.studio8.sharelib.utils;

public class StringUtil {

    public static boolean isEmpty(String msg) {
        return msg == null || msg.isEmpty();
    }
}
