// Stand-in for the Facebook ads SDK.
// loadAd answers later on the main looper, as a network answer would.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    /**
     * Returns the placement id in this stub, unlike the real SDK, which returns the loaded ad's
     * advertiser name.
     */
    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdSocialContext() {
        return "Liked by many";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }
}
