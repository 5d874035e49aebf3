package in.mivafen.wholesale;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

/**
 * Activity with no layout that stores the intent's message and type.
 */
public class NotificationStore extends Activity{
	String message,type;
	SQLiteDatabase db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent store =getIntent();
		// A missing extra gives null, which is stored as is.
		message=store.getStringExtra("message");
		type=store.getStringExtra("type");
		// Opening the database
		try{
			db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
			Log.i("look2",message+"\n\n\n\n\n\n\n\n\n\n");
			db.setVersion(1);
			Log.i("look2",message+"\n\n\n\n\n\n\n\n\n\n");
			db.setLocale(Locale.getDefault());
			Log.i("look2",message+"\n\n\n\n\n\n\n\n\n\n");
			db.setLockingEnabled(true);
			Log.i("look2",message+"\n\n\n\n\n\n\n\n\n\n");
			}catch(Exception e){
				Log.i("look2",e.toString()+message);
			}

		try {
			Log.i("look3",message+"\n\n\n\n\n\n\n\n\n\n");
			// CREATE TABLE throws once the table exists; the catch makes this create-if-absent.
			db.execSQL("CREATE TABLE usernotification(message TEXT,type TEXT);");
				} catch (Exception e) {
					Log.i("look3",e.toString());
					}
		try{
			// Closes the first handle and opens the database again after the setup attempt above,
			// whether or not that succeeded.
			db.close();
			db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
			ContentValues cv=new ContentValues();
			
			
			
			cv.put("message", message);
			cv.put("type", type);
			// Writes into usernotification, created above when absent.
			db.insert("usernotification", null, cv);
			db.close();
			}catch(Exception ex){
				Log.i("look4",""+ex);
	}
	}

}
