/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the image fetcher, which would
 * fetch the ads' images at a width and height; it logs them.
 */
package com.purplebrain.adbuddiz.sdk.h.b;

import android.content.Context;
import android.util.Log;

public class d {
	final Context context;
	final int width;
	final int height;

	public d(Context pContext, int pWidth, int pHeight) {
		context = pContext;
		width = pWidth;
		height = pHeight;
	}

	void a() {
		Log.i("AdBuddiz", "images at " + width + "x" + height);
	}
}
