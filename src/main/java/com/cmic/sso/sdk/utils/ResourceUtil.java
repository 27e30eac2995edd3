/*
 * Looks up a drawable's id by name in the app's own package; getIdentifier returns 0 when none
 * exists.
 */
package com.cmic.sso.sdk.utils;

import android.content.Context;

public class ResourceUtil {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
