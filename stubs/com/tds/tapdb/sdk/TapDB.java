/*
 * Small replacement for the TapDB analytics SDK, which can't be had here: it keeps the current
 * user, name, server and level and the charges it was given, and logs each event.
 */
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TapDB {
    private static final String TAG = "TapDB";
    private static String appId, channel, user, name, server;
    private static int level;
    private static final List<String> charges = new ArrayList<>();

    private static void log(String event, Object... values) {
        Log.i(TAG, event + " " + Arrays.toString(values));
    }

    public static void init(Context context, String appId, String channel, String version) {
        TapDB.appId = appId;
        TapDB.channel = channel;
        log("init", appId, channel, version);
    }

    public static void clearUser() {
        user = null;
        name = null;
        server = null;
        level = 0;
        log("clearUser");
    }

    public static void setUser(String user) {
        TapDB.user = user;
        log("setUser", user);
    }

    public static void setName(String name) {
        TapDB.name = name;
        log("setName", name);
    }

    public static void setServer(String server) {
        TapDB.server = server;
        log("setServer", server);
    }

    public static void setLevel(int level) {
        TapDB.level = level;
        log("setLevel", level);
    }

    /**
     * Keeps the charge in a local list and only logs it, whereas the real TapDB SDK reports charge
     * events to its analytics service.
     */
    public static void onCharge(String orderId, String product, long amount, String currencyType, String payment) {
        String charge = orderId + " " + product + " " + amount + " " + currencyType;
        charges.add(charge);
        log("onCharge", charge, payment);
    }
}
