/*
 * A LinearLayout that, after each layout pass, writes every descendant view and its bounds to the
 * debug log. It walks the view tree depth-first and indents each nesting level by one more space.
 */
package com.norranex.nursetabsfull;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DebugViewGroup extends LinearLayout {
	
	public DebugViewGroup(Context context) {
	    super(context);
	}
	
	public DebugViewGroup(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	        int bottom) {
	    super.onLayout(changed, left, top, right, bottom);
	  
	    // Starts at level 0 so that direct children print unindented. It runs on every layout
	    // pass, whether or not anything changed.
	    debugDumpViewHierarchy(this, 0);
	}
	
	
	static void debugDumpViewHierarchy(ViewGroup view, int level) {
		int subViewCount = view.getChildCount();
		
		// Builds one space per level, so level 2 gives two spaces and grandchildren print under
		// their parent.
		String indentString = new String();
		for ( int i = 0; i < level; i++ )
			indentString += ' ';
		
		for ( int i = 0; i < subViewCount; i++ ) {
			View subView = view.getChildAt(i);
			// Logs left, top, width and height rather than right and bottom.
			Log.d("Debug", indentString + subView + 
				" bounds (" + subView.getLeft() + "," + subView.getTop() + 
				"," + subView.getWidth() + "," + subView.getHeight());
			// Recursion goes only into ViewGroups, so a leaf view ends that branch.
			if ( subView instanceof ViewGroup ) {
				debugDumpViewHierarchy((ViewGroup) subView, level+1);
			}
		}
	}
}
