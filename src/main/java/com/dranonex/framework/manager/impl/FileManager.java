/*
 * Static helpers for a "bundle" directory under the app's internal files dir, plus delete and
 * rename within a directory whose boolean results are not returned.
 */
package com.dranonex.framework.manager.impl;

import android.content.Context;

import java.io.File;

public class FileManager {

    public static File getTempBundleDir(Context context) {
        File dir = new File(context.getFilesDir(), "bundle");
        // Does nothing if the directory already exists, so repeated calls are harmless.
        dir.mkdirs();
        return dir;
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public static void renameFile(File dir, String oldName, String newName) {
        new File(dir, oldName).renameTo(new File(dir, newName));
    }
}
