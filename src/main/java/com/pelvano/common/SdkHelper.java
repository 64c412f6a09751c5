/*
 * The bridge between the Java shell and the game's native code: the running activity, the
 * application's meta-data, and the native calls that carry SDK results back to the game.
 */
package com.pelvano.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SdkHelper {
    public static YimiBaseActivity gameActivity;

    public static String getMetaData(String key, Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMetaDataWithKey(String key) {
        return getMetaData(key, gameActivity);
    }

    public static native void nativeInitSuccess(String result);

    public static native void nativeLoginResult(int code, String userId, String userName, String oid, String gameChannel, String channel, String loginTime);

    public static native void nativeLogoutResult();

    public static native void nativeFuncCallback(String func, String param1, String param2, String param3);
}
