/*
 * Chains four calls on a zzb with two Bundles, a NetworkExtras and "news", then asserts that zzb.a
 * gives AdRequestParams holding those same instances, keyed by adapter class name or extras class,
 * and that zzb.b gives the string, or null after zze(null).
 */
package com.google.android.gms.ads.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdRequestParams;

@RunWith(RobolectricTestRunner.class)
public class ZzbTest {
    /**
     * Empty marker types; only their classes matter, as the lookup keys below.
     */
    static class Event implements CustomEvent {
    }

    static class Adapter implements MediationAdapter {
    }

    static class Extras implements NetworkExtras {
    }

    @Test
    public void extrasReachTheRequestParams() {
        Bundle custom = new Bundle();
        Bundle mediation = new Bundle();
        Extras network = new Extras();
        zzb builder = new zzb().zzb(Event.class, custom).zzc(network).zzd(Adapter.class, mediation).zze("news");
        AdRequestParams params = zzb.a(builder);
        // assertSame checks identity, so a copied Bundle would fail.
        assertSame(custom, params.customEventExtras.getBundle(Event.class.getName()));
        assertSame(network, params.networkExtras.get(Extras.class));
        assertSame(mediation, params.mediationExtras.getBundle(Adapter.class.getName()));
        assertEquals("news", zzb.b(builder));
        assertNull(zzb.b(builder.zze(null)));
    }
}
