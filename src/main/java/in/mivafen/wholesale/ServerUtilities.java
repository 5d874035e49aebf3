/*
 * Sends a registration or an unregistration as a form POST, records the outcome with
 * GCMRegistrar.setRegisteredOnServer and reports it through CommonUtilities.displayMessage. Any
 * IOException, including a status other than 200, is shown as a failure and leaves the
 * registered-on-server flag unchanged.
 */
package in.mivafen.wholesale;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the shop's push server (CommonUtilities.SERVER_URL) about registrations.
 */
public final class ServerUtilities {

	static void register(Context context, String name, String email, String contact, String regId,
			String deviceid) {
		try {
			post(CommonUtilities.SERVER_URL, "name", name, "email", email, "contact", contact, "regId", regId,
					"deviceid", deviceid);
			// Set only after the POST has succeeded, so the flag tracks what the server holds.
			GCMRegistrar.setRegisteredOnServer(context, true);
			CommonUtilities.displayMessage(context, "Your device is registered on the server");
		} catch (IOException e) {
			CommonUtilities.displayMessage(context, "Could not register on the server: " + e.getMessage());
		}
	}

	static void unregister(Context context, String regId) {
		try {
			post(CommonUtilities.SERVER_URL + "/unregister", "regId", regId);
			GCMRegistrar.setRegisteredOnServer(context, false);
			CommonUtilities.displayMessage(context, "Your device is unregistered from the server");
		} catch (IOException e) {
			CommonUtilities.displayMessage(context, "Could not unregister from the server: " + e.getMessage());
		}
	}

	/**
	 * POSTs the name and value pairs as form fields.
	 */
	private static void post(String endpoint, String... fields) throws IOException {
		StringBuilder body = new StringBuilder();
		// Fields come as name and value pairs, and values are URL-encoded: "a b@c" becomes
		// "a+b%40c", and a null value is sent as the text "null". An odd count reads past the
		// array and throws.
		for (int i = 0; i < fields.length; i += 2)
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any status but 200, even another 2xx code, counts as a failure.
			if (status != 200)
				throw new IOException("the server answered " + status);
		} finally {
			conn.disconnect();
		}
	}
}
