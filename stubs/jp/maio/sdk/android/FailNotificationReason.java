// Stand-in for maio's FailNotificationReason (the SDK is not served from any registry).
package jp.maio.sdk.android;

public enum FailNotificationReason {
    AD_STOCK_OUT, RESPONSE, NETWORK_NOT_READY, NETWORK, UNKNOWN, VIDEO
}
