/*
 * Robolectric tests that start GameActivity on a simulated Android host and check what reaches the
 * SDK stubs and the recorded native calls. Each test builds the activity with start(), acts
 * through the activity's hooks or through the dialogs and views the wancms stub puts up, then
 * reads the outcome from ShadowSdkHelper.calls, TapDB's private static fields, the content view's
 * children or the WancmsSDK log. Stub state is static, so tests that assert on the calls, the
 * charges or a field clear it before the step under test. Dialog clicks post their work to the
 * main looper, which confirm() runs before anything is asserted.
 */
package com.pelvano.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvano.common.SdkHelper;
import com.pelvano.game.gdt.GDTRewardVideoAdHelper;
import com.pelvano.stubs.GameEngineView;
import com.pelvano.stubs.ShadowSdkHelper;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tds.tapdb.sdk.TapDB;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The same list the shadow appends to, so each native call made during a test shows up here as
     * its name plus bracketed arguments, for example nativeLogoutResult[].
     */
    private final List<String> calls = ShadowSdkHelper.calls;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    private void start() {
        // setup() runs create, start, postCreate, resume and visible, so onCreate has set
        // SdkHelper.gameActivity and run _initSDK before any assertion.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Reads a private static field by reflection; the generic return lets callers assign or cast
     * it, as (int) for level, and a wrong cast throws ClassCastException.
     */
    private static <T> T tapDB(String field) {
        return getStaticField(TapDB.class, field);
    }

    private void confirm() {
        // The idle runs what the button click posted to the main looper, so the dialog's callbacks
        // have finished when the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String name) {
        // The cast expects the newest dialog's custom view to be the wancms name field; any other
        // dialog makes it fail.
        activity.onLogin();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        confirm();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Throws IndexOutOfBoundsException when no native call was recorded.
     */
    private String last() {
        return calls.get(calls.size() - 1);
    }

    @Test
    public void appStartInitsAdSdkUnlessIdIsZero() {
        assertEquals("1200000001", GDTAdSdk.getAppId());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("zlc_txGDTAd_appId", "0");
        // Cleared so that a null after onCreate shows init was skipped, not a value left from the
        // first start.
        setStaticField(GDTAdSdk.class, "appId", null);
        // Calls onCreate by hand on the same application object, so it reads the meta-data that
        // was just rewritten.
        app.onCreate();
        assertNull(GDTAdSdk.getAppId());
    }

    @Test
    public void activityStartInitsHelperTapDbAndGameThenNativeCode() {
        // Both are nulled so the assertions below prove that this start() set them, not an earlier
        // test.
        setStaticField(GDTRewardVideoAdHelper.class, "helper", null);
        setStaticField(TapDB.class, "appId", null);
        calls.clear();
        start();
        assertSame(activity, SdkHelper.gameActivity);
        assertNotNull(getStaticField(GDTRewardVideoAdHelper.class, "helper"));
        assertEquals(List.of("tapdb-app", "zlc"), List.of(tapDB("appId"), tapDB("channel")));
        // Child 0 is the view startGame set; later children come from addContentView, such as the
        // wancms Logout button.
        assertTrue(content().getChildAt(0) instanceof GameEngineView);
        assertEquals(List.of("nativeInitSuccess[success]"), calls);
    }

    @Test
    public void loginReportsTheUserAndItsFloatViewLogsOut() {
        start();
        calls.clear();
        // The stub refuses an empty name with loginError, so no login result reaches native code.
        login("");
        assertEquals(List.of(), calls);
        login("bob");
        // Fields: code 0, the login name as both user id and name, the stub's hex hash as oid,
        // 1001, channel zlc, login time in seconds; the first argument shows the real call on
        // failure.
        assertTrue(last(), last().matches("nativeLoginResult\\[0, bob, bob, [0-9a-f]+, 1001, zlc, \\d+]"));
        // Sets a user so that the null check after logout shows the user was cleared.
        TapDB.setUser("bob");
        // Child 1 is the stub's Logout button; its click runs recycle, which removes it, then the
        // logout listener.
        content().getChildAt(1).performClick();
        assertEquals("nativeLogoutResult[]", last());
        assertNull(tapDB("user"));
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void logoutAndSwitchAccountRecycleAndTellNativeCode() {
        start();
        // Each round logs in again because the previous round's logout cleared the user and
        // removed the button.
        for (Runnable logout : new Runnable[] {activity::onLogout, activity::onSwitchAccount}) {
            login("bob");
            TapDB.setUser("bob");
            logout.run();
            assertEquals("nativeLogoutResult[]", last());
            assertNull(tapDB("user"));
            assertEquals(1, content().getChildCount());
        }
    }

    @Test
    public void payChargesTapDbOnlyWhenPaid() {
        start();
        // The live static list, not a copy, so clearing it resets what the stub recorded.
        List<String> charges = tapDB("charges");
        charges.clear();
        activity.onPay("o1", "p1", "Ann", "", 6, 1, "", "Gems", 5, "60", "", "S1", "i1", "s1");
        assertEquals(List.of(), charges);
        setStaticField(WancmsSDKManager.class, "paid", true);
        try {
            activity.onPay("o1", "p1", "Ann", "", 6, 1, "", "Gems", 5, "60", "", "S1", "i1", "s1");
        } finally {
            // Restored in finally so a failing pay call cannot leave billing paid for later tests.
            setStaticField(WancmsSDKManager.class, "paid", false);
        }
        // Order o1, product 60 from gameGold, amount 600 from money 6 (6 × 100), currency CNY.
        assertEquals(List.of("o1 60 600 CNY"), charges);
    }

    @Test
    public void exitDialogConfirmedFinishesTheActivity() {
        start();
        activity.onExit();
        // Clicks Yes on the wancms exit dialog, whose handler calls finish.
        confirm();
        assertTrue(activity.isFinishing());
    }

    private void role(int type, String roleId, String level) {
        activity.onSetRoleData(type, roleId, "Ann", level, "s1", "S1", "", "", "", "", "", "", "", "", "", "", "");
    }

    @Test
    public void roleDataUpdatesTapDbByTypeAndReportsTheRole() {
        start();
        // The activity's private wancms manager, read to see the role data it was last given.
        Object sdk = getField(activity, "mSdkManager");
        role(1, "r1", "5");
        // Type 1 sets user r1, name Ann, server s1 and level 5, parsed from the string "5".
        assertEquals(List.of("r1", "Ann", "s1", 5), List.of(tapDB("user"), tapDB("name"), tapDB("server"), tapDB("level")));
        role(3, "r1", "6");
        assertEquals(6, (int) tapDB("level"));
        // The SDK gets the role with its level still as the string "6".
        assertEquals(List.of("r1", "Ann", "6", "s1", "S1"), getField(sdk, "roleData"));
        role(0, "r2", "x");
        assertEquals(6, (int) tapDB("level"));
        // Type 2 does not reach setRoleDate: the assertion below still sees the r2 role sent by
        // type 0.
        role(2, "r3", "7");
        assertEquals(List.of("r2", "Ann", "x", "s1", "S1"), getField(sdk, "roleData"));
    }

    @Test
    public void lifecycleAndPermissionsReachTheSdk() {
        start();
        login("bob");
        // A full pause-to-resume cycle keeps the Logout button and logs ReStartServer once.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, content().getChildCount());
        activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
        // Recycles the SDK, which removes the button and leaves only the game view.
        activity.onKillGame();
        assertEquals(1, content().getChildCount());
        login("ann");
        controller.pause().stop().destroy();
        List<String> sdkLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WancmsSDK")) {
            sdkLog.add(item.msg);
        }
        // The order is what is checked: login, restart hook, permission result passed on
        // unchanged, recycle on kill, second login, recycle on destroy.
        assertEquals(List.of("login bob", "ReStartServer", "onRequestPermissionsResult 7 [p] [0]", "recycle", "login ann", "recycle"), sdkLog);
    }

    @Test
    public void metaGivesTheApkChannelForGameChannelOnly() throws Exception {
        start();
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channel"));
            // The reader trims the trailing newline, giving huawei.
            zip.write("huawei\n".getBytes());
        }
        // ChannelManager.getInfo opens the zip at this path as the installed APK.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("huawei", activity.onGetMeta("game_channel"));
        assertEquals("", activity.onGetMeta("zlc_channel"));
    }

    @Test
    public void rewardVideoRewardsNativeCodeOrToastsTheError() {
        start();
        calls.clear();
        // An empty position id makes the ad load fail; the toast ends with the error message and
        // no reward reaches native code.
        GameActivity.showRewardVideo("", "gold", "x");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("no position id"));
        assertEquals(List.of(), calls);
        // The ad loads, shows and rewards at once; the reward reaches native code as onGDTReward
        // with gold, and x is not passed on.
        GameActivity.showRewardVideo("pos1", "gold", "x");
        assertEquals(List.of("nativeFuncCallback[onGDTReward, gold, , ]"), calls);
    }
}
