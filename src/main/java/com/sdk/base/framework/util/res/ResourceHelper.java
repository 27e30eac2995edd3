/*
 * Resolves a resource id in the application's own package; the parameters come type first, then
 * name.
 */
package com.sdk.base.framework.util.res;

import android.content.Context;

public class ResourceHelper {

    /**
     * 按类型和名称取资源id，找不到时为0
     */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
