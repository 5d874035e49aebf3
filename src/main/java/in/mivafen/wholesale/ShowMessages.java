/*
 * Shows the messages stored in the local SQLite users table as a table, newest first, and marks
 * every message as read when the screen opens. onCreate opens the database, counts the rows,
 * copies them into three parallel arrays in reverse order and then calls BuildTable, which adds a
 * header row and one row per message. Tapping a row sends its text and type to MainActivity.
 * Long-pressing a row asks whether to delete it and then reopens this screen. The go flag links
 * the long-press and click handlers, and a row's position in the layout gives its array index.
 */
package in.mivafen.wholesale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class ShowMessages extends ActionBarActivity {
	/**
	 * Opened in onCreate and used again by the delete handler.
	 */
	SQLiteDatabase db;
	/**
	 * Parallel arrays: index i holds one message, and its row is child i+1 of table_layout.
	 */
	String[] messages,timings,types;
	int id;
	int index;
	ListView list;
	TableLayout table_layout;
	int go=0;
	int rowIndex,columnIndex;
	AlertDialogManager alert=new AlertDialogManager();
	AlertDialog.Builder alertDialogBuilder;
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertDialogBuilder = new AlertDialog.Builder(ShowMessages.this);
		setContentView(R.layout.showmessages);
		String type[]={"messages","type"};
		table_layout=(TableLayout)findViewById(R.id.tableLayout1);
		try{
			// If opening fails, the error is swallowed and db stays null, so the query below
			// throws into the next catch and no table is built.
			db=openOrCreateDatabase("user.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
			db.setVersion(1);
			db.setLocale(Locale.getDefault());
			db.setLockingEnabled(true);
			
		}catch(Exception e){}
		Cursor cr=null;
		try{
			cr=db.rawQuery("select * from users", null);
			// Runs after the query, so every stored message is flagged as read once this screen
			// has loaded.
			db.execSQL("update users set newmessage='no'");
			// Counts rows with a do-while. With an empty table p still becomes 1, the read below
			// throws, and the catch leaves the screen without rows.
			int p=0;
			cr.moveToFirst();
			do{
				p=p+1;
			}while(cr.moveToNext());
			 messages=new String[p];
			 timings=new String[p];
			 types=new String[p];
			// Fills from the end: with 3 rows, cursor row 0 lands at index 2 and the last cursor
			// row at index 0.
			int j=p-1;
			  cr.moveToFirst();
			  // fill the arrays in reverse order so the newest message comes first
			  do{
				  // Reads columns 0, 1 and 3 as message, type and time; column 2 is not read.
				  messages[j]=cr.getString(0);
				  types[j]=cr.getString(1);
				  timings[j]=cr.getString(3);
				  j=j-1;
			  }while(cr.moveToNext());
			  
			 // BuildTable builds one row for each of its first argument's count.
			 BuildTable(p, p);
			  
		}catch(Exception e){}
		if(cr!=null)cr.close();
	}
	@SuppressLint("ResourceAsColor")
	private void BuildTable(int x,int y)
	{
		ScrollView sv=new ScrollView(this);
	 TableRow row= new TableRow(this);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(lp);
		TextView tv = new TextView(this);
	     lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
	     tv.setLayoutParams(lp);
	     tv.setPadding(10, 5, 5, 5);  
	     tv.setText("Messages");
	     TextView te = new TextView(this);
	     lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
	     te.setLayoutParams(lp);
	     te.setPadding(35, 5, 5, 5);  
	     te.setText("Recieved at");
	     tv.setBackgroundColor(R.color.abc_search_url_text_pressed);
	     te.setBackgroundColor(R.color.abc_search_url_text_pressed);
	     row.addView(tv);
	     row.addView(te);
	     table_layout.addView(row);  
		 // Rows are added in array order, so the newest message appears directly under the header.
		 for (rowIndex = 0; rowIndex < x; rowIndex++) {  
		     	 final TableRow row1= new TableRow(this);
		     	 lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		     	 row1.setLayoutParams(lp);
		     	 TextView tv1 = new TextView(this);
		         lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		         tv1.setLayoutParams(lp);
		         tv1.setPadding(10, 5, 5, 5);  
		         tv1.setText(messages[rowIndex]);
		         // Runs exactly once, with columnIndex equal to rowIndex, so each row gets one
		         // time cell and one pair of listeners.
		         for (columnIndex = rowIndex; columnIndex < rowIndex+1; columnIndex++) {  
		        	 TextView te1 = new TextView(this);
			         lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			         te1.setLayoutParams(lp);
			         te1.setPadding(35, 5, 5, 5);  
			        te1.setText(timings[columnIndex]);
			      row1.setClickable(true);
		     row1.setOnClickListener(new View.OnClickListener() {
		             public void onClick(View v) 
		             {     
		                 // the header row takes index 0, so shift back by one
		                 id = table_layout.indexOfChild(row1);
		                 id=id-1;
		             	 // A long press sets go to 1, so the click that follows it only resets it to 0
		             	 // instead of opening the message.
		             	 if(go==0)
		                	{
		                	
		                 // The extras carry the tapped message, its type and a "daba" value of
		                 // "true"; finish closes this list.
		                 Intent it=new Intent(getApplicationContext(),MainActivity.class);
		                 it.putExtra("message", messages[id]);
		                 it.putExtra("type", types[id]);
		                 it.putExtra("daba", "true");
		                 startActivity(it);
		                 finish();
		                	}
		                 go=0;
		             }
		         });
      		row1.setOnLongClickListener(new View.OnLongClickListener() {
	     		   
                public boolean onLongClick(View arg0) {
                	  // Returning false lets a click follow the long press. go=1 stops that click from
                	  // opening the message, and the click handler resets it.
                	  go=1;
              		// The builder is shared, so each long press replaces the message and buttons
              		// set by earlier ones.
              		alertDialogBuilder.setMessage("Delete message........");
              		alertDialogBuilder.setIcon(R.drawable.cw);
              		alertDialogBuilder.setPositiveButton("yes",
              		    new DialogInterface.OnClickListener() {
              		        public void onClick(DialogInterface arg0, int arg1) {         
              		        	try{
              		        		// The index is computed again when the dialog is confirmed,
              		        		// from the row's current position in the layout.
              		        		id = table_layout.indexOfChild(row1);
              		                 id=id-1;
              		        		// Matches on message text, so every stored row with the same
              		        		// text is deleted. For example, two identical messages both
              		        		// go.
              		        		db.execSQL("delete from users where message=?", new Object[]{messages[id]});
              		        		// Reopening this activity rebuilds the table from the database
              		        		// without the deleted rows.
              		        		Intent ok=new Intent(getApplicationContext(),ShowMessages.class);
              		        		startActivity(ok);
              		        		finish();
              		        	}catch(Exception e){}
              		        }
              		    });
              		     
              		// "no" only dismisses the dialog, and nothing is deleted.
              		alertDialogBuilder.setNegativeButton("no",new DialogInterface.OnClickListener() {
              		    public void onClick(DialogInterface dialog,int which) {
              		      }
              		});
                	AlertDialog alertDialog = alertDialogBuilder.create();
                	alertDialog.show();
	                    return false;
	     		   }
	     	 });
		         row1.addView(tv1); 
		         row1.addView(te1);
		        
		         }
		         // Added after the header, which keeps child index equal to array index plus one.
		         table_layout.addView(row1);  
		     }
		 table_layout.addView(sv);
	}
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.s_m, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.settings) {
		
			// Returns right after showing the about dialog, so the superclass never sees this
			// item.
			alert.showAlertDialog(ShowMessages.this, "About","Sample Trading Co\nVersion 1.1", false);
			
			return true;
		}

		else
			if (id == R.id.back) {
				
				// Returns to MainActivity with no extras and closes this screen.
				Intent back=new Intent(getApplicationContext(),MainActivity.class);
				startActivity(back);
				finish();
			}

		return super.onOptionsItemSelected(item);
	}

}
