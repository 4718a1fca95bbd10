/*
 * Shows and edits one free-text note stored in the ZCATEGORYNOTE table of the notes database,
 * keyed by ZID. onCreate reads the id, title and app code from the launching intent and styles the
 * title bar. It then loads any existing note through getNotesForID, and finding a note sets
 * recordExists. onSaveClicked issues an UPDATE when recordExists is true and an INSERT otherwise.
 * Both methods open and close the database on every call.
 */
package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

public class Notes extends Activity {
	
	EditText 		textView;
	/**
	 * True once a row for idValue is known to exist, either loaded in onCreate or written by a
	 * save. It decides between UPDATE and INSERT.
	 */
	boolean			recordExists;
	String 			idValue;
	
	public void onSaveClicked(View target) {
		SQLiteDatabase myDB = null;
		
		try {
			myDB = this.openOrCreateDatabase(DataBaseHelper.NOTES_DB_NAME, MODE_PRIVATE, null);
			
			String noteValue = textView.getText().toString();

			String query;
			Object[] args;
			if ( recordExists == true ) {
				query = "UPDATE ZCATEGORYNOTE SET ZNOTE=? WHERE ZID=?";
				args = new Object[] { noteValue, idValue };
			}
			else {
				query = "INSERT INTO ZCATEGORYNOTE (ZID, ZNOTE) VALUES (?, ?)";
				// Arguments follow the column list, so ZID comes first here but last in the
				// UPDATE.
				args = new Object[] { idValue, noteValue };
			}
			
			Log.d("Debug","Query -" + query);
			myDB.execSQL(query, args);
			// Set once the insert has run, so a second tap updates this ZID instead of inserting
			// another row.
			recordExists = true;
		}
		catch (Exception e) {
			// Failures are only logged. The recordExists assignment after execSQL is skipped, so
			// the flag keeps its old value.
			Log.e("Error", "Error", e);
		}
		finally {
			if (myDB != null)
				myDB.close();
		}
	}
	
	/**
	 * Returns the ZNOTE of the first row matching idValue. It returns null when no row matches or
	 * when the query throws.
	 */
	static String getNotesForID(String idValue, ContextWrapper context) {
		SQLiteDatabase 	myDB = null;
		String 			notesForID = null;
		
		try {
			myDB = context.openOrCreateDatabase(DataBaseHelper.NOTES_DB_NAME, Context.MODE_PRIVATE, null);

			String query = "SELECT * FROM ZCATEGORYNOTE WHERE ZID=?";
			Cursor c = myDB.rawQuery(query, new String[] { idValue });
			
			if ( c != null ) { 
				// Only the first matching row is read, so any later rows with the same ZID are
				// ignored.
				if (c.moveToFirst()) { 
	        		int index = c.getColumnIndex("ZNOTE"); 
	        		notesForID = c.getString(index);
				}
				c.close();
			}
		} catch (Exception e) {
			Log.e("Error", "Error", e);
		} 
	     finally {
			if (myDB != null)
				myDB.close();
	     }
		
		return notesForID;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.notes);
	    
	    textView = findViewById(R.id.editText1);
	    textView.setText("");
	    recordExists = false;
	    
		String titleValue = null;
		String onAppValue = null;
		
	    Bundle extras = getIntent().getExtras(); 

		if (extras != null) {
			idValue = extras.getString("id");
			titleValue = extras.getString("title");
			onAppValue = extras.getString("onApp");
		}
		
		// Set the title bar background
		View		v = findViewById(R.id.widget50);
		v.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
				
		TextView t = findViewById(R.id.titlebar);
		t.setText(titleValue);

		// A null result leaves the editor empty and recordExists false, so the first save inserts
		// a new row.
		String note = getNotesForID(idValue, this);
		if ( note != null ) {
			recordExists = true;
			textView.setText(note);
		}
		
	}

}
