/*
 * Asks the user to confirm leaving the app in a dialog. The dialog's ad slot holds a banner only
 * when both flags in the "app_version_code" prefs are true, and is hidden otherwise. Yes dismisses
 * the dialog and calls finishAffinity on the activity, while No only dismisses it.
 */
package com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pritetia.gmcodereference.R;

/**
 * Asks before the app closes. Its ad slot shows a banner only when IS_ADS and IS_ADMOB are true.
 */
public class ExitDialogWithAd {

    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog_with_ad);

        // Both branches below use this container, so exit_dialog_with_ad must define
        // native_ad_container.
        FrameLayout adContainer = dialog.findViewById(R.id.native_ad_container);
        SharedPreferences sp = activity.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        // Both flags default to false, so with empty prefs the slot is hidden.
        if (sp.getBoolean("IS_ADS", false) && sp.getBoolean("IS_ADMOB", false)) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            // An absent ADMOB_BANNER gives an empty unit id, and the banner is still added and
            // loaded with it.
            adView.setAdUnitId(sp.getString("ADMOB_BANNER", ""));
            adContainer.addView(adView);
            // No listener is set, so the outcome of this load is not observed here.
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // GONE rather than INVISIBLE, so the empty slot takes no room in the dialog.
            adContainer.setVisibility(View.GONE);
        }

        // Yes closes every activity of the app.
        dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finishAffinity();
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
