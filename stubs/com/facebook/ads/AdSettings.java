// Stand-in for Meta's Audience Network SDK, which no registry here serves: it processes no data,
// so there is nothing to restrict.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
