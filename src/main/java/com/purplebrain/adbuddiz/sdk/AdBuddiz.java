package com.purplebrain.adbuddiz.sdk;

import android.content.Context;

/**
 * Entry point of the SDK: holds the application context that it was started with.
 */
public final class AdBuddiz {
	private static Context context = null;

	public static void setContext(Context pContext) {
		context = pContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
