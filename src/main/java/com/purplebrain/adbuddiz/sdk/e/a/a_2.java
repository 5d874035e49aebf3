package com.purplebrain.adbuddiz.sdk.e.a;

import com.purplebrain.adbuddiz.sdk.e.f;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad, live from g() for h() ms and shown under the filters c(). It is saved as the JSON of a(),
 * and two ads are equal when their JSON is.
 */
public class a_2 {
	private static final g CHECK = new g();
	private final long start;
	private final long duration;
	private final f filters;

	public a_2(long pStart, long pDuration, f pFilters) {
		start = pStart;
		duration = pDuration;
		filters = pFilters;
	}

	public static a_2 a(JSONObject pJson) throws JSONException {
		long start = pJson.getLong("start");
		long duration = pJson.getLong("duration");
		f filters = new f(pJson.getInt("orientation"));
		if (h.ADBUDDIZ.name().equals(pJson.optString("type")))
			return new c(start, duration, filters, pJson.getString("app"));
		return new a_2(start, duration, filters);
	}

	public JSONObject a() throws JSONException {
		return new JSONObject().put("start", start).put("duration", duration).put("orientation", filters.a);
	}

	/** When the ad starts, in ms since 1970. */
	public long g() {
		return start;
	}

	/** How long the ad lives, in ms. */
	public long h() {
		return duration;
	}

	public f c() {
		return filters;
	}

	/** The ad's kind; a plain ad has none. */
	public h e() {
		return null;
	}

	public g f() {
		return CHECK;
	}

	@Override
	public String toString() {
		try {
			return a().toString();
		} catch (JSONException e) {
			return super.toString();
		}
	}

	@Override
	public boolean equals(Object pOther) {
		return pOther instanceof a_2 && toString().equals(pOther.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
