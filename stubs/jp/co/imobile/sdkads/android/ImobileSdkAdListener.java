// Stand-in for i-mobile's ImobileSdkAdListener (the SDK is not served from any registry).
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
    void onAdReadyCompleted();

    void onFailed(FailNotificationReason reason);
}
