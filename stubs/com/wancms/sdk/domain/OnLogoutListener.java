/* Part of the wancms SDK stand-in (see WancmsSDKManager). */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack logoutcallback);

    void logoutError(LogoutErrorMsg errorMsg);
}
