// Stand-in for Google Mobile Ads' reward, which is not served here: the app reads nothing from it.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
