// Stand-in for the AppLovin SDK, which no registry here serves: it shows no ads and reaches no
// server; initialisation calls straight back, so the app's ad code runs.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(Object configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /** There is no mediation here. */
    public void setMediationProvider(String mediationProvider) {
    }

    /**
     * Calls back at once with this instance as the configuration, unlike AppLovin, which
     * initialises in the background.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(INSTANCE);
    }
}
