/*
 * Stand-in for the game's native code: a Robolectric shadow of SdkHelper's native methods that
 * keeps and prints each call that reached native code, with its arguments.
 */
package com.pelvano.stubs;

import com.pelvano.common.SdkHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(SdkHelper.class)
public class ShadowSdkHelper {
    public static final List<String> calls = new ArrayList<>();

    /**
     * Each native call becomes its name plus bracketed arguments; the real SdkHelper methods are
     * native and run the game's native code instead.
     */
    private static void received(String method, Object... args) {
        String call = method + Arrays.toString(args);
        calls.add(call);
        System.out.println("native <- " + call);
    }

    @Implementation
    protected static void nativeInitSuccess(String result) {
        received("nativeInitSuccess", result);
    }

    @Implementation
    protected static void nativeLoginResult(int code, String userId, String userName, String oid, String gameChannel, String channel, String loginTime) {
        received("nativeLoginResult", code, userId, userName, oid, gameChannel, channel, loginTime);
    }

    @Implementation
    protected static void nativeLogoutResult() {
        received("nativeLogoutResult");
    }

    @Implementation
    protected static void nativeFuncCallback(String func, String param1, String param2, String param3) {
        received("nativeFuncCallback", func, param1, param2, param3);
    }
}
