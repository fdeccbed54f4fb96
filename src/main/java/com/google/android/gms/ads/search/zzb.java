package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import unnamed.AdRequestParams;

public final class zzb {
    /**
     * The query string for the ad request.
     */
    public String b;

    /**
     * The request parameters being built.
     */
    public final AdRequestParams a = new AdRequestParams();

    /**
     * Adds custom event extras for a custom event adapter class.
     *
     * @return this instance as a convenience for chaining calls.
     */
    public final zzb zzb(Class<? extends CustomEvent> customEventAdapterClass, Bundle customEventExtras) {
        // All setters change this instance in place rather than copying it.
        a.addCustomEventExtras(customEventAdapterClass, customEventExtras);
        return this;
    }

    /**
     * Sets a query string to be associated with this ad request.
     *
     * @return this instance as a convenience for chaining calls.
     */
    public final zzb zze(String query) {
        // A later call replaces the earlier query, and passing null clears it.
        this.b = query;
        return this;
    }

    /**
     * Sets additional parameters to be sent to the ad network.
     *
     * @return this instance as a convenience for chaining calls.
     */
    public final zzb zzc(NetworkExtras networkExtras) {
        a.setNetworkExtras(networkExtras);
        return this;
    }

    /**
     * Adds mediation extras for a mediation adapter class.
     *
     * @return this instance as a convenience for chaining calls.
     */
    public final zzb zzd(Class<? extends MediationAdapter> mediationAdapterClass, Bundle mediationExtras) {
        a.addMediationExtras(mediationAdapterClass, mediationExtras);
        return this;
    }

    /**
     * Returns the request parameters of the given builder.
     */
    public static AdRequestParams a(zzb builder) {
        // Returns the live field, so changes made through the builder afterwards are visible to
        // the caller.
        return builder.a;
    }

    /**
     * Returns the query string of the given builder.
     */
    public static String b(zzb builder) {
        return builder.b;
    }
}
