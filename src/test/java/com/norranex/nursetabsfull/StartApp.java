package com.norranex.nursetabsfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (mvn test -Dtest=StartApp): launches the manifest's launcher
 * activity, lets the splash hand over and prints the screen it hands over to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = startActivity(launch);

		Intent next = null;
		for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(50))
			next = shadowOf(splash).getNextStartedActivity();
		Activity screen = startActivity(next);

		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static Activity startActivity(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.isClickable() || view instanceof TextView) {
			String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			System.out.println(indent + view.getClass().getSimpleName() + id + (text == null ? "" : ": " + text));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
