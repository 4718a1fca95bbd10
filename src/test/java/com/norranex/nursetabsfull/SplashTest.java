/*
 * Launches the real launcher activity and checks that it copies both databases, waits before
 * handing over to the chooser, and keeps existing notes on a later start. The class does not
 * extend Screens, so nothing is copied before the launch, and the splash's own copy is what gets
 * checked.
 */
package com.norranex.nursetabsfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** Starts the launcher activity as Android would and returns the intent that it hands over. */
	private static Intent launchAndWait() throws Exception {
		long started = System.currentTimeMillis();
		Activity splash = Screens.launch();
		assertEquals(NursetabsPActivity.class, splash.getClass());
		// The handover must come at least 900 ms after the launch started.
		assertTrue("handed over too soon", System.currentTimeMillis() - started >= 900);
		return Screens.sent(splash, "application");
	}

	@Test
	public void firstStartPutsBothDatabasesInPlaceAndHandsOverToTheChooser() throws Exception {
		Intent next = launchAndWait();

		SQLiteDatabase main = Screens.open(DataBaseHelper.MAIN_DB_NAME);
		Cursor c = main.rawQuery("SELECT COUNT(*) FROM ZAREA", null);
		c.moveToFirst();
		assertTrue(c.getInt(0) > 0);
		c.close();
		main.close();
		SQLiteDatabase notes = Screens.open(DataBaseHelper.NOTES_DB_NAME);
		// The query throws if the table or its columns are missing, so it checks the notes schema
		// even though the table is empty.
		notes.rawQuery("SELECT ZID, ZNOTE FROM ZCATEGORYNOTE", null).close();
		notes.close();

		Activity chooser = Screens.start(next);
		assertNotNull(chooser.findViewById(R.id.ImageButton01));
	}

	@Test
	public void laterStartLeavesSavedNotesAlone() throws Exception {
		launchAndWait();
		SQLiteDatabase notes = Screens.open(DataBaseHelper.NOTES_DB_NAME);
		// The row is added between the two launches, so the second launch must find and keep the
		// existing notes file.
		notes.execSQL("INSERT INTO ZCATEGORYNOTE (ZID, ZNOTE) VALUES (?, ?)", new Object[] { "1", "kept" });
		notes.close();

		launchAndWait();
		assertEquals("kept", Notes.getNotesForID("1", Screens.context()));
	}
}
