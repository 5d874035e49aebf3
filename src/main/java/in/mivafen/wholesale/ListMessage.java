/*
 * Lists the stored push messages from the users table, newest first, and marks them all as read on
 * opening. A tap opens MainActivity with the row's message and type, while a long press offers to
 * delete the message and then restarts the activity to reload the list. The go flag links the long
 * press to the click handler, so the click that follows a long press is ignored. The options menu
 * leads back to MainActivity or shows an About dialog.
 */
package in.mivafen.wholesale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Locale;

public class ListMessage extends ListActivity {
	String[] messages;
	String[] timings;
	String[] types;
	String[] labels;
	TableLayout table_layout;
	SQLiteDatabase db;
	int id;
	AlertDialog.Builder alertDialogBuilder;
	/**
	 * go is 1 from a long press until the next onListItemClick, which then skips navigation and
	 * resets it.
	 */
	int go=0;
	private int mPosition;
	AlertDialogManager alert = new AlertDialogManager();
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertDialogBuilder = new AlertDialog.Builder(this);
		setContentView(R.layout.activity_list_message);
		String[] data={"messages","type"};
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		
		try{
			db= openOrCreateDatabase("user.db",SQLiteDatabase.CREATE_IF_NECESSARY,null);
			db.setVersion(1);
			db.setLocale(Locale.getDefault());
			db.setLockingEnabled(true);
			}catch(Exception e){
			
			}
		Cursor cr=null;
		try{
			cr=db.rawQuery("select * from users", null);
			// Marks every row as read as soon as the list is opened.
			db.execSQL("update users set newmessage='no'");
			cr.moveToFirst();
			// The do-while always counts at least one row. On an empty table j is 1 and the first
			// getString throws, so the catch leaves messages null and sets no adapter.
			int i,j;
			j=0;
			do{
				j++;
			}while(cr.moveToNext());
			messages=new String[j];
			timings=new String[j];
			types=new String[j];
			cr.moveToFirst();
			// Fills from the end: with rows r0, r1, r2, messages becomes [r2, r1, r0]. Columns 0, 1
			// and 3 are message, type and timing.
			i=j-1;
			do{
				messages[i]=cr.getString(0);
				types[i]=cr.getString(1);
				timings[i]=cr.getString(3);
				i--;
			}while(cr.moveToNext());
			// Each label is the message, a blank line, then its timing.
			labels=new String[j];
			i=0;
			do{
				labels[i]=messages[i]+"\n\n"+timings[i];
				i++;
			}while(i<j);
			setListAdapter(new IconicAdapter());
			}catch(Exception e){
				
			}
		// The cursor is closed even when filling the arrays failed.
		if(cr!=null)cr.close();
		getListView().setLongClickable(true);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				go=1;
				alertDialogBuilder.setMessage("Delete message........");
				alertDialogBuilder.setIcon(R.drawable.cw);
				// The position is kept in the field index, because the dialog's click handler runs
				// later.
				index = position;
				alertDialogBuilder.setPositiveButton("yes",
						   new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
										 int which) {
							try{
								// Deletes every row whose message equals the chosen text, so
								// duplicates go together; the activity then starts a fresh copy of
								// itself and finishes to reload the list.
								db.execSQL("delete from users where message=?", new Object[]{messages[index]});
								Intent refresh = new Intent(getApplicationContext(),ListMessage.class);
								startActivity(refresh);
								finish();
								
							}catch(Exception e){
								
							}
							}
						  });

				alertDialogBuilder.setNegativeButton("no",new DialogInterface.OnClickListener() {
	    			@Override
	    			public void onClick(DialogInterface dialog,int id) {
	    			}
	    		  });

	    		// create alert dialog
	    		AlertDialog alertDialog = alertDialogBuilder.create();

	    		// show it
	    		alertDialog.show();

				
				// Returning false leaves the press unconsumed, so onListItemClick may still run;
				// go=1 above makes it skip navigation that one time.
				return false;
			}
			
		});


	}
	int index;
	ListView list;
	class IconicAdapter extends ArrayAdapter<String> {
		IconicAdapter() {
			// Built on messages, so the row count matches, but getView shows labels.
			super(ListMessage.this, R.layout.listlayout, messages);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.listlayout, parent, false);
			
			TextView label = (TextView) row.findViewById(R.id.label);
			label.setText(labels[position]);
			
			ImageView icon = (ImageView) row.findViewById(R.id.image);
			icon.setImageResource(R.drawable.ic_launcher);

			return (row);
		}

	}
	/**
	 * go==0 means a plain tap, which opens MainActivity with the row's message and type and
	 * finishes this activity. In both cases go is reset to 0.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(go==0){
		Intent it=new Intent(getApplicationContext(),MainActivity.class);
		it.putExtra("message", messages[position]);
		it.putExtra("type", types[position]);
		it.putExtra("daba","true");
		startActivity(it);
		finish();
		}
		go=0;
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_message, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
	    // Home returns to MainActivity and finishes this activity.
	    case android.R.id.home: {
	    	Intent b=new Intent(getApplicationContext(),MainActivity.class);
			startActivity(b);
			finish();
			return super.onOptionsItemSelected(item);
	    }
		    // Shows the About text through AlertDialogManager and stays on this screen.
		    case R.id.action: {
		    	alert.showAlertDialog(ListMessage.this, "About", "Example Outlet\nVersion 1.1",
						false);
		        return true;
		    }
		    case R.id.jsr: {
		    	Intent b=new Intent(getApplicationContext(),MainActivity.class);
				startActivity(b);
				finish();
		    }
		  
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}
	
	public void onListItemLongClick(ListView l, View v, int position, long id) {
		go = 1;
		alertDialogBuilder.setMessage("Delete message........");
		alertDialogBuilder.setIcon(R.drawable.cw);
		
	alertDialogBuilder.setPositiveButton("yes",
			   new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
							 int which) {
				try{
					db.execSQL("delete from usernotifications2 where message=?", new Object[]{messages[mPosition]});
					Intent refresh = new Intent(getApplicationContext(),ShowMessages.class);
					startActivity(refresh);
					finish();
					
				}catch(Exception e){
					
				}
				}
			  });

	alertDialogBuilder.setNegativeButton("no",new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog,int id) {
    	    			}
    	    		  });

	AlertDialog alertDialog = alertDialogBuilder.create();

    		// show it
	alertDialog.show();
		
	}
}
