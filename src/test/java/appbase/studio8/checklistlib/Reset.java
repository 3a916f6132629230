package appbase.studio8.checklistlib;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric keeps the app's statics from one test to the next, but gives each test a new
 * application and files dir: these singletons and listener lists are cleared before each test.
 */
public class Reset {
    public static void all() throws Exception {
        LauncherActivity.hasJumped = false;
        set(ListEditActivity.class, "currentList", null);
        set(appbase.studio8.sharelib.preferences.FileStorage.class, "instance", null);
        set(appbase.studio8.checklistlib.data.ListPreviewAdapter.class, "Instance", null);
        clear(appbase.studio8.checklistlib.data.ListData.class, "updateListeners");
        clear(appbase.studio8.checklistlib.data.ListItemAdapter.class, "itemUpdateListeners");
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        ((List<?>) field(cls, name).get(null)).clear();
    }
}
