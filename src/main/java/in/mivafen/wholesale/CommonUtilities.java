package in.mivafen.wholesale;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Constants and helpers shared by the GCM classes.
 */
public class CommonUtilities {

	// give your server registration url here
	static final String SERVER_URL = "http://push.example/register.php";

	// Google project id
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 
	
	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCM";
	
	/**
	 * Receivers must register for exactly this action string to get messages.
	 */
	static final String DISPLAY_MESSAGE_ACTION =
	        "com.androidhive.pushnotifications.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";
	
	
	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers read the text under EXTRA_MESSAGE.
		Log.i("GCM",message);
	    Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
	    intent.putExtra(EXTRA_MESSAGE, message);
	    context.sendBroadcast(intent);
	}
	
	
}
