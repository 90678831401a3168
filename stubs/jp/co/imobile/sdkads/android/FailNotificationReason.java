// Stand-in for i-mobile's FailNotificationReason (the SDK is not served from any registry).
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    NETWORK_NOT_READY
}
