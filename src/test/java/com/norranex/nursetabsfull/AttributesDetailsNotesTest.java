/*
 * Drives the attributes, details and Notes screens with the intents the categories screen would
 * send. The tests check the list each screen shows, the intent a tap sends, and the single text
 * the details screen builds. Notes are saved through the Notes screen's button. They are read back
 * from the details text, from Notes.getNotesForID, or by counting ZCATEGORYNOTE rows in the notes
 * database.
 */
package com.norranex.nursetabsfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AttributesDetailsNotesTest extends Screens {

	/** The attributes screen of Beta Blockers, as the categories screen opens it. */
	private static Activity betaBlockers() throws Exception {
		// Every extra is a string, because sent compares extras with getStringExtra.
		return start(intent("attributes", "id", "1", "title", "Beta Blockers", "onApp", "2"));
	}

	private static String text(Activity details) {
		// The details screen puts all its sections into this one view, so the tests compare the
		// whole string.
		return ((TextView) details.findViewById(R.id.textview01)).getText().toString();
	}

	private static void save(Activity notes, String note) {
		((EditText) notes.findViewById(R.id.editText1)).setText(note);
		// performClick returns true only when a click listener is set, so this also checks that
		// the save button is wired.
		assertTrue(notes.findViewById(R.id.widget52).performClick());
	}

	private static int rows(String id) {
		SQLiteDatabase db = open(DataBaseHelper.NOTES_DB_NAME);
		// Counts the notes rows for one category id, which lets the tests check that saving never
		// adds a second row for that id.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM ZCATEGORYNOTE WHERE ZID=?", new String[] { id });
		// COUNT(*) always yields exactly one row, so moveToFirst needs no check.
		c.moveToFirst();
		int rows = c.getInt(0);
		c.close();
		db.close();
		return rows;
	}

	@Test
	public void attributesListAllThenEachNameOnceCapitalised() throws Exception {
		Activity attributes = betaBlockers();
		ListView list = attributes.findViewById(R.id.listview1);
		assertEquals("Beta Blockers", ((TextView) attributes.findViewById(R.id.titlebar)).getText().toString());
		// All comes first, then each attribute name once. The tapped Nursing row sends the
		// lower-case title "nursing", and the All row sends id -1.
		assertEquals(Arrays.asList("All", "Action", "Nursing", "Examples"), items(list));

		click(list, 0);
		sent(attributes, "details", "id", "-1", "title", "All", "lookupvalue", "1", "onApp", "2");
		click(list, 2);
		sent(attributes, "details", "id", "1", "title", "nursing", "lookupvalue", "1", "onApp", "2");
	}

	@Test
	public void detailsOfOneAttributeShowItsTextsWithMarkupAndNewlines() throws Exception {
		Activity attributes = betaBlockers();
		click(attributes.findViewById(R.id.listview1), 2);
		Activity details = start(sent(attributes, "details"));

		assertEquals("nursing", ((TextView) details.findViewById(R.id.titlebar)).getText().toString());
		assertEquals("Nursing\n\nSample text: check the apical pulse before each dose.\n\n"
				+ "Sample text: Hold the dose when the pulse is low.\nReport dizziness.\n\n", text(details));
	}

	@Test
	public void detailsOfAllShowEveryAttributeThenTheNoteAfreshOnEachResume() throws Exception {
		Activity attributes = betaBlockers();
		click(attributes.findViewById(R.id.listview1), 0);
		ActivityController<details> controller = Robolectric.buildActivity(details.class, sent(attributes, "details")).setup();
		String shown = text(controller.get());
		// With All, the sections start with Action, Examples comes before Nursing, Nursing appears
		// once, and there is no Notes section before a note is saved.
		assertTrue(shown, shown.startsWith("Action\n\nSample text: slow the heart rate"));
		assertTrue(shown.indexOf("Examples\n\nmetoprolol, atenolol") < shown.indexOf("Nursing\n\n"));
		assertEquals(shown.indexOf("Nursing"), shown.lastIndexOf("Nursing"));
		assertFalse(shown.contains("Notes"));

		ViewGroup titleBar = controller.get().findViewById(R.id.widget50);
		// Child 1 of the title bar is the Notes button.
		assertTrue(titleBar.getChildAt(1).performClick());	// Notes
		save(start(sent(controller.get(), "Notes", "id", "1", "title", "All", "onApp", "2")), "Check the pulse first.");

		// The text is rebuilt on resume, so the note saved on the other screen shows up as a final
		// Notes section without the activity being restarted.
		controller.pause().resume();
		assertEquals(shown + "Notes\n\nCheck the pulse first.\n\n", text(controller.get()));
	}

	@Test
	public void detailsOfAllShowTheNoteOfACategoryWithNoAttributes() throws Exception {
		SQLiteDatabase db = open(DataBaseHelper.MAIN_DB_NAME);
		// With every attribute of category 12 removed, the All view has only the note left to
		// show.
		db.execSQL("DELETE FROM ZATTRIBUTE WHERE ZCATEGORY=?", new Object[] { "12" });
		db.close();
		save(start(intent("Notes", "id", "12", "title", "All", "onApp", "3")), "Clear the floor.");

		Activity attributes = start(intent("attributes", "id", "12", "title", "Fall Prevention", "onApp", "3"));
		assertEquals(Arrays.asList("All"), items(attributes.findViewById(R.id.listview1)));
		click(attributes.findViewById(R.id.listview1), 0);
		assertEquals("Notes\n\nClear the floor.\n\n", text(start(sent(attributes, "details"))));
	}

	@Test
	public void notesInsertOnceThenUpdateTheCategorysOneRow() throws Exception {
		Activity notes = start(intent("Notes", "id", "3", "title", "All", "onApp", "1"));
		assertEquals("", ((EditText) notes.findViewById(R.id.editText1)).getText().toString());
		// Before any save the editor is empty and no row exists, so getNotesForID returns null.
		assertNull(Notes.getNotesForID("3", context()));

		save(notes, "first");
		// A second save on the same screen updates the row instead of inserting one.
		save(notes, "second");
		assertEquals(1, rows("3"));

		Activity again = start(intent("Notes", "id", "3", "title", "All", "onApp", "1"));
		assertEquals("second", ((EditText) again.findViewById(R.id.editText1)).getText().toString());
		save(again, "third");
		assertEquals(1, rows("3"));
		assertEquals("third", Notes.getNotesForID("3", context()));
		// Saving for id 3 leaves other ids without rows.
		assertEquals(0, rows("4"));
	}
}
