/*
 * Adds "type" and "app" to the saved JSON of a_2, which a_2.a(JSONObject) reads back to rebuild a
 * c rather than a plain ad.
 */
package com.purplebrain.adbuddiz.sdk.e.a;

import com.purplebrain.adbuddiz.sdk.e.f;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ADBUDDIZ ad, for the app whose package is f_3.
 */
public class c extends a_2 {
	public String f_3;

	public c(long pStart, long pDuration, f pFilters, String pPackage) {
		super(pStart, pDuration, pFilters);
		f_3 = pPackage;
	}

	@Override
	public h e() {
		return h.ADBUDDIZ;
	}

	@Override
	public JSONObject a() throws JSONException {
		return super.a().put("type", e().name()).put("app", f_3);
	}
}
