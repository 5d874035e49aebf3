/*
 * Reports an app as installed when the package manager finds its package info;
 * NameNotFoundException gives false.
 */
package com.purplebrain.adbuddiz.sdk.h.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app is installed.
 */
public final class n {
	public static boolean a(Context pContext, String pPackage) {
		try {
			pContext.getPackageManager().getPackageInfo(pPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
