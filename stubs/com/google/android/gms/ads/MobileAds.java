// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), an ad service
// that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ad SDK. There is no ad server here, so initializing has nothing to set up.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
