package com.purplebrain.adbuddiz.sdk.e.a;

import com.purplebrain.adbuddiz.sdk.e.f;

/**
 * Checks an ad against the filters in force.
 */
public class d {
	public boolean a(a_2 pAd, f pFilters) {
		return pAd.c().a(pFilters);
	}
}
