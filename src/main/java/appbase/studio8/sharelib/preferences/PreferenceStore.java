/*
 * Thin wrapper over the app's default SharedPreferences; getInstance creates a new store on each
 * call rather than sharing one.
 */
package appbase.studio8.sharelib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    private PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor per store is reused by every put.
        editor = prefs.edit();
    }

    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously, and its success flag is returned to the caller.
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
