/*
 * Runs registration end to end: RegisterActivity hands the details to MainActivity, GCM intents go
 * straight to GCMIntentService, and the app's POSTs land on a local PushServer that records
 * registrations by id. Its deliver and registration helpers are shared with MessagesTest.
 */
package in.mivafen.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	static PushServer server;
	final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is created with 0 and its port() is read back. The proxy properties make
		// HttpURLConnection send plain HTTP requests through it, so ServerUtilities' posts to
		// CommonUtilities.SERVER_URL reach it unchanged.
		server = new PushServer(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs an intent through GCMIntentService, as GCM would. */
	static void deliver(Intent intent) {
		// onHandleIntent is protected, so it is called by reflection; idling the main looper then
		// lets the broadcasts it sent reach their receivers.
		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class, intent).create().get();
		ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, intent));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	RegisterActivity fillIn(String name, String email, String contact) {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		((EditText) register.findViewById(R.id.txtName)).setText(name);
		((EditText) register.findViewById(R.id.txtEmail)).setText(email);
		((EditText) register.findViewById(R.id.txtContact)).setText(contact);
		register.findViewById(R.id.btnRegister).performClick();
		return register;
	}

	@Test
	public void registerHandsTheDetailsToThePushServer() {
		// Fixes ANDROID_ID so that the deviceid MainActivity reads can be checked on the server.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		RegisterActivity register = fillIn("Asha", "asha@shop.in", "98450");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(register).getNextStartedActivity())
				.setup().get();

		// The service intent that registration started is delivered as GCM's answer, and its
		// registration_id is expected to become the stored id.
		Intent fromGcm = shadowOf(app).getNextStartedService();
		deliver(fromGcm);

		String regId = GCMRegistrar.getRegistrationId(app);
		assertEquals(fromGcm.getStringExtra("registration_id"), regId);
		Map<String, String> record = server.registrations.get(regId);
		assertEquals("Asha", record.get("name"));
		assertEquals("asha@shop.in", record.get("email"));
		assertEquals("98450", record.get("contact"));
		assertEquals("device-7", record.get("deviceid"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// Two lines arrive in order: GCM's registration notice, then the server confirmation from
		// ServerUtilities.register.
		assertEquals("Your device registred with GCM\nYour device is registered on the server\n",
				((TextView) main.findViewById(R.id.lblMessage)).getText().toString());
	}

	@Test
	public void anEmptyFieldIsRefused() {
		// A single space counts as empty after trimming, so the alert appears and nothing starts.
		RegisterActivity register = fillIn("Asha", " ", "98450");
		assertEquals("Registration Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(register).getNextStartedActivity());
		assertFalse(register.isFinishing());
	}

	@Test
	public void unregisterDropsTheRegistrationOnlyWhileRegisteredOnServer() {
		// While the device is registered on the server, an unregistered intent removes r-1 there,
		// clears the flag and empties the stored id.
		deliver(registration("registration_id", "r-1"));
		deliver(registration("unregistered", app.getPackageName()));
		assertFalse(server.registrations.containsKey("r-1"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("", GCMRegistrar.getRegistrationId(app));

		deliver(registration("registration_id", "r-2"));
		// With the flag cleared by hand, unregistering never reaches the server, so r-2 stays
		// recorded.
		GCMRegistrar.setRegisteredOnServer(app, false);
		deliver(registration("unregistered", app.getPackageName()));
		assertTrue(server.registrations.containsKey("r-2"));
	}

	@Test
	public void reloadRestartsRegistration() {
		Reload reload = Robolectric.setupActivity(Reload.class);
		// Reload's button should start RegisterActivity and finish Reload itself.
		reload.findViewById(R.id.reload).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(reload).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reload.isFinishing());
	}

	@Test
	public void mainScreenShowsAMessageFromTheListsAndEachBroadcast() {
		Intent fromList = new Intent(app, MainActivity.class).putExtra("message", "Rice 40/kg")
				.putExtra("type", "offer").putExtra("daba", "true");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, fromList).setup().get();
		// Broadcasts are appended after the message and type lines once the looper runs; the
		// "daba" path starts no GCM service.
		CommonUtilities.displayMessage(app, "hello");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Rice 40/kg\noffer\nhello\n",
				((TextView) main.findViewById(R.id.lblMessage)).getText().toString());
		assertNull(shadowOf(app).getNextStartedService());

		main.findViewById(R.id.btnMessages).performClick();
		assertEquals(ShowMessages.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
