/*
 * Starts Firebase Analytics and the Mobile Ads SDK, using the app's AdMob ID, when the process
 * starts.
 */
package com.ralrolor;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, getString(R.string.admob_id));
    }
}
