// Stand-in for the OneSignal push SDK, which no registry here serves: it sends and receives no
// push; it keeps the context and the app id it is given.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    static Context context;
    static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
