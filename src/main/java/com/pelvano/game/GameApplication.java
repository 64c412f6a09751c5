/*
 * Initialises the ad SDK at process start, before any activity runs, using the zlc_txGDTAd_appId
 * meta-data.
 */
package com.pelvano.game;

import android.app.Application;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.pelvano.common.SdkHelper;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        startTxGDTAd();
    }

    private void startTxGDTAd() {
        String txGDTAdID = SdkHelper.getMetaData("zlc_txGDTAd_appId", this);
        // An empty or "0" id skips ad SDK init.
        if (TextUtils.isEmpty(txGDTAdID) == false && "0".equals(txGDTAdID) == false) {
            GDTAdSdk.init(this, txGDTAdID);
        }
    }
}
