/*
 * Handles GCM callbacks. On registration it forwards the static user fields of MainActivity,
 * together with the registration id, to ServerUtilities.register. Each push stores its price and
 * type extras as a row in the users table of user.db, marks every row as new and posts a
 * notification that opens ListMessage. A push whose text is "welcome" first creates a login table
 * and adds a default row to it. The shared field db is reopened and closed again around each
 * write.
 */
package in.mivafen.wholesale;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * IntentService responsible for handling GCM messages.
 */

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	SQLiteDatabase db;
	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * Method called on device registered
	 * */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		CommonUtilities.displayMessage(context, "Your device registred with GCM");
        Log.d("NAME", MainActivity.name);
        // MainActivity.name and the other static fields must already be filled in, because they
        // are read at registration time.
        ServerUtilities.register(context, MainActivity.name, MainActivity.email, MainActivity.contact, registrationId,MainActivity.deviceid);
	}
	 
	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		// The server is told about the unregistration only when GCMRegistrar has recorded a server
		// registration.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId);
		}
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		// Every push must carry a price extra, because message.equals is called on it directly
		// below.
		String message = intent.getExtras().getString("price");
		String type = intent.getExtras().getString("type");
		Calendar cal = Calendar.getInstance();
		// The pattern gives the day, the full month name, the year, 24-hour time and an AM/PM
		// marker, all in the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MMMM:yyyy HH:mm:ss a");
		String strDate = sdf.format(cal.getTime());
		
		CommonUtilities.displayMessage(context, message);
		
		
		if(message.equals("welcome")){
			
			try{
			db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
			db.setVersion(1);
			db.setLocale(Locale.getDefault());
			db.setLockingEnabled(true);
			Log.i("GCMIntentService", "yes");
			}catch(Exception e){
				Log.i("GCMIntentService", e.toString());
			}
		try {
			// CREATE TABLE throws once the table exists, and the catch turns this into
			// create-if-absent.
			db.execSQL("CREATE TABLE login(message TEXT,status TEXT);");
			 Log.i("GCMIntentService","yes");
		} catch (Exception e) {
		Log.i("look3",e.toString());
		}
		try{
			db.close();
			// Closes the first handle and opens user.db again before inserting. Each welcome push
			// adds one more login row with status no.
			db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
			ContentValues cv=new ContentValues();
			
			cv.put("message", "YOUR_DEFAULT_PASSWORD");
			cv.put("status", "no");
			
			db.insert("login", null, cv);
			
			}catch(Exception ex){
				
			}
		// creating users table in data base
		try {
			// The welcome branch also creates users here, so the welcome text itself is stored as
			// a message row below.
			db.execSQL("CREATE TABLE users(message TEXT,type TEXT,newmessage TEXT,timing TEXT);");
			 Log.i("GCMIntentService","yes");
			} catch (Exception e) {
			Log.i("look3",e.toString());
			}
			// inserting data 
			try{
				db.close();
				db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
				ContentValues cv=new ContentValues();
				
				cv.put("message", message);
				cv.put("type", type);
				cv.put("newmessage","yes");
				cv.put("timing",strDate);
				db.insert("users", null, cv);
				// Sets newmessage to yes on every row, not only the one just inserted; ListMessage
				// sets them all back to no when it opens.
				db.execSQL("update users set newmessage='yes'");
				db.close();
				}catch(Exception ex){
					Log.i("look4",""+ex);
				}
			

		}else{
			
			//creating users table in data base.
			try{
				// Same steps as the welcome branch, minus the login table.
				db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
				db.setVersion(1);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(true);
				Log.i("GCMIntentService", "yes");
				}catch(Exception e){
					Log.i("GCMIntentService", e.toString());
				}
			try {
				db.execSQL("CREATE TABLE users(message TEXT,type TEXT,newmessage TEXT,timing TEXT);");
				
				 Log.i("GCMIntentService","yes");
				} catch (Exception e) {
					
				Log.i("look3",e.toString());
				}
				try{
					db.close();
					db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
					ContentValues cv=new ContentValues();
					
					cv.put("message", message);
					cv.put("type", type);
					cv.put("newmessage","yes"); 
					cv.put("timing",strDate);
					db.insert("users", null, cv);
					db.execSQL("update users set newmessage='yes'");
					db.close();
					}catch(Exception ex){
						Log.i("look4",""+ex);
					}
		
		}
		// Runs on both branches, even when the database steps above failed and were only logged.
		generateNotification(context, message,type);
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The notification gets the literal type "type", because a deleted-messages event carries
		// none.
		String message = getString(R.string.gcm_deleted, total);
		String type = "type";
		CommonUtilities.displayMessage(context, message);
		// notifies user
		generateNotification(context, message,type);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// Returns whatever the base class decides after logging and broadcasting the error.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */

	private static void generateNotification(Context context, String message,String type) {
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);
		
		
		Intent notificationIntent = new Intent(context, ListMessage.class);
		// set intent so it does not start a new activity
		notificationIntent.putExtra("type", type);
		notificationIntent.putExtra("message", message);
		notificationIntent.putExtra("daba","true");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping
		// the notification carries the latest message's extras.
		PendingIntent intent =
		PendingIntent.getActivity(context, 0, notificationIntent,
		PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// setLatestEventInfo is gone from the platform; the builder sets the same title, text and intent.
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title)
				.setContentText(message).setContentIntent(intent).build();
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;
		
		// Default vibration
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Id 0 is fixed, so each new push replaces the notification shown before it instead of
		// stacking.
		notificationManager.notify(0, notification);
		
	}

}
