package com.pritetia.gmcodereference;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class AppStatus {
    private static final AppStatus instance = new AppStatus();

    public static AppStatus getInstance(Context context) {
        return instance;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
