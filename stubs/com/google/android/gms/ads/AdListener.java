// Stand-in for Google's Mobile Ads AdListener, which is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
