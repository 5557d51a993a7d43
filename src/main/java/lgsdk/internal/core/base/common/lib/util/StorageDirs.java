/*
 * Both folders sit under the app's private files directory. ContextHolder must be initialised
 * before init, and getRootDir returns null until then.
 */
package lgsdk.internal.core.base.common.lib.util;

import java.io.File;

/**
 * The SDK's folder and its system subfolder under the app's files folder.
 */
public class StorageDirs {
    private static File rootDir;
    private static File sysDir;

    public static void init(String root, String sys) {
        rootDir = new File(ContextHolder.getContext().getFilesDir(), root);
        sysDir = new File(rootDir, sys);
        // mkdirs also creates rootDir. Its boolean result is ignored, so a failed create surfaces
        // only when a file is written.
        sysDir.mkdirs();
    }

    public static File getRootDir() {
        return rootDir;
    }
}
