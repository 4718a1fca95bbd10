/*
 * Lists the distinct attribute names for one category and app code, read from ZATTRIBUTE in the
 * main database, under a leading "All" row. Three lists hold, for each row, the shown text, the
 * raw name and an id. Tapping a row starts details with that row's id and raw name plus this
 * screen's category id and app code. The database is opened, read and closed entirely within
 * onCreate, before the adapter is built.
 */
package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class attributes extends Activity {
	ListView lv1;

	private EditText filterText = null; 
	ArrayAdapter<String> adapter = null; 
	
	/**
	 * Each add appends to all three lists together, so one index addresses the same row in each.
	 */
	ArrayList<String> displayItems = new ArrayList<String>(); 
	ArrayList<String> refItems = new ArrayList<String>(); 
    ArrayList<String> idItems = new ArrayList<String>();

    String idvalue;
	String titlevalue;
	String onAppValue;
	
	private TextWatcher filterTextWatcher = new TextWatcher() {

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		adapter.getFilter().filter(s);
		}

	};
	
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attrib);

		SQLiteDatabase myDB = null;
		
		Bundle extras = getIntent().getExtras(); 
	
		if (extras != null) {
			idvalue = extras.getString("id");
			titlevalue = extras.getString("title");
			onAppValue = extras.getString("onApp");
		}

		// Set the overall backaground
		View		v = findViewById(R.id.widget38);
		// The outer view and the list both get the same background for the app code.
		v.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));

		// Set the listview background
		View		lv = findViewById(R.id.listview1);
		lv.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));
		
		// Set the title bar background
		View		bg_t = findViewById(R.id.widget50);
		bg_t.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
		
		TextView t = findViewById(R.id.titlebar);
		t.setText(titlevalue);

		try {
			myDB = this.openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);

			// "All" is added first with id "-1" and reference "All", so it sits at position 0
			// whenever the database opens.
			displayItems.add("All");
			idItems.add("-1");
			refItems.add("All");
			
			// DISTINCT makes each name appear once even when several attribute rows share it.
			String query = "SELECT DISTINCT ZNAME FROM ZATTRIBUTE WHERE ZCATEGORY=? AND ZONAPP=?";

			Cursor c = myDB.rawQuery(query, new String[] { idvalue, onAppValue });
			
        	int index = c.getColumnIndex("ZNAME"); 
			
        	// Scan through the names.
			if(c.moveToFirst()) {
				// Loop through all Results
				do {
					String Name = c.getString(index);

					// Capitalises only the first character for display, so "dosage" shows as
					// "Dosage" while refItems keeps "dosage". A zero-length name throws here,
					// which ends the loop at that row.
					String UpperName = Name.substring(0,1).toUpperCase() + Name.substring(1);
					
					// Add the new item name and reference name 
					displayItems.add(UpperName);	            	
					// Every database row gets the id "1", so the id alone separates only the "All"
					// row from the rest, and the name travels in title.
					idItems.add("1");
					refItems.add(Name);
				} 
				while ( c.moveToNext() );
			}
			c.close();
		} catch (Exception e) {
			// Rows added before a failure stay in the lists and are still shown.
			Log.e("Error", "Error", e);
		} 
        finally {
			if (myDB != null)
				myDB.close();
        }

		
		lv1 = findViewById(R.id.listview1);
		// The adapter is built over displayItems, so the list shows exactly the rows collected
		// above.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, displayItems); 
		
		lv1.setAdapter(adapter);
		lv1.setClickable(true);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			 @Override
			 public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				
				 Intent i = new Intent();
					// The tapped position indexes idItems and refItems, and lookupvalue passes
					// this screen's category id on.
					i.putExtra("id", idItems.get(position));
					i.putExtra("title",refItems.get(position));
					i.putExtra("lookupvalue", idvalue);
					i.putExtra("onApp", onAppValue);

					i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.details");
					startActivity(i);
				}
			});
	}
}
