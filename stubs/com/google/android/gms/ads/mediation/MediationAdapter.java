// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), an ad service
// that is not rebuilt here.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
