// Stand-in for Meta's Audience Network SDK, which no registry here serves: there is nothing to
// start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
