/*
 * Loads and shows rewarded-video ads for native code and reports rewards back to it. One shared
 * helper, made by init with the first activity and sound on, is its own ad listener.
 * showRewardVideo stores the caller's parameter, marks the ad for immediate display and starts a
 * load; onADLoad shows it on the UI thread, and onReward returns the stored parameter to native
 * code.
 */
package com.pelvano.game.gdt;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.pelvano.common.SdkHelper;

import java.util.Map;

public class GDTRewardVideoAdHelper implements RewardVideoADListener {
    private static final String TAG = GDTRewardVideoAdHelper.class.getSimpleName();
    private static GDTRewardVideoAdHelper helper;
    private RewardVideoAD rewardVideoAD;
    private boolean mIsLoadAndShow;
    private String posID;
    private Activity context;
    private boolean volumeOn;
    private String param="";

    private GDTRewardVideoAdHelper(Activity activity, boolean volumeOn) {
        this.context = activity;
        this.volumeOn = volumeOn;
    }

    public static void init(Activity context) {
        // Later init calls keep the first activity; before any init, showRewardVideo returns
        // without loading.
        if (helper == null) {
            helper = new GDTRewardVideoAdHelper(context, true);
        }
    }

    public static void showRewardVideo(String posID,String param) {
        if (helper == null) {
            return;
        }
        // A new request overwrites any pending param, so only the latest one is reported on
        // reward.
        helper.param=param;
        helper.mIsLoadAndShow = true;
        helper.loadAd(posID);
    }

    private void loadAd(String posID) {
        rewardVideoAD = getRewardVideoAD(posID);
        rewardVideoAD.loadAD();
    }

    private RewardVideoAD getRewardVideoAD(String posId) {
        if (posId == null) {
            posId = "";
        }
        // An ad object is reused only when the same position id is asked for again; null is turned
        // into "", so null and "" share one instance.
        if (rewardVideoAD != null && posID != null && posID.equals(posId)) {
            return rewardVideoAD;
        }
        RewardVideoAD result = new RewardVideoAD(context, posId, this, volumeOn);
        this.posID = posId;
        return result;
    }

    @Override
    public void onADLoad() {
        Log.i(TAG, "onADLoad");
        // Shows only when requested, valid and not yet shown; the flag is cleared after showAD
        // runs.
        if (mIsLoadAndShow) {
            if (rewardVideoAD.isValid()) {
                if (!rewardVideoAD.hasShown()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardVideoAD.showAD();
                            mIsLoadAndShow = false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> data) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored param is sent as the first argument, then reset so a later reward
                // with no new request carries "".
                SdkHelper.nativeFuncCallback("onGDTReward",param,"","");
                param="";
            }
        });
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onError(AdError adError) {
        // Errors only show a toast with the message; native code gets no callback.
        showToast("广告异常, 请稍后再重试。"+adError.getErrorMsg());
    }

    private void showToast(final String msg) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
