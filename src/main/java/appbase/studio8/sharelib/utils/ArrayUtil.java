/*
 * Copies an array into a new resizable ArrayList in the same order; a null array throws
 * NullPointerException at array.length.
 */
package appbase.studio8.sharelib.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArrayUtil {

    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>(array.length);
        Collections.addAll(list, array);
        return list;
    }
}
