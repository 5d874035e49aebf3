/*
 * Logs an error and its throwable under the tag AdBuddiz.
 */
package com.purplebrain.adbuddiz.sdk.h;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class s {
	public static void a(String pMessage, Throwable pError) {
		Log.e("AdBuddiz", pMessage, pError);
	}
}
