// Stand-in for the Audience Network ad SDK: there is nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	/**
	 * Does nothing here, unlike the SDK, which starts its own setup.
	 */
	public static void initialize(Context context) {
	}
}
