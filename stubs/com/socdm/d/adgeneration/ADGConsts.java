// Stand-in for Ad Generation's ADGConsts (the SDK is not served from any registry).
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGErrorCode {
        NO_AD, EXCEED_LIMIT, NEED_CONNECTION
    }
}
