/*
 * Base of the screen tests: before each test both bundled databases are copied into place. Static
 * helpers build intents by activity simple name and start them through Robolectric. Others read
 * back the last intent a screen sent and poll the main looper until posted work arrives. Extras
 * are always passed and checked as string name and value pairs.
 */
package com.norranex.nursetabsfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: both databases put in place as the splash does, screens started by
 * intents as Android would, and the intents they send.
 */
abstract class Screens {

	@Before
	public void putDatabasesInPlace() throws Exception {
		// createDataBase leaves an existing file alone, so only a missing database is copied.
		new DataBaseHelper(context(), DataBaseHelper.MAIN_DB_NAME).createDataBase();
		new DataBaseHelper(context(), DataBaseHelper.NOTES_DB_NAME).createDataBase();
	}

	static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	static SQLiteDatabase open(String name) {
		// Mode 0 is MODE_PRIVATE, and the name resolves to the file that DataBaseHelper copied.
		return context().openOrCreateDatabase(name, 0, null);
	}

	static Intent intent(String activity, String... extras) {
		Intent i = new Intent();
		i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull." + activity);
		// extras alternate name and value. An odd count makes extras[k + 1] throw.
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// The activity class comes from the intent's component. setup runs create, start and
		// resume before the activity is returned.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the manifest's launcher activity as Android would and waits until the splash hands over. */
	static Activity launch() throws Exception {
		Activity splash = start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
		// The splash finishes itself when it hands over, so isFinishing marks that moment.
		waitFor(splash::isFinishing);
		return splash;
	}

	/** The intent that the screen sent last, checked for its activity and extras. */
	static Intent sent(Activity from, String activity, String... extras) {
		// getNextStartedActivity removes the intent it returns, so each sent call consumes one
		// started activity.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", i);
		assertEquals("com.norranex.nursetabsfull." + activity, i.getComponent().getClassName());
		for (int k = 0; k < extras.length; k += 2)
			assertEquals(extras[k], extras[k + 1], i.getStringExtra(extras[k]));
		return i;
	}

	static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			items.add(list.getItemAtPosition(i).toString());
		return items;
	}

	static void click(ListView list, int position) {
		// The row view is passed as null, and the id equals the position, so handlers that read
		// either see the same value.
		list.performItemClick(null, position, position);
	}

	/** Lets background work that reports to the main thread (a list's filter, the splash) finish. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for up to 5 seconds. Each round runs the tasks posted to the main
		// looper, so results from background threads reach the views.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
