/*
 * Plain stand-in for the wancms sign-in and billing SDK, a service that can't be had here: a
 * dialog signs in by user name, a "Logout" button over the game signs out, and billing always
 * answers unpaid.
 */
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import java.util.Arrays;
import java.util.List;

public class WancmsSDKManager {
    private static final String TAG = "WancmsSDK";
    /** Billing is not to be had here, so nothing in the program sets this. */
    private static boolean paid = false;
    private final Activity activity;
    private String username;
    private Button floatView;
    private List<String> roleData;

    private WancmsSDKManager(Activity activity) {
        this.activity = activity;
    }

    public static WancmsSDKManager getInstance(Activity activity, OnInstanceLinstener listener) {
        WancmsSDKManager manager = new WancmsSDKManager(activity);
        listener.InstanceSuccess();
        return manager;
    }

    public void showLogin(Activity activity, final OnLoginListener listener) {
        EditText name = new EditText(activity);
        name.setHint("User name");
        new AlertDialog.Builder(activity).setTitle("Login").setView(name)
                .setPositiveButton("Login", (dialog, which) -> {
                    String user = name.getText().toString().trim();
                    if (user.isEmpty()) {
                        listener.loginError(new LoginErrorMsg());
                        return;
                    }
                    username = user;
                    LogincallBack callback = new LogincallBack();
                    callback.username = user;
                    callback.logintime = System.currentTimeMillis() / 1000;
                    callback.sign = Integer.toHexString((user + callback.logintime).hashCode());
                    Log.i(TAG, "login " + user);
                    listener.loginSuccess(callback);
                }).show();
    }

    public void showFloatView(OnLogoutListener listener) {
        if (username == null) {
            return;
        }
        if (floatView == null) {
            floatView = new Button(activity);
            floatView.setText("Logout");
            activity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        floatView.setOnClickListener(view -> {
            recycle();
            listener.logoutSuccess(new LogoutcallBack());
        });
    }

    public void recycle() {
        Log.i(TAG, "recycle");
        username = null;
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName, String productDesc, String attach, OnPaymentListener listener) {
        Log.i(TAG, "showPay " + money + " for " + productName);
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg());
        }
    }

    public void showdialog() {
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) -> activity.finish()).show();
    }

    public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel, String serverId, String serverName, String extra) {
        roleData = Arrays.asList(roleId, roleName, roleLevel, serverId, serverName);
        Log.i(TAG, "setRoleDate " + roleData);
    }

    public void ReStartServer() {
        Log.i(TAG, "ReStartServer");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
