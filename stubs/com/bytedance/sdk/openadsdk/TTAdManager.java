// Plain stand-in for what the CSJ ad SDK's getAdManager() returns; no registry serves the SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
