// Stand-in for nend's NendAdListener (net.nend.android; the SDK is not served from any registry).
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView nendAdView);

    void onFailedToReceiveAd(NendAdView nendAdView);

    void onDismissScreen(NendAdView nendAdView);

    void onClick(NendAdView nendAdView);
}
