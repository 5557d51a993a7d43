/*
 * Forwards layout, view-id and string lookups by name to ResUtils; a missing name yields 0, as
 * Resources.getIdentifier returns.
 */
package framework.base.app.api.core.common.utils;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

public class ResourceUtils {
    public static int getLayoutId(String name) {
        return ResUtils.getLayoutId(name);
    }

    public static int getId(String name) {
        return ResUtils.getViewId(name);
    }

    public static int getStringId(String name) {
        return ResUtils.getIdentifier(name, "string");
    }
}
