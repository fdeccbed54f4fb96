// Stand-in for the request parameters inside the Google Mobile Ads SDK
// (com.google.android.gms:play-services-ads), an ad service that is not rebuilt here.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/**
 * The extras of an ad request being built: custom event and mediation extras under their adapter's
 * class name, network extras under their own class.
 */
public final class AdRequestParams {
    public final Bundle customEventExtras = new Bundle();
    public final Bundle mediationExtras = new Bundle();
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();

    public void addCustomEventExtras(Class<? extends CustomEvent> adapterClass, Bundle extras) {
        customEventExtras.putBundle(adapterClass.getName(), extras);
    }

    public void setNetworkExtras(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }

    public void addMediationExtras(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
        mediationExtras.putBundle(adapterClass.getName(), extras);
    }
}
