/* Part of the wancms SDK stand-in (see WancmsSDKManager). */
package com.wancms.sdk.domain;

public class PaymentErrorMsg {
}
