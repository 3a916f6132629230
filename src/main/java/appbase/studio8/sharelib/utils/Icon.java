/*
 * Holds a memberless annotation type that is kept only in source.
 */
package appbase.studio8.sharelib.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Icon {

    @Retention(RetentionPolicy.SOURCE)
    public @interface IconGravity {
    }
}
