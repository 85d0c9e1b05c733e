// Stand-in for Google's Mobile Ads AdRequest, which is not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
