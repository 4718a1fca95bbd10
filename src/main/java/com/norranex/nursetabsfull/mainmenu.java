/*
 * Builds the main menu as a grid of image buttons, three per row, one per ZAREA row for the
 * current onApp value. layoutView reads the areas and adds TableRows to the widget38 layout. When
 * onApp is not "1", each button row is followed by a row of captions. Each button carries its area
 * key and name in its tag, and onClick copies them into the Intent that opens the categories
 * screen. debugDumpViewHierarchy only writes the view tree to the log.
 */
package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class mainmenu extends Activity implements View.OnClickListener {
    /**
     * Indexes into each button's tag list: key at 0, name at 1. layoutView writes the tag and
     * onClick reads it, both using these constants.
     */
    private final int kIDTag = 0;
    private final int kNameTag = 1;
    /**
     * Taken from the launching Intent. It selects which areas are listed and which backgrounds are
     * used, and it is passed on to the categories screen.
     */
    private String onAppValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	onAppValue = extras.getString("onApp");
        }
        
        View bg_scr = findViewById(R.id.mainscroll);
        bg_scr.setBackgroundResource(application.bgResIDForOnAppValue(onAppValue));
        
        View bg_t = findViewById(R.id.widget50);
        bg_t.setBackgroundResource(application.titleBgResIDForOnAppValue(onAppValue));
        
        layoutView();
	}
	
	/**
	 * Queries the areas for onAppValue in name order and adds one image button (and, when captions
	 * are shown, one caption) per area.
	 */
	private void layoutView() {
		SQLiteDatabase myDB = null;
		
		try {
			/* Open/Create Database */
			myDB = openOrCreateDatabase(DataBaseHelper.MAIN_DB_NAME, MODE_PRIVATE, null);
		
			/* Create a Cursor to get the area info. */
			Cursor c = myDB.rawQuery("SELECT * FROM ZAREA WHERE ZONAPP=? ORDER BY ZNAME", new String[] { onAppValue });
			
			/* Check the received data */
			c.moveToFirst();
			if (c != null) 
			{
				int imageCol = c.getColumnIndex("ZIMAGEURL");
				int nameCol = c.getColumnIndex("ZNAME");
				int idCol = c.getColumnIndex("Z_PK");
			
				// Counts cells in the current row and wraps at 3, so a new button row starts every
				// third area; seven areas give rows of 3, 3 and 1.
				int column=0;
				TableRow row = null;
				TableRow textrow = null;
		        LinearLayout topLayout = findViewById(R.id.widget38);
                Resources res = getResources();

		        // Both cell layouts use weight 0.33 so the three cells in a row share its width
		        // evenly.
		        TableRow.LayoutParams tbp = new TableRow.LayoutParams();
		        tbp.weight = 0.33f;
		        tbp.width = TableRow.LayoutParams.WRAP_CONTENT;
		        tbp.height = TableRow.LayoutParams.WRAP_CONTENT;
		        TableRow.LayoutParams tbpt = new TableRow.LayoutParams();		        
		        tbpt.weight = 0.33f;
		        tbpt.width = TableRow.LayoutParams.MATCH_PARENT;
		        tbpt.height = TableRow.LayoutParams.WRAP_CONTENT;
		        // Captions are left out only when onApp is "1".
		        boolean showText = (onAppValue.equals("1") == false);
				do {
					if (3 <= column) column=0;
					if (0 == column) {						
						row=new TableRow(topLayout.getContext());
						row.setGravity(Gravity.CENTER);
						row.setPadding(0, 10, 0, 0);
						topLayout.addView(row);
						if (showText)
						{
							textrow=new TableRow(topLayout.getContext());
							textrow.setGravity(Gravity.CENTER);
							textrow.setPadding(0, 0, 0, 10);
							topLayout.addView(textrow);
						}
					} 
					String imageURL = c.getString(imageCol);
					String name = c.getString(nameCol);
					String id = c.getString(idCol);
					// A row missing its name, image or key is logged and gets no button, but
					// column still advances, so its cell slot is left empty.
					if (name != null && imageURL != null && id != null)
					{
						//
						//	There's a special case for when "All" is presented. We need
						//	to show all category drugs or tools irrespective of area so
						//	set the id to be -1.
						//	
						if (name.equalsIgnoreCase("All"))
						{
							// The "All" area sends "-1", which the categories screen treats as no
							// area restriction.
							id = "-1";	
						}
						
						// Example: "Pharma-All.png" becomes "pharma_all", which is then looked up
						// as a drawable resource name.
						imageURL = imageURL.toLowerCase();	// drawable properties need lowercase
						imageURL = imageURL.replace(".png","");	// drawable names have no extension
						imageURL = imageURL.replace("-","_");	// drawable names can't contain dashes
			
						ImageButton imageButton = new ImageButton(topLayout.getContext());
						imageButton.setBackgroundDrawable(null);
						imageButton.setPadding(0, 0, 0, 0);
						imageButton.setScaleType(ImageView.ScaleType.CENTER);
						imageButton.setOnClickListener(this);
						String drawableName = "com.norranex.nursetabsfull:drawable/" + imageURL;
						// getIdentifier returns 0 when no drawable has that name. The button then
						// falls back to pharma_all rather than showing nothing.
						int drawableId = res.getIdentifier(drawableName, null, null);
						if (drawableId == 0) {
						    Log.e("Error", "missing image " + drawableName);
						    drawableId = R.drawable.pharma_all;
						}
						imageButton.setImageResource(drawableId);
						ArrayList<String> idSpecifier = new ArrayList<String>();
						idSpecifier.add(kIDTag, id);
						idSpecifier.add(kNameTag, name);
						imageButton.setTag(idSpecifier);
						row.addView(imageButton, tbp);
	
			            if (showText)
			            {
    				        TextView titletext = new TextView(topLayout.getContext());
    	                    titletext.setTextColor(Color.WHITE); 
    	                    titletext.setTextSize(12);
    	                    titletext.setTypeface(null, Typeface.BOLD);
    	                    titletext.setGravity(Gravity.CENTER);
    	                    titletext.setText(name);
    	                    textrow.addView(titletext, tbpt);
    					}
					} else {
					    Log.e("Error", "missing Area values " + "name " + name + " imageURL " + imageURL + " id " + id);
					}
					
					column++;
			    } while (c.moveToNext());
				c.close();
				topLayout.invalidate();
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
	
	/**
	 * Logs every child view with its position and size, indented by one space per nesting level,
	 * recursing into view groups. Image buttons also log their drawable.
	 */
	static void debugDumpViewHierarchy(ViewGroup viewGroup, int level)
	{
		int subViews = viewGroup.getChildCount();
		String indent = new String();
		
		for (int i = 0; i < level; i++)
		{
			indent += ' ';
		}
		
		for (int i = 0; i < subViews; i++) 
		{
			View view = viewGroup.getChildAt(i);
			Log.d("Debug", indent + view + " bounds (" + 
					view.getLeft() + "," + view.getTop() + "," +
					view.getWidth() + "," + view.getHeight());
			if (view instanceof ViewGroup) {
				debugDumpViewHierarchy((ViewGroup) view, level+1);
			}
			if (view instanceof ImageButton)
			{
				Log.d("Debug", indent + "- drawable" + ((ImageButton) view).getDrawable());
			}
		}
	}
		
	/**
	 * Opens the categories screen for the tapped area as a top-level listing, passing the area
	 * key, the area name as title, and this screen's onApp value.
	 */
	public void onClick(View view) {
	    Intent i = new Intent();
	    Object tag = view.getTag();
	    // Only buttons created by layoutView carry a list tag. Any other view is logged and no
	    // screen opens.
	    if (tag instanceof ArrayList) {
	    	ArrayList<String> idSpecifier = (ArrayList<String>)tag;
	    	String id   = idSpecifier.get(kIDTag);
	    	String name = idSpecifier.get(kNameTag);
	    	Log.d("Debug", "Launching category id " + id + " name '" + name + "'");
			i.putExtra("subcat", "0");	// We're not a subcategory so flag that.
	    	i.putExtra("id", id);
	    	i.putExtra("title", name);
	        i.putExtra("onApp", onAppValue);
	        i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.categories");
			startActivity(i);
	    } else {
	        Log.e("Error", "Problem with view.getTag()");
	    }
	}
}
