/*
 * Drives com.purplebrain.adbuddiz.sdk.d.a_2 under Robolectric through the app context and the
 * Android log: saving ads to files, expiry and filter checks, the refusals of b(), dismissal with
 * c(), request starts with e(), and the image size it logs. The state reached through i.a() and
 * t.a() is shared across tests, so start() resets it before each one.
 */
package com.purplebrain.adbuddiz.sdk.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.e.a.c;
import com.purplebrain.adbuddiz.sdk.e.b;
import com.purplebrain.adbuddiz.sdk.e.f;
import com.purplebrain.adbuddiz.sdk.h.q;
import com.purplebrain.adbuddiz.sdk.h.t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	static final f PORTRAIT = new f(Configuration.ORIENTATION_PORTRAIT);
	final Application app = RuntimeEnvironment.getApplication();
	final a_2 manager = new a_2();

	/**
	 * The context must be set first, because q and h.a.d reach files and the configuration through
	 * it.
	 */
	@Before
	public void start() {
		AdBuddiz.setContext(app);
		i.a().a((b) null);
		i.a().a((j) null);
		t.a().d = null;
	}

	/**
	 * Each ad lives 60000 ms: a start of -61000 ended 1000 ms ago, -1000 is live, and 1000 has not
	 * begun.
	 */
	static com.purplebrain.adbuddiz.sdk.e.a.a_2 ad(long pFromNow, f pFilters) {
		return new com.purplebrain.adbuddiz.sdk.e.a.a_2(System.currentTimeMillis() + pFromNow, 60000, pFilters);
	}

	static c live(String pPackage) {
		return new c(System.currentTimeMillis() - 1000, 60000, PORTRAIT, pPackage);
	}

	/**
	 * Checks the AdBuddiz tag up to 100 times, 20 ms apart, so work that finishes after the call
	 * has about two seconds to log.
	 */
	static void awaitLog(String pText) throws InterruptedException {
		for (int n = 0; n < 100; n++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBuddiz"))
				if (item.msg.equals(pText))
					return;
			Thread.sleep(20);
		}
		fail("not logged: " + pText);
	}

	@Test
	public void adsAreKeptOnDisk() throws Exception {
		assertSame(a_2.a(), a_2.a());
		c next = live("com.shop.game");
		manager.c(next);
		assertEquals(next, a_2.b(app));
		manager.c((com.purplebrain.adbuddiz.sdk.e.a.a_2) null);
		assertNull(a_2.b(app));
		assertFalse(app.getFileStreamPath("ABZ_next.abz").exists());
		// "not an ad!" is not valid Base64, so h.d.b would throw b.d; the read is expected to give
		// null rather than fail.
		q.a(app, "ABZ_next.abz", "not an ad!");
		assertNull(a_2.b(app));

		com.purplebrain.adbuddiz.sdk.e.a.a_2 prev = ad(-1000, PORTRAIT);
		manager.d(prev);
		assertEquals(prev, a_2.c(app));
		manager.d(null);
		assertNull(a_2.c(app));
		q.a(app, "ABZ_prev.abz", "not an ad!");
		assertNull(a_2.c(app));
	}

	@Test
	public void adsExpireAndMatchFilters() {
		assertTrue(a_2.a((com.purplebrain.adbuddiz.sdk.e.a.a_2) null));
		assertTrue(a_2.a(ad(1000, PORTRAIT)));
		// Started 61000 ms ago with a 60000 ms life, this ad ended 1000 ms ago and is expected to
		// count like a null or a not-yet-started ad.
		assertTrue(a_2.a(ad(-61000, PORTRAIT)));
		assertFalse(a_2.a(ad(-1000, PORTRAIT)));

		assertFalse(a_2.b((com.purplebrain.adbuddiz.sdk.e.a.a_2) null));
		// Relies on Robolectric's default configuration being portrait, since h.a.d.a reads the
		// live orientation.
		assertTrue(a_2.b(ad(-1000, PORTRAIT)));
		assertFalse(a_2.b(ad(-1000, new f(Configuration.ORIENTATION_LANDSCAPE))));
	}

	@Test
	public void theAdToShowIsRefusedUntilOneIsLiveAndMatches() throws Exception {
		i.a().a(new b());
		// With a configuration set but before b and g are set, b() is expected to refuse with b.g
		// and leave f_3 null; the later refusals b.l and b.m leave f_3 set, except for the live
		// landscape ad.
		assertRefused(com.purplebrain.adbuddiz.sdk.b.g.class);
		assertNull(manager.f_3);
		manager.b = true;
		manager.g = true;
		assertRefused(com.purplebrain.adbuddiz.sdk.b.l.class);
		assertNotNull(manager.f_3);

		manager.g = false;
		manager.f_3 = null;
		manager.d_3 = ad(1000, PORTRAIT);
		assertRefused(com.purplebrain.adbuddiz.sdk.b.m.class);
		assertNotNull(manager.f_3);

		manager.f_3 = null;
		manager.d_3 = ad(-1000, new f(Configuration.ORIENTATION_LANDSCAPE));
		assertRefused(com.purplebrain.adbuddiz.sdk.b.m.class);
		assertNull(manager.f_3);

		manager.d_3 = ad(-1000, PORTRAIT);
		assertSame(manager.d_3, manager.b());
	}

	/**
	 * assertSame on the class rejects subclasses; the AssertionError from fail() is not an
	 * Exception, so the catch lets it through.
	 */
	void assertRefused(Class<? extends Exception> pRefusal) {
		try {
			manager.b();
			fail("no " + pRefusal.getName());
		} catch (Exception e) {
			assertSame(pRefusal, e.getClass());
		}
	}

	@Test
	public void dismissKeepsTheAdAsLastDismissedAndFetches() throws Exception {
		com.purplebrain.adbuddiz.sdk.e.a.a_2 older = ad(-5000, PORTRAIT);
		c shown = live("com.shop.game");
		manager.d(older);
		manager.c(shown);
		i.a().a(new b());
		manager.c();

		// The logged text joins the two ads' JSON from toString, older ad first.
		awaitLog("dismissed " + older + " then " + shown);
		assertNull(manager.d_3);
		assertFalse(app.getFileStreamPath("ABZ_next.abz").exists());
		assertEquals(shown, a_2.c(app));
		assertNotNull(manager.f_3);
	}

	@Test
	public void oneRequestRunsAtATime() {
		manager.e();
		assertNull(manager.f_3);
		assertNotNull(i.a().listener);

		i.a().a(new b());
		manager.e();
		com.purplebrain.adbuddiz.sdk.g.h first = manager.f_3;
		// Repeated e() calls are expected to keep the same f_3 until its a_3 is set to 4 or f() is
		// called on it; a new one then replaces it.
		assertEquals(1, first.a_3);
		manager.e();
		assertSame(first, manager.f_3);
		first.a_3 = 4;
		manager.e();
		assertNotSame(first, manager.f_3);
		assertTrue(first.a());
		com.purplebrain.adbuddiz.sdk.g.h second = manager.f_3;
		second.f();
		manager.e();
		assertNotSame(second, manager.f_3);

		manager.f_3 = null;
		manager.g = true;
		t.a().d = System.currentTimeMillis();
		manager.e();
		assertNull(manager.f_3);
		// With g set, e() waits t.e() = 10000 ms after t.d, so a start 10001 ms ago lets a new f_3
		// begin and a start just now does not.
		t.a().d = System.currentTimeMillis() - t.e() - 1;
		manager.e();
		assertNotNull(manager.f_3);
	}

	@Test
	public void imagesAreFetchedAtTheConfiguredSize() throws Exception {
		b configuration = new b();
		configuration.l = 320;
		configuration.m = 480;
		i.a().a(configuration);
		a_2.a(app);
		awaitLog("images at 320x480");
	}

	@Test
	public void onlyAnInstalledAdbuddizAppCounts() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.shop.game";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// Only an ADBUDDIZ ad whose package is installed in the shadow package manager gives true;
		// a plain ad has no package.
		assertTrue(a_2.access$3400(live("com.shop.game")));
		assertFalse(a_2.access$3400(live("com.shop.other")));
		assertFalse(a_2.access$3400(ad(-1000, PORTRAIT)));

		manager.f_3 = new com.purplebrain.adbuddiz.sdk.g.h();
		assertNull(a_2.access$3200(manager));
		assertNull(manager.f_3);
	}
}
