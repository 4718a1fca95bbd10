/*
 * Shows attribute texts for one category, given by the "lookupvalue" extra, in a single TextView.
 * onCreate only reads the extras and sets the title and its background. onResume re-queries
 * ZATTRIBUTE each time the screen returns to the front. An "id" of "-1" shows every attribute plus
 * the stored notes; otherwise only the attribute whose ZNAME equals the title is shown.
 */
package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class details extends Activity {

	ListView lv1;
	ArrayAdapter<String> adapter = null;
	ArrayList<String> displayItems  = new ArrayList<String>();	//items to be displayed in the filtered list
	ArrayList<String> idItems  = new ArrayList<String>();	//ids matching the displayed items
	String idvalue;
	String titlevalue;
	String lookupvalue;
	String onAppValue;
	
	/**
	 * Opens the notes screen keyed by the category key, so notes saved there appear on the next
	 * onResume.
	 */
	public void onNotesClick(View view) {
		Intent i = new Intent();
        i.putExtra("id", lookupvalue);
        i.putExtra("title", titlevalue);
        i.putExtra("onApp", onAppValue);
        i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.Notes");
        startActivity(i);
	}

	/**
	 * Content is rebuilt here rather than in onCreate so notes edited on the Notes screen show up
	 * on return. The view is blanked first so appended text does not pile up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
        final TextView t2 = findViewById(R.id.textview01);
        t2.setText("");	// blank it out

		SQLiteDatabase myDB = null;
		
		try {
			/* Open/Create Database */
			myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
			/* Create a Cursor to get the category info. */
			Cursor c;
			if (idvalue.equals("-1"))	//	all has all the values
				c = myDB.rawQuery("SELECT * FROM ZATTRIBUTE WHERE ZCATEGORY=? ORDER BY ZNAME", new String[] { lookupvalue });
			else
				c = myDB.rawQuery("SELECT * FROM ZATTRIBUTE WHERE ZCATEGORY=? AND ZNAME=? ORDER BY ZNAME", new String[] { lookupvalue, titlevalue });
			/* Moving Cursor to the Top */
			int nameCol = c.getColumnIndex("ZNAME");
			int textCol = c.getColumnIndex("ZTEXT");
			String previousName="";
			c.moveToFirst();

			/* Check the received data */
			if ((idvalue.equals("-1") || idvalue.equals("1")) && c != null && c.getCount() > 0) {
				do {
					String Name = c.getString(nameCol);
					String Text = c.getString(textCol);					
					// Rows come sorted by ZNAME, so a capitalised heading appears once per run of
					// equal names; "dosage", "dosage", "route" gives headings "Dosage" and
					// "Route".
					if ( ! Name.equals(previousName)) {
						String upperString = Name.substring(0, 1).toUpperCase() + Name.substring(1);
						t2.append(Html.fromHtml("<b>" + upperString + "</b><br><br>"));
						previousName = Name;
					}
					// texts with markup are shown as HTML
					if (Text.contains("<b>")) {
						// Html.fromHtml does not keep plain newlines as line breaks, so they are
						// turned into <br> first.
						Text = Text.replaceAll("\n", "<br>");
						t2.append(Html.fromHtml(Text + "<br><br>"));
					} else {
						t2.append(Text + "\n\n");
					}
				} while (c.moveToNext()); 
			}
			c.close();
			
			// Notes are appended only in the show-everything mode.
			if (idvalue.equals("-1")) {
				String notesText = Notes.getNotesForID(lookupvalue, this);
				if (notesText != null) {
					Log.d("details", "updating notes text " + notesText);
					t2.append(Html.fromHtml("<b>Notes</b><br><br>"));
					t2.append(notesText + "\n\n");
				}
			}
			
		} catch (Exception e) {
	        /* Reports exception which is occurred. */
			Log.e("Error", "Error", e);
		}
		finally {
			/* Finally closes database. */
	        if (myDB != null)
	            myDB.close();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsx);

        Bundle extras = getIntent().getExtras();

        if(extras != null) {
        	idvalue = extras.getString("id");
        	titlevalue = extras.getString("title");
        	lookupvalue = extras.getString("lookupvalue");
        	onAppValue = extras.getString("onApp");	// needed for things like notes 
        }

        View bg_t = findViewById(R.id.widget50);
        bg_t.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));

        final TextView t = findViewById(R.id.titlebar);
        t.setText(titlevalue);
        
        }

}
