// Stand-in for the ads SDK's banner view (the SDK is not served here): a blank view. A load with a
// non-empty unit id reports loaded, else failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            adListener.onAdLoaded();
        }
    }
}
