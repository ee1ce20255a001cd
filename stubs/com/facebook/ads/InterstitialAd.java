// Stand-in for the Audience Network ad SDK: an interstitial with no network and no content. A load
// completes on the main thread one second after loadAd; show() reports it displayed and at once
// dismissed, and the ad is then used up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	/**
	 * Both arguments are ignored; the SDK uses the placement ID to choose the ad it fetches.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public LoadAdConfigBuilder buildLoadAdConfig() {
		return new LoadAdConfigBuilder();
	}

	public void loadAd(InterstitialLoadAdConfig config) {
		listener = config.listener;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.onAdLoaded(InterstitialAd.this);
			}
		}, 1000);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		}
	}

	public static class InterstitialLoadAdConfig {
		final InterstitialAdListener listener;

		InterstitialLoadAdConfig(InterstitialAdListener listener) {
			this.listener = listener;
		}
	}

	public static class LoadAdConfigBuilder {
		private InterstitialAdListener listener;

		public LoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}

		public InterstitialLoadAdConfig build() {
			return new InterstitialLoadAdConfig(listener);
		}
	}
}
