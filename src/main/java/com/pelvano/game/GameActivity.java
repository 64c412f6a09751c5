/*
 * Connects the game's native layer to the WancmsSDKManager channel SDK, TapDB analytics and a
 * rewarded-video ad helper. _initSDK gets the SDK instance, and only its success callback starts
 * the ad helper, TapDB and the game, then tells native code that init succeeded. Login, payment,
 * role data and exit requests arrive through the base-class hooks and go to the channel SDK, with
 * results passed back through SdkHelper and mirrored to TapDB. Logout from the floating view,
 * explicit logout and account switching all notify native code and clear the TapDB user.
 */
package com.pelvano.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.mt.w.ChannelManager;
import com.tds.tapdb.sdk.TapDB;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;
import com.pelvano.common.SdkHelper;
import com.pelvano.common.YimiBaseActivity;
import com.pelvano.game.gdt.GDTRewardVideoAdHelper;

public class GameActivity extends YimiBaseActivity {
    /**
     * Set in _initSDK; onLogin, onPay, onResume, onDestroy and other hooks dereference it, so
     * _initSDK must run before them.
     */
    private WancmsSDKManager mSdkManager = null;

    @Override
    protected void _initSDK(Bundle savedInstanceState) {
        mSdkManager = WancmsSDKManager.getInstance(this, new OnInstanceLinstener() {
            @Override
            public void InstanceSuccess() {
                // The ad helper and TapDB are set up before startGame is called, and native code
                // hears of success last.
                GDTRewardVideoAdHelper.init(GameActivity.this);
                startTapDB();  //TD初始化
                startGame();//启动游戏
                SdkHelper.nativeInitSuccess("success");
            }
        });
    }

    public void startTapDB() {
        String tdAppID = SdkHelper.getMetaDataWithKey("zlc_tapDB_appId");
        // An absent, empty or "0" zlc_tapDB_appId leaves TapDB uninitialised; otherwise
        // zlc_channel is passed as its channel.
        if (TextUtils.isEmpty(tdAppID) == false && "0".equals(tdAppID) == false) {
            TapDB.init(this, tdAppID, SdkHelper.getMetaDataWithKey("zlc_channel"), "");
        }
    }

    public void onGameGameVersion() {

    }

    @Override
    public void onLogin() {
        mSdkManager.showLogin(this, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallback) {
                // The login sign goes to native code as oid, the username fills both name slots, 0
                // marks success, and the login time is sent as a decimal string, e.g. 12345
                // becomes "12345".
                String oid = logincallback.sign;
                long logintime = logincallback.logintime;
                String userName = logincallback.username;
                SdkHelper.nativeLoginResult(0, userName, userName, oid, SdkHelper.getMetaDataWithKey("game_channel"), SdkHelper.getMetaDataWithKey("zlc_channel"), logintime + "");
                // The floating view's logout callback runs the same native notice and TapDB clear
                // as onLogout, without recycling the SDK.
                mSdkManager.showFloatView(new OnLogoutListener() {
                    @Override
                    public void logoutSuccess(LogoutcallBack logoutcallback) {
                        SdkHelper.nativeLogoutResult();
                        TapDB.clearUser();
                    }
                    @Override
                    public void logoutError(LogoutErrorMsg errorMsg) {

                    }
                });
            }
            @Override
            public void loginError(LoginErrorMsg errorMsg) {

            }
        });

    }

    @Override
    public void onLogout() {
        // The SDK is recycled before native code is told and the TapDB user is cleared;
        // onSwitchAccount reuses this whole path.
        mSdkManager.recycle();
        SdkHelper.nativeLogoutResult();
        TapDB.clearUser();
    }

    @Override
    public void onSwitchAccount() {
        onLogout();
    }

    @Override
    public void onPay(final String order, final String playerId, final String playerName, final String callBackStr, final int money, final int payType, final String payCallbackUrl, final String itemName,
                      final int level, final String gameGold, final String extStr, final String serverName, final String itemId, final String serverID) {
        // money goes to the channel SDK as a decimal string and to TapDB times 100, so 6 is sent
        // as "6" and charged as 600 CNY, only on paymentSuccess. itemName fills two consecutive
        // arguments.
        mSdkManager.showPay(this, playerId, String.valueOf(money), serverID, itemName, itemName, extStr, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                TapDB.onCharge(order, gameGold, money * 100, "CNY", null);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {

            }
        });
    }

    @Override
    public void onExit() {
        mSdkManager.showdialog();

    }

    @Override
    public void onSetRoleData(final int infoType, final String roleId, final String roleName, final String roleLevel,
                              final String serverId, final String serverName, final String createTime,
                              final String gold, final String faction, final String factionId,
                              final String factionRoleId, final String factionRoleName, final String app_version,
                              final String res_version, final String power, final String vip, final String param2) {
        // Types 1 and 3 update TapDB first, then types 0, 1 and 3 all reach the channel SDK role
        // report after the switch. For types 1 and 3, roleLevel must parse as an int, or
        // Integer.valueOf throws NumberFormatException before that report.
        switch (infoType) {
            case 3:
                //【必须接入】游戏角色升级触发此接口
                //传递用户升级时所到达的游戏等级
                TapDB.setLevel(Integer.valueOf(roleLevel));
                break;
            case 1:
                //【必须接入】及时、准确上报玩家的区服信息
                TapDB.clearUser();
                TapDB.setUser(roleId);
                TapDB.setName(roleName);
                TapDB.setServer(serverId);
                TapDB.setLevel(Integer.valueOf(roleLevel));
                break;
            case 0:

                break;
            default:
                // other info types are not reported to the SDK
                return;
        }
        mSdkManager.setRoleDate(this, roleId, roleName, roleLevel, serverId, serverName, null);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSdkManager.ReStartServer();
    }

    @Override
    public void onKillGame() {
        mSdkManager.recycle();
    }

    @Override
    protected void onResume() {

        // Shown again on every resume, before super.onResume, with the same logout handling that
        // is set after login.
        mSdkManager.showFloatView(new OnLogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack logoutcallback) {
                SdkHelper.nativeLogoutResult();
                TapDB.clearUser();
            }

            @Override
            public void logoutError(LogoutErrorMsg errorMsg) {

            }
        });

        super.onResume();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDK is recycled before the activity's own teardown; onKillGame and onLogout also
        // recycle it.
        mSdkManager.recycle();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach the base class first, then the channel SDK's static handler.
        WancmsSDKManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public String onGetMeta(String key) {
        // Only "game_channel" is answered, from ChannelManager; any other key gives "". key must
        // be non-null, since key.equals would throw NullPointerException.
        if (key.equals("game_channel")) {
            return ChannelManager.getInfo(this, "");
        }
        return "";
    }

    public static void showRewardVideo(final String positionId, final String param1,final String param2) {
        // Native code calls this statically, so the helper is driven on the UI thread of
        // SdkHelper.gameActivity; param1 comes back later in the reward callback.
        SdkHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTRewardVideoAdHelper.showRewardVideo(positionId, param1);
            }
        });
    }
}
