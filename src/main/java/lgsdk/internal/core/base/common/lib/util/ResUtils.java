/*
 * All lookups go through ContextHolder, so it must be initialised first.
 */
package lgsdk.internal.core.base.common.lib.util;

/**
 * Finds resources by name in the app's package.
 */
public class ResUtils {
    public static int getIdentifier(String name, String type) {
        // Returns 0 when no resource of that name and type exists in the app's package.
        return ContextHolder.getContext().getResources()
                .getIdentifier(name, type, ContextHolder.getContext().getPackageName());
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static String getString(String name) {
        // An unknown name gives id 0 here, and getString(0) throws Resources.NotFoundException.
        return ContextHolder.getContext().getString(getIdentifier(name, "string"));
    }
}
