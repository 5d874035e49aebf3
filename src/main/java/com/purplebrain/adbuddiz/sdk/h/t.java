package com.purplebrain.adbuddiz.sdk.h;

/**
 * The blocker: while the manager is blocked, a fetch waits e() ms after the last one started.
 */
public final class t {
	private static final t INSTANCE = new t();

	/** When the last fetch started, in ms since 1970; null before any. */
	public Long d = null;

	private t() {
	}

	public static t a() {
		return INSTANCE;
	}

	public static long e() {
		return 10000;
	}
}
