/*
 * Resolves color state lists and drawables for a Context. On API 23 and above, color lookups go
 * straight to the platform. Below that, a color resource is first looked up in a per-context
 * cache, then inflated from XML with ColorStateListInflaterCompat and cached, and finally handed
 * to ContextCompat when it is a plain color or fails to parse. Cache reads and writes share one
 * lock, and a cached entry is dropped when the context's configuration no longer matches the one
 * it was inflated under.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
    /**
     * Each thread gets one reusable TypedValue, so concurrent calls to isColorInt never write into
     * the same instance.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    /**
     * The map holds its Context keys weakly, and each context has its own SparseArray from color
     * resource id to cache entry.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches = new WeakHashMap<>(0);
    /**
     * Guards the map and every SparseArray in it, since neither type does its own locking.
     */
    private static final Object sColorStateCacheLock = new Object();

    /**
     * Returns a color state list for resId. Below API 23 the order is: cache hit, then fresh
     * inflation (cached on success), then the ContextCompat fallback.
     */
    public static ColorStateList a(@NonNull Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl == null) {
            csl = inflateColorStateList(context, resId);
            if (csl != null) {
                addColorStateListToCache(context, resId, csl);
                return csl;
            }
            // Reached for plain color values or failed inflation; this result is not cached, so
            // every such call goes to ContextCompat again.
            return ContextCompat.getColorStateList(context, resId);
        }
        return csl;
    }

    /**
     * Drawables go to the shared AppCompatDrawableManager instance, with no caching in this class.
     */
    @Nullable
    public static Drawable b(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Returns null for plain color values so the caller falls back to ContextCompat; any exception
     * while parsing is logged and also turns into null.
     */
    @Nullable
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        if (isColorInt(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    /**
     * Returns an entry only if its stored configuration equals the current one. For example, after
     * a rotation the configurations differ, so the stale entry is removed and the caller inflates
     * and caches it again.
     */
    @Nullable
    private static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries == null || entries.size() <= 0) {
                return null;
            }
            ColorStateListCacheEntry entry = entries.get(resId);
            if (entry != null) {
                if (entry.configuration.equals(context.getResources().getConfiguration())) {
                    return entry.value;
                }
                entries.remove(resId);
            }
            return null;
        }
    }

    /**
     * Creates the context's SparseArray on first use and stores the value with the configuration
     * read at this moment, which later reads compare against.
     */
    private static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList value) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                sColorStateCaches.put(context, entries);
            }
            entries.append(resId, new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    // true when the resource resolves to a plain color value instead of a state list
    private static boolean isColorInt(@NonNull Context context, @ColorRes int id) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // With resolveRefs set to true, references are followed to their final value, so an alias
        // that points at a plain color still counts as a color int.
        r.getValue(id, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Creates the thread's TypedValue lazily on first use and returns the same instance on later
     * calls from that thread.
     */
    @NonNull
    private static TypedValue getTypedValue() {
        TypedValue typedValue = TL_TYPED_VALUE.get();
        if (typedValue != null) {
            return typedValue;
        }
        typedValue = new TypedValue();
        TL_TYPED_VALUE.set(typedValue);
        return typedValue;
    }

    // cached color state list together with the configuration it was inflated for
    private static class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        ColorStateListCacheEntry(@NonNull ColorStateList value, @NonNull Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }
}
