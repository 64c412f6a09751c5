/* Part of the wancms SDK stand-in (see WancmsSDKManager). */
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallback);

    void loginError(LoginErrorMsg errorMsg);
}
