package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDK; called when the app starts and before each ad load.
 */
public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
