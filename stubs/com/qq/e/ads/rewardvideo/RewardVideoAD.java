/*
 * Plain stand-in for the GDT rewarded-video ad, a service that can't be had here: an ad loads once
 * the SDK has an app id and the position id is set, and showing it plays through at once.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        if (GDTAdSdk.getAppId() == null) {
            listener.onError(new AdError("ad SDK not initialised"));
        } else if (posId.isEmpty()) {
            listener.onError(new AdError("no position id"));
        } else {
            loaded = true;
            shown = false;
            listener.onADLoad();
        }
    }

    public boolean isValid() {
        return loaded;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        Log.i("RewardVideoAD", "playing the ad of " + posId + (volumeOn ? " with sound" : " muted"));
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        Map<String, Object> data = new HashMap<>();
        data.put("posId", posId);
        listener.onReward(data);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
