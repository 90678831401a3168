// Stand-in for Ad Generation's ADGListener (the SDK is not served from any registry).
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();

    public abstract void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode);

    public abstract void onClickAd();
}
