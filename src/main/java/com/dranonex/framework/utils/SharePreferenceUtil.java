/*
 * Saves a version string under "downLoadVersion" in the private "framework" preferences, written
 * asynchronously by apply.
 */
package com.dranonex.framework.utils;

import android.content.Context;

public class SharePreferenceUtil {

    public static void setDownLoadVersion(Context context, String version) {
        context.getSharedPreferences("framework", Context.MODE_PRIVATE).edit().putString("downLoadVersion", version).apply();
    }
}
