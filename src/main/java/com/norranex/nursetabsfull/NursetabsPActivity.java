package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class NursetabsPActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
        DataBaseHelper mainDbHelper = new DataBaseHelper(this, DataBaseHelper.MAIN_DB_NAME);

        // This creates the Main db if it is not already created
        try {
        	// A failure here throws Error, so startup stops instead of going on without this
        	// database.
        	mainDbHelper.createDataBase();
        } catch (Exception ioe) {
			throw new Error("Unable to create main database");
        }

        // Open and close the main db
        try {
        	// Opening once checks the copy. Failure here is only logged and the splash continues.
        	mainDbHelper.openDataBase();
        	mainDbHelper.close();
        }catch(Exception sqle){
        	Log.e("Error", "Error", sqle);
        }
        
		// This creates the notes db if it is not already created
		DataBaseHelper notesDbHelper = new DataBaseHelper(this, DataBaseHelper.NOTES_DB_NAME);
		try {
			notesDbHelper.createDataBase();
		} catch (Exception ioe) {
			throw new Error("Unable to create notes database");
		}
		try {
			notesDbHelper.openDataBase();
			notesDbHelper.close();
		} catch (Exception sqle) {
			Log.e("Error", "Error", sqle);
		}
	
		Thread splashThread = new Thread() {

			public void run() {
				int waited = 0;
				try {
					// Ten sleeps of 100 ms, about one second in all.
					while( waited < 1000 ) {
						sleep(100);
						waited += 100;
					}
				} catch( InterruptedException ie ) {
					// Interrupted: move on to the main screen right away
				} finally {
					// In finally so the main screen opens even if the sleep is interrupted. The
					// splash is finished first so Back does not return to it.
					finish();

					Intent i = new Intent();
					i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.application");
					startActivity(i);
				}
			}
        };
		splashThread.start();
    }
}
