// Stand-in for Google's Mobile Ads SDK: the banner is a plain, empty View that the layout holds;
// its visibility is what the game sets. A load only marks an ad as shown, and a destroyed banner loads none.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private boolean destroyed;
    private boolean adShown;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored in this stub; the SDK sizes the banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        adShown = !destroyed;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adShown = false;
    }
}
