/*
 * Reads one string meta-data value from this app's own application entry; NameNotFoundException
 * goes to the caller.
 */
package com.dranonex.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtils {

    public static String getMetaDataValue(Context context, String key) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
    }
}
