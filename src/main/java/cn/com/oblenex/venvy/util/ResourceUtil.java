/*
 * Looks up resource IDs by name and type within the calling app's own package, so code can refer
 * to resources by string; each lookup returns 0 when no resource matches.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;

public final class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // A name missing among drawables is retried as a mipmap, e.g. an icon kept only in mipmap
        // folders; 0 means neither exists.
        if (resId != 0) {
            return resId;
        } else {
            return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }


}
