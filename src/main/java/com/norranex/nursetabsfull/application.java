/*
 * Shows the top-level screen whose three button handlers each start mainmenu with an onApp extra
 * of "2", "1" or "3". Two static helpers map that same code to background and title-bar drawables
 * for other screens.
 */
package com.norranex.nursetabsfull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class application extends Activity {
    
	
	// Background image id for an onAppValue
	public static int bgResIDForOnAppValue(String onAppValue) {

		// Any code other than "1" or "3" keeps this default; for example, "2" gets R.drawable.bg.
		// onAppValue must be non-null because equals is called on it.
		int bgResID = R.drawable.bg;
		
		if ( onAppValue.equals("1") ) {
			bgResID = R.drawable.ms_bg;
		}
		else if ( onAppValue.equals("3") ) {
			bgResID = R.drawable.fund_bg;
		}
		
		return bgResID;
	}

    
	// Title background image id for an onAppValue
	public static int titleBgResIDForOnAppValue(String onAppValue) {

		// Uses the same mapping as bgResIDForOnAppValue, but for title bars. The code "2" and
		// unknown codes fall back to titlebarr.
		int bgResID = R.drawable.titlebarr;
		
		if ( onAppValue.equals("1") ) {
			bgResID = R.drawable.ms_titlebarr;
		}
		else if ( onAppValue.equals("3") ) {
			bgResID = R.drawable.fund_titlebarr;
		}
		
		return bgResID;
	}

    
	public void onPharmaBtnClicked(View target) {
		Intent i = new Intent();
		i.putExtra("onApp", "2");
		i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.mainmenu");
		startActivity(i);
	}
	
	
	public void onMedSurgeBtnClicked(View target) {
		Intent i = new Intent();
		i.putExtra("onApp", "1");
		i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.mainmenu");
		startActivity(i);
	}

	
	public void onFundBtnClicked(View target) {
		Intent i = new Intent();
		i.putExtra("onApp", "3");
		i.setClassName("com.norranex.nursetabsfull", "com.norranex.nursetabsfull.mainmenu");
		startActivity(i);
	}



    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application);
        
    }
}
