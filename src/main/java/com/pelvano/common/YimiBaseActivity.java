/*
 * The activity that the game's native code drives: it makes itself SdkHelper.gameActivity, has the
 * subclass set up its SDKs, and declares the hooks that native code calls for login, payment, role
 * data, exit and meta-data.
 */
package com.pelvano.common;

import android.app.Activity;
import android.os.Bundle;

import com.pelvano.stubs.GameEngineView;

public abstract class YimiBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHelper.gameActivity = this;
        _initSDK(savedInstanceState);
    }

    protected abstract void _initSDK(Bundle savedInstanceState);

    public void startGame() {
        setContentView(new GameEngineView(this));
    }

    public abstract void onLogin();

    public abstract void onLogout();

    public abstract void onSwitchAccount();

    public abstract void onPay(String order, String playerId, String playerName, String callBackStr, int money, int payType, String payCallbackUrl, String itemName,
                               int level, String gameGold, String extStr, String serverName, String itemId, String serverID);

    public abstract void onExit();

    public abstract void onSetRoleData(int infoType, String roleId, String roleName, String roleLevel,
                                       String serverId, String serverName, String createTime,
                                       String gold, String faction, String factionId,
                                       String factionRoleId, String factionRoleName, String app_version,
                                       String res_version, String power, String vip, String param2);

    public abstract void onKillGame();

    public abstract String onGetMeta(String key);
}
