package com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the interstitials that the server-fed prefs in "app_version_code" enable, one
 * per placement key, and spaces them by a cooldown.
 */
public class InterstitialAdManager {

    private static final String LAST_SHOWN_TIME = "INTERSTITIAL_LAST_SHOWN_TIME";
    private static final Map<String, InterstitialAd> loadedAds = new HashMap<>();

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
    }

    /**
     * Loads an ad for key when IS_ADS, IS_ADMOB and the flag named key are true and
     * ADMOB_INTERSTITIAL is set. Otherwise any ad kept for key is dropped.
     */
    public static void loadInterstitial(Activity activity, String key) {
        SharedPreferences sp = prefs(activity);
        String adUnitId = sp.getString("ADMOB_INTERSTITIAL", "");
        if (!sp.getBoolean("IS_ADS", false) || !sp.getBoolean("IS_ADMOB", false)
                || !sp.getBoolean(key, false) || TextUtils.isEmpty(adUnitId)) {
            loadedAds.remove(key);
            return;
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadedAds.put(key, ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("InterstitialAd", "Failed to load: " + error.getMessage());
            }
        });
    }

    /**
     * True when at least ms have passed since the last interstitial was shown, or before the
     * first one since INTERSTITIAL_SESSION_START_TIME (0 when that is absent).
     */
    public static boolean shouldShowWithCooldown(Activity activity, long ms) {
        SharedPreferences sp = prefs(activity);
        long since = sp.getLong(LAST_SHOWN_TIME, sp.getLong("INTERSTITIAL_SESSION_START_TIME", 0));
        return System.currentTimeMillis() - since >= ms;
    }

    /**
     * Shows the ad loaded for key and runs next once it is dismissed or fails to show, then loads
     * the following one. With no ad loaded, next runs at once.
     */
    public static void showIfAvailable(Activity activity, String key, Runnable next) {
        InterstitialAd ad = loadedAds.remove(key);
        if (ad == null) {
            next.run();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                prefs(activity).edit().putLong(LAST_SHOWN_TIME, System.currentTimeMillis()).apply();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                next.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                next.run();
            }
        });
        ad.show(activity);
        loadInterstitial(activity, key);
    }
}
