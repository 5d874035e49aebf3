/*
 * Depending on the "daba" extra, either shows one stored message or starts device registration,
 * and while resumed it appends each text broadcast on CommonUtilities.DISPLAY_MESSAGE_ACTION to
 * lblMessage. On the registration path the user's details go into the static fields before
 * GCMRegistrar.register runs, so they are in place when the registration id comes back.
 */
package in.mivafen.wholesale;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device with the details from RegisterActivity, shows the texts that
 * CommonUtilities.displayMessage broadcasts, and shows a message opened from the lists.
 */
public class MainActivity extends Activity {
	// Read by GCMIntentService.onRegistered.
	public static String name, email, contact, deviceid;
	TextView lblMessage;

	/**
	 * Appends one line per broadcast; a broadcast without the extra adds the text "null", since
	 * string concatenation turns null into "null".
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			lblMessage.append(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE) + "\n");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		lblMessage = (TextView) findViewById(R.id.lblMessage);
		Intent i = getIntent();
		// "true".equals avoids a NullPointerException when the extra is absent; any other value
		// takes the registration path.
		if ("true".equals(i.getStringExtra("daba"))) {
			// opened from ListMessage or ShowMessages
			lblMessage.setText(i.getStringExtra("message") + "\n" + i.getStringExtra("type") + "\n");
		} else {
			name = i.getStringExtra("name");
			email = i.getStringExtra("email");
			contact = i.getStringExtra("contact");
			deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			// An empty id means there is no GCM registration yet; once one is stored, reopening
			// this screen does not register again.
			if (GCMRegistrar.getRegistrationId(this).equals(""))
				GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
		}
		findViewById(R.id.btnMessages).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ShowMessages.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and dropped in onPause, so broadcasts sent while the screen is paused
		// are not shown; RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION),
				RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(mHandleMessageReceiver);
		super.onPause();
	}
}
