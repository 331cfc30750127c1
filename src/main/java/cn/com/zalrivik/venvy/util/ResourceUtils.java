/*
 * Turns a resource name into its id by looking it up at run time in the host app's package, for
 * drawables and styles. getIdentifier and getImageId do exactly the drawable lookup.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;

/**
 * Looks up the overlay's resources by name in the host app's package.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * Returns 0 when no drawable has that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getIdentifier(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getImageId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
