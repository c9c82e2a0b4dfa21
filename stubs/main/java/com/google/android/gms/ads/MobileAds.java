// Stand-in for Google's Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members that AndroidLauncher calls. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
