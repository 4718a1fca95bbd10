/*
 * Lists rows of the ZCATEGORY table from the app's SQLite database in a ListView, narrowed by the
 * "id", "subcat" and "onApp" extras of the launching Intent. Tapping a row opens either another
 * instance of this screen for that row's subcategories or the attributes screen. Four parallel
 * lists hold each row's name, key, attribute text and onApp value at matching indexes. onCreate
 * fills these lists, and catbtnclick and drugbtnclick clear, refill and rebind them. The onview
 * field records which listing is showing, so the click handler knows which list to match against
 * and whether to look for subcategories.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class categories extends Activity {

	ListView lv1;
	private EditText filterText = null;
	ArrayAdapter<String> adapter = null;
	/**
	 * 0 while category names are listed (onCreate, catbtnclick) and 1 while drug example texts are
	 * listed (drugbtnclick); the item click handler branches on it.
	 */
	Integer onview;
	/**
	 * The four lists are cleared and filled together in row order, so one index selects the same
	 * row's name, key, text and onApp value in each; the click handler depends on this alignment.
	 */
	ArrayList<String> displayItems  = new ArrayList<String>();	//items to be displayed in the filtered list
	ArrayList<String> idItems  = new ArrayList<String>();	//ids matching the displayed items
	ArrayList<String> attItems  = new ArrayList<String>();	//attribute texts matching the displayed items
	ArrayList<String> onAppItems  = new ArrayList<String>();	//onApp values matching the displayed items
	/**
	 * "-1" means no area restriction. Any other value is an area key, or a parent category key
	 * when subcat is "1".
	 */
	String idvalue;
	String titlevalue;
	String subcat;
	String onAppValue;

	
	/**
	 * Goes back to the area menu, handing on onAppValue so mainmenu queries and colours itself for
	 * the same onApp value; it starts mainmenu rather than finishing this screen.
	 */
	public void returnbtnclick(View view) {
		Intent i = new Intent();
	    i.putExtra("onApp", onAppValue);
	    i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.mainmenu");
		startActivity(i);
	}
	
	/**
	 * Reloads the plain category list: every category when idvalue is "-1", otherwise those whose
	 * ZAREA equals idvalue. Unlike onCreate it applies no ZONAPP or ZPARENTCATEGORY condition.
	 * onview becomes 0, so taps check for subcategories again.
	 */
	public void catbtnclick(View view) {
		SQLiteDatabase myDB = null;
		onview = 0;
		
		try {
			/* Open/Create Database */
			myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
		
			/* Create a Cursor to get the category info. */
			Cursor c;
			if (idvalue.equals("-1"))
				c = myDB.rawQuery("SELECT * FROM ZCATEGORY ORDER BY ZNAME ", null);
			else
				c = myDB.rawQuery("SELECT * FROM ZCATEGORY WHERE ZAREA=? ORDER BY ZNAME ", new String[] { idvalue });

			// All four lists are emptied before refilling so indexes stay aligned and rows from
			// the previous listing do not remain.
			displayItems .clear();
			idItems.clear();
			attItems.clear();
			onAppItems.clear();
			
			/* Moving Cursor to the Top */
			int idCol = c.getColumnIndex("Z_PK");
			int nameCol = c.getColumnIndex("ZNAME");
			int onAppCol = c.getColumnIndex("ZONAPP");
			c.moveToFirst();
			/* Check the received data */
			if (c != null) {
				do {
					String Id = c.getString(idCol);
					String Name = c.getString(nameCol);
					String OnApp = c.getString(onAppCol);
					displayItems.add(Name);
					idItems.add(Id);
					// For categories the attribute-text slot repeats the name, keeping attItems
					// the same length as the other lists.
					attItems.add(Name);
					onAppItems.add(OnApp);
				} while (c.moveToNext()); 
				c.close();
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
		// A fresh adapter over displayItems replaces the previous one. Re-running the filter with
		// the search box's current text keeps the shown rows in line with what the user has
		// already typed.
		lv1 = findViewById(R.id.listview1);
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,displayItems);
		lv1.setAdapter(adapter);
		lv1.setClickable(true);
		filterText = findViewById(R.id.search_box);
		adapter.getFilter().filter(filterText.getText());
	}
	
	/**
	 * Lists drug examples: one row per ZATTRIBUTE row named 'examples', joined to its owning
	 * category and sorted by example text. The key stored is the category key, the display name is
	 * the category name, and the attribute text is the example itself. onview becomes 1, so a tap
	 * skips the subcategory check.
	 */
	public void drugbtnclick(View view) {
		SQLiteDatabase myDB = null;
		onview = 1;
		
		try {
			/* Open/Create Database */
			myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
		
			/* Create a Cursor to get the category info. */
			String queryString = "SELECT A.ZCATEGORY, A.ZTEXT, C.ZNAME, A.ZONAPP FROM ZATTRIBUTE A, ZCATEGORY C " +
								 "WHERE A.ZNAME='examples' AND A.ZCATEGORY=C.Z_PK ORDER BY A.ZTEXT ";
			Cursor c = myDB.rawQuery(queryString, null);

			displayItems .clear();
			idItems.clear();
			attItems.clear();
			onAppItems.clear();
			
			/* Moving Cursor to the Top */
			int categoryCol = c.getColumnIndex("ZCATEGORY");
			int nameCol = c.getColumnIndex("ZNAME");
			int textCol = c.getColumnIndex("ZTEXT");
			int onAppCol = c.getColumnIndex("ZONAPP");
			c.moveToFirst();
			/* Check the received data */
			if (c != null) {
				do {
					// The key is the owning category's key, so tapping an example opens that
					// category's attributes.
					String Id = c.getString(categoryCol);
					String Name = c.getString(nameCol);
					String AtText = c.getString(textCol);
					String OnApp = c.getString(onAppCol);
					displayItems.add(Name);
					idItems.add(Id);
					attItems.add(AtText);
					onAppItems.add(OnApp);
				} while (c.moveToNext()); 
				c.close();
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

		lv1 = findViewById(R.id.listview1);
		// Binds attItems instead of displayItems so the example texts are what appears. With
		// onview at 1, the click handler matches taps against attItems.
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,attItems);
		lv1.setAdapter(adapter);
		lv1.setClickable(true);
		filterText = findViewById(R.id.search_box);
		adapter.getFilter().filter(filterText.getText());
	}
	
	
	/**
	 * Reads the extras, chooses a layout and backgrounds from subcat and onApp, loads the matching
	 * categories, then wires the search box and item clicks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Android requires window features to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		super.onCreate(savedInstanceState);
        SQLiteDatabase myDB = null;
        
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
        	idvalue = extras.getString("id");
        	titlevalue = extras.getString("title");
        	subcat = extras.getString("subcat");
        	onAppValue = extras.getString("onApp");
        }

	    // The layout chosen here decides which views exist. The search box is only looked up later
	    // when subcat is "0".
	    if (subcat.equals("1")) {
	    	//	we came here from a subcategory, so lets hide the search box
	        setContentView(R.layout.categoryhide);

	        View bg_scr = findViewById(R.id.widget38);
	        bg_scr.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));

	        bg_scr = findViewById(R.id.listview1);	// allow scrolling to pickup the background
            bg_scr.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));

	        View bg_t = findViewById(R.id.widget50);
            bg_t.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
	    } else {
	    	// onApp "2" gets its own layout, whose searchrow also takes the title background for
	    	// that onApp value.
	    	if (onAppValue.equals("2")) {
		        setContentView(R.layout.categorydrugs);
		        View bg_sc = findViewById(R.id.searchrow);
		        bg_sc.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
	    	} else {
		        setContentView(R.layout.category);
	    	}
	        View bg_scr = findViewById(R.id.widget38);
	        bg_scr.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));
	        
	        bg_scr = findViewById(R.id.listview1);	// allow scrolling to pickup the background
            bg_scr.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));
	        
	        View bg_t = findViewById(R.id.widget50);
            bg_t.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
	    }
        final TextView t = findViewById(R.id.titlebar);
        t.setText(titlevalue);
        
        // Marks the list as category names so the click handler matches against displayItems.
        onview = 0;
		try {
			/* Open/Create Database */
			myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
		
			/* Create a Cursor to get the category info. */
			String queryString;
			String[] queryArgs = null;
			
			// Example: subcat "0", id "7", onApp "2" selects ZAREA=7 AND ZONAPP=2. Subcat "1"
			// selects children of id with the same onApp. Id "-1" selects every category, whatever
			// its area or onApp.
			if (subcat.equals("1")) {
				//	we are in a subcategory
				queryString = "SELECT * FROM ZCATEGORY WHERE ZPARENTCATEGORY=? AND ZONAPP=? ORDER BY ZNAME ";
				queryArgs = new String[] { idvalue, onAppValue };
			} else
				if (idvalue.equals("-1")) 
					queryString = "SELECT * FROM ZCATEGORY ORDER BY ZNAME ";
				else {
					queryString = "SELECT * FROM ZCATEGORY WHERE ZAREA=? AND ZONAPP=? ORDER BY ZNAME ";
					queryArgs = new String[] { idvalue, onAppValue };
				}

			Cursor c = myDB.rawQuery(queryString, queryArgs);
			
			/* Check the received data */
			if (c != null && c.moveToFirst()) {
				int idCol = c.getColumnIndex("Z_PK");
				int nameCol = c.getColumnIndex("ZNAME");
				int onAppCol = c.getColumnIndex("ZONAPP");
				do {
					String Id = c.getString(idCol);
					String Name = c.getString(nameCol);
					String OnApp = c.getString(onAppCol);
					displayItems.add(Name);
					idItems.add(Id);
					attItems.add(Name);
					onAppItems.add(OnApp);
				} while (c.moveToNext()); 
				c.close();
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
		
		lv1 = findViewById(R.id.listview1);
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,displayItems);		
		lv1.setAdapter(adapter);
		lv1.setClickable(true);

		// Only top-level listings get a text watcher; subcategory screens get no filtering.
		if (subcat.equals("0")) {
	        //	set up a search box to filter the results
	        filterText = findViewById(R.id.search_box);
	        filterText.addTextChangedListener(filterTextWatcher);
		}
        

		// Turns a tapped row back into an index in the parallel lists, then opens either
		// subcategories or attributes for that row.
		lv1.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		
        		/* Get the selected item text from ListView */
        		String name = lv1.getItemAtPosition(position).toString();
	 
        		// While the filter is active, the ListView position can differ from the list
        		// index, so the tapped text is searched for in the backing list. Example: typing
        		// "car" might leave "Cardiac" as visible row 0 while it sits at index 4, so
        		// position becomes 4. With duplicate names, the first match wins.
        		if (onview == 0) {
	        		for (int i=0; i<displayItems.size();i++)
	        			if (name.equals(displayItems.get(i))) {
	        				position = i;
	        				break;
	        			}
        		} else {
	        		for (int i=0; i<attItems.size();i++)
	        			if (name.equals(attItems.get(i))) {
	        				position = i;
	        				break;
	        			}        			
        		}
	
        		//  When categories are listed, check whether this one has sub categories
        		SQLiteDatabase myDB = null;
        		// Only a category listing checks whether the tapped category has child categories.
        		if (onview == 0)
        		{
        			try {
        				/* Open/Create Database */
        				myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
        				/* Create a Cursor to get the category info. */
        				Cursor c = myDB.rawQuery("SELECT * FROM ZCATEGORY WHERE ZPARENTCATEGORY=?", new String[] { idItems.get(position) });
        				
        				c.moveToFirst();        				
        				//	if there is one then bring up the sub category list
        				if (c.getCount() > 0) {
        					c.close();
        	    	    	Intent i = new Intent();
        	                i.putExtra("subcat", "1");
        	                i.putExtra("id", idItems.get(position));
        	                i.putExtra("title", displayItems.get(position));
        	                i.putExtra("onApp", onAppItems.get(position));
        	                i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.categories");
        	        		startActivity(i);
        	        		return;	// sub category list shown, so skip the attributes screen
        				}
        				c.close();
        			} catch (Exception e) {
        		        Log.e("Error", "Error", e);
        			}
        			finally {
        				if (myDB != null)
        					myDB.close();
        			}
    	    	}
    	    	// Reached with no children, in the drug-example listing, or after a failed query.
    	    	// In the drug listing, the title sent is the category name taken from
    	    	// displayItems.
    	    	Intent i = new Intent();
                i.putExtra("id", idItems.get(position));
                i.putExtra("title", displayItems.get(position));
                i.putExtra("onApp", onAppItems.get(position));
                i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.attributes");
        		startActivity(i);
        	}         	
        }); 

	} 
	
    /**
     * Refilters whatever adapter the field holds on each change, so after catbtnclick or
     * drugbtnclick replace the adapter, typing filters the new one.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                int before, int count) {
            adapter.getFilter().filter(s);
        }

    };
	
}
