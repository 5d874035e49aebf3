/*
 * Feeds GCM intents through GCMIntentService and checks their effects on the app's user.db tables,
 * broadcasts and notifications. It then drives ListMessage, ShowMessages and NotificationStore
 * against rows written straight into the database. The delivery helpers come from
 * RegistrationTest, and close() releases the database each test opens.
 */
package in.mivafen.wholesale;

import static in.mivafen.wholesale.RegistrationTest.deliver;
import static in.mivafen.wholesale.RegistrationTest.registration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SQLiteDatabase db = app.openOrCreateDatabase("user.db", 0, null);

	@After
	public void close() {
		db.close();
	}

	/**
	 * Joins each row's columns with "," and ends each row with ";", so rows (a,b) and (c,d) give
	 * "a,b;c,d;"; a NULL column shows as "null".
	 */
	String rows(String sql) {
		StringBuilder rows = new StringBuilder();
		Cursor cr = db.rawQuery(sql, null);
		while (cr.moveToNext())
			for (int i = 0; i < cr.getColumnCount(); i++)
				rows.append(cr.getString(i)).append(i + 1 < cr.getColumnCount() ? "," : ";");
		cr.close();
		return rows.toString();
	}

	/**
	 * Reads the extra of the most recent broadcast; if none was sent, get(-1) throws.
	 */
	String lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1).getStringExtra(CommonUtilities.EXTRA_MESSAGE);
	}

	/**
	 * Expects the app's notifications under id 0.
	 */
	Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/**
	 * Extras alternate key and value, as in receive("price", "x", "type", "y").
	 */
	static Intent receive(String... extras) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return intent;
	}

	/** Two users rows, m1 received before m2. */
	void twoMessages() {
		db.execSQL("CREATE TABLE users(message TEXT,type TEXT,newmessage TEXT,timing TEXT);");
		for (String m : new String[] { "m1", "m2" }) {
			ContentValues cv = new ContentValues();
			cv.put("message", m);
			cv.put("type", "type-" + m);
			cv.put("newmessage", "yes");
			cv.put("timing", "time-" + m);
			db.insert("users", null, cv);
		}
	}

	/**
	 * Clicks OK on the latest confirmation and idles the main looper, so work that the click posts
	 * runs before the asserts.
	 */
	void confirmedDelete() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete message........", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertAbout(String message) {
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		assertEquals(message, shadowOf(about).getMessage());
		assertEquals("OK", about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	/**
	 * "daba" set to "true" is what makes MainActivity show the message instead of registering.
	 */
	static void assertOpensMain(Intent started, String message, String type) {
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(message, started.getStringExtra("message"));
		assertEquals(type, started.getStringExtra("type"));
		assertEquals("true", started.getStringExtra("daba"));
	}

	@Test
	public void aPushedMessageIsStoredBroadcastAndNotified() {
		deliver(receive("price", "welcome", "type", "greeting"));
		// The first delivery leaves one login row, and the second does not change it.
		assertEquals("YOUR_DEFAULT_PASSWORD,no;", rows("select * from login"));
		deliver(receive("price", "Rice 40/kg", "type", "offer"));

		assertEquals("welcome,greeting,yes;Rice 40/kg,offer,yes;", rows("select message,type,newmessage from users"));
		// Each delivery stamps a timing of two digits, a word and four digits, then a time and a
		// word.
		assertTrue(rows("select timing from users").matches("(\\d\\d:\\w+:\\d{4} \\d\\d:\\d\\d:\\d\\d \\w+;){2}"));
		assertEquals("YOUR_DEFAULT_PASSWORD,no;", rows("select * from login"));
		assertEquals("Rice 40/kg", lastBroadcast());
		// Tapping the notification should open ListMessage with the last message's text and type
		// and with "daba" set.
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(ListMessage.class.getName(), tap.getComponent().getClassName());
		assertEquals("offer", tap.getStringExtra("type"));
		assertEquals("Rice 40/kg", tap.getStringExtra("message"));
		assertEquals("true", tap.getStringExtra("daba"));
	}

	@Test
	public void deletedMessagesAreBroadcastAndNotified() {
		deliver(receive("message_type", "deleted_messages", "total_deleted", "3"));
		// total_deleted 3 is formatted into gcm_deleted, and the same text goes to the broadcast
		// and to the notification body.
		String text = app.getString(R.string.gcm_deleted, 3);
		assertEquals(text, lastBroadcast());
		assertEquals(text, notification().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void gcmErrorsAreBroadcast() {
		// ACCOUNT_MISSING is reported with gcm_error, while SERVICE_NOT_AVAILABLE uses
		// gcm_recoverable_error.
		deliver(registration("error", "ACCOUNT_MISSING"));
		assertEquals(app.getString(R.string.gcm_error, "ACCOUNT_MISSING"), lastBroadcast());
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals(app.getString(R.string.gcm_recoverable_error, "SERVICE_NOT_AVAILABLE"), lastBroadcast());
	}

	@Test
	public void theListShowsNewestFirstOpensDeletesAndMarksRead() {
		twoMessages();
		ListMessage list = Robolectric.setupActivity(ListMessage.class);
		ListView view = list.getListView();
		assertEquals(2, view.getAdapter().getCount());
		TextView label = view.getAdapter().getView(0, null, view).findViewById(R.id.label);
		// Newest first: position 0 holds m2, shown as the message, a blank line and the timing;
		// opening the list marks both rows read.
		assertEquals("m2\n\ntime-m2", label.getText().toString());
		assertEquals("no;no;", rows("select newmessage from users"));

		shadowOf(view).performItemClick(0);
		assertOpensMain(shadowOf(list).getNextStartedActivity(), "m2", "type-m2");

		// Position 1 is m1 because of the newest-first order, so deleting it leaves only m2, and
		// ListMessage starts again.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1);
		confirmedDelete();
		assertEquals("m2;", rows("select message from users"));
		assertEquals(ListMessage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// The action item shows About, and jsr returns to MainActivity.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action));
		assertAbout("Example Outlet\nVersion 1.1");
		list.onOptionsItemSelected(new RoboMenuItem(R.id.jsr));
		assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTableShowsNewestFirstOpensAndDeletes() {
		twoMessages();
		ShowMessages show = Robolectric.setupActivity(ShowMessages.class);
		TableLayout table = (TableLayout) show.findViewById(R.id.tableLayout1);
		// Row 0 is the "Messages" header, so the newest message is row 1, with its text and timing
		// in two cells.
		TableRow newest = (TableRow) table.getChildAt(1);
		assertEquals("Messages", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("m2", ((TextView) newest.getChildAt(0)).getText().toString());
		assertEquals("time-m2", ((TextView) newest.getChildAt(1)).getText().toString());
		assertEquals("m1", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(0)).getText().toString());

		newest.performClick();
		assertOpensMain(shadowOf(show).getNextStartedActivity(), "m2", "type-m2");

		// Row 2 holds m1; a long click asks for the same confirmation as the list does.
		table.getChildAt(2).performLongClick();
		confirmedDelete();
		assertEquals("m2;", rows("select message from users"));

		// settings shows About, and back opens MainActivity.
		show.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
		assertAbout("Sample Trading Co\nVersion 1.1");
		show.onOptionsItemSelected(new RoboMenuItem(R.id.back));
		assertEquals(MainActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noMessagesGiveAnEmptyListAndTable() {
		// A missing users table and an empty one both give no adapter; the table then gets no
		// rows, not even its header.
		assertNull(Robolectric.setupActivity(ListMessage.class).getListAdapter());
		db.execSQL("CREATE TABLE users(message TEXT,type TEXT,newmessage TEXT,timing TEXT);");
		assertNull(Robolectric.setupActivity(ListMessage.class).getListAdapter());
		TableLayout table = (TableLayout) Robolectric.setupActivity(ShowMessages.class).findViewById(R.id.tableLayout1);
		assertEquals(0, table.getChildCount());
	}

	@Test
	public void notificationStoreKeepsTheMessageAndType() {
		// NotificationStore is expected to write the message and type extras as one
		// usernotification row.
		Intent store = new Intent(app, NotificationStore.class).putExtra("message", "Dal 90/kg").putExtra("type", "offer");
		Robolectric.buildActivity(NotificationStore.class, store).setup();
		assertEquals("Dal 90/kg,offer;", rows("select * from usernotification"));
	}
}
