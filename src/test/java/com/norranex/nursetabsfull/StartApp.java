/*
 * Runs the app's start and prints what appears rather than asserting anything. It launches the
 * splash, starts the activity the splash hands over to, and walks that screen's view tree. Every
 * visible view that is clickable or shows text is printed with its class, resource name and text.
 */
package com.norranex.nursetabsfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (mvn test -Dtest=StartApp): launches the manifest's launcher
 * activity, lets the splash hand over and prints the screen it hands over to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// launch returns only once the splash has handed over, so the next started intent is the
		// screen to show.
		Activity screen = Screens.start(shadowOf(Screens.launch()).getNextStartedActivity());

		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.isClickable() || view instanceof TextView) {
			// Views without an id print no name, because getResourceEntryName cannot resolve
			// NO_ID.
			String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			// A clickable view that is not a TextView prints its content description, if it has
			// one.
			System.out.println(indent + view.getClass().getSimpleName() + id + (text == null ? "" : ": " + text));
		}
		// Children are printed with the same indent, so the output is a flat list in tree order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
