/* Part of the wancms SDK stand-in (see WancmsSDKManager): what a sign-in gives. */
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public String sign;
    public long logintime;
}
