/*
 * Checks the part chooser and the main menu it opens. The tests cover which part each chooser
 * button picks, the backgrounds chosen per part, and how areas are laid out as rows of up to three
 * image buttons, each with a caption row in parts 2 and 3. They also check the intent an area's
 * button sends, and the debug dump that logs each child's class and bounds, indented by depth.
 */
package com.norranex.nursetabsfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends Screens {

	private static int resId(Drawable drawable) {
		// Robolectric records the resource a drawable was made from, so drawables are compared by
		// id rather than by pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static ImageButton button(ViewGroup menu, int row, int column) {
		// Rows of the menu are TableRows, and the column picks the child within a row. In
		// captioned parts, image rows sit at even indexes and caption rows at odd ones.
		return (ImageButton) ((TableRow) menu.getChildAt(row)).getChildAt(column);
	}

	private static String caption(ViewGroup menu, int row, int column) {
		return ((TextView) ((TableRow) menu.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	@Test
	public void chooserButtonsStartTheMainMenuOfTheirPart() throws Exception {
		Activity chooser = start(intent("application"));
		int[] buttons = { R.id.ImageButton01, R.id.imageButton1, R.id.imageButton2 };
		// In layout order the buttons pick parts 2, 1 and 3.
		String[] parts = { "2", "1", "3" };
		for (int k = 0; k < buttons.length; k++) {
			assertTrue(chooser.findViewById(buttons[k]).performClick());
			sent(chooser, "mainmenu", "onApp", parts[k]);
		}
	}

	@Test
	public void menuShowsThePartsAreasThreeARowWithCaptions() throws Exception {
		Activity menu = start(intent("mainmenu", "onApp", "2"));
		assertEquals(R.drawable.bg, resId(menu.findViewById(R.id.mainscroll).getBackground()));
		assertEquals(R.drawable.titlebarr, resId(menu.findViewById(R.id.widget50).getBackground()));

		LinearLayout rows = menu.findViewById(R.id.widget38);
		// Five areas fill one row of three and one row of two.
		assertEquals(4, rows.getChildCount());	// two rows of images, each with its caption row
		assertEquals(3, ((TableRow) rows.getChildAt(0)).getChildCount());
		assertEquals(2, ((TableRow) rows.getChildAt(2)).getChildCount());
		assertEquals(Arrays.asList("All", "Cardiac", "Endocrine"),
				Arrays.asList(caption(rows, 1, 0), caption(rows, 1, 1), caption(rows, 1, 2)));
		assertEquals("Respiratory", caption(rows, 3, 1));
		assertEquals(R.drawable.pharma_all, resId(button(rows, 0, 0).getDrawable()));
		assertEquals(R.drawable.pharma_respiratory, resId(button(rows, 2, 1).getDrawable()));
	}

	@Test
	public void medSurgMenuHasNoCaptions() throws Exception {
		LinearLayout rows = start(intent("mainmenu", "onApp", "1")).findViewById(R.id.widget38);
		assertEquals(2, rows.getChildCount());
		assertEquals(R.drawable.ms_cardiac, resId(button(rows, 0, 1).getDrawable()));
		assertEquals(R.drawable.ms_respiratory, resId(button(rows, 1, 1).getDrawable()));
	}

	@Test
	public void areaWithAnUnknownImageGetsTheFallbackAndOneWithoutValuesOnlyTakesItsPlace() throws Exception {
		SQLiteDatabase db = open(DataBaseHelper.MAIN_DB_NAME);
		// Ocular names an image the app has no drawable for. Bones has no image at all.
		db.execSQL("INSERT INTO ZAREA (ZNAME, ZIMAGEURL, ZONAPP) VALUES (?, ?, ?)", new Object[] { "Ocular", "Fund-Ocular.png", 3 });
		db.execSQL("INSERT INTO ZAREA (ZNAME, ZIMAGEURL, ZONAPP) VALUES (?, NULL, ?)", new Object[] { "Bones", 3 });
		db.close();

		// Fundamentals now has All, Bones, Hygiene, Nutrition, Ocular, Safety, Vitals.
		LinearLayout rows = start(intent("mainmenu", "onApp", "3")).findViewById(R.id.widget38);
		// Bones takes a grid slot but adds no view, so row 0 holds All and Hygiene. Row 2 then
		// holds Nutrition, Ocular and Safety, and Ocular's unknown image falls back to pharma_all.
		assertEquals(2, ((TableRow) rows.getChildAt(0)).getChildCount());
		assertEquals("Hygiene", caption(rows, 1, 1));
		assertEquals("Ocular", caption(rows, 3, 1));
		assertEquals(R.drawable.pharma_all, resId(button(rows, 2, 1).getDrawable()));
		assertEquals(R.drawable.fund_safety, resId(button(rows, 2, 2).getDrawable()));
	}

	@Test
	public void tappingAnAreaOpensItsCategories() throws Exception {
		Activity menu = start(intent("mainmenu", "onApp", "2"));
		LinearLayout rows = menu.findViewById(R.id.widget38);

		// All sends id -1, while Cardiac sends its area id 2.
		assertTrue(button(rows, 0, 0).performClick());
		sent(menu, "categories", "subcat", "0", "id", "-1", "title", "All", "onApp", "2");
		assertTrue(button(rows, 0, 1).performClick());
		sent(menu, "categories", "subcat", "0", "id", "2", "title", "Cardiac", "onApp", "2");
	}

	@Test
	public void backgroundsFollowThePart() {
		// Each part has its own background and title bar drawable, selected by the onApp string.
		assertEquals(R.drawable.ms_bg, application.bgResIDForOnAppValue("1"));
		assertEquals(R.drawable.bg, application.bgResIDForOnAppValue("2"));
		assertEquals(R.drawable.fund_bg, application.bgResIDForOnAppValue("3"));
		assertEquals(R.drawable.ms_titlebarr, application.titleBgResIDForOnAppValue("1"));
		assertEquals(R.drawable.titlebarr, application.titleBgResIDForOnAppValue("2"));
		assertEquals(R.drawable.fund_titlebarr, application.titleBgResIDForOnAppValue("3"));
	}

	@Test
	public void debugDumpsLogEachChildsBoundsIndentedByLevel() throws Exception {
		// Measuring and then laying out the group is what produces the log lines read below.
		DebugViewGroup group = new DebugViewGroup(context());
		LinearLayout inner = new LinearLayout(context());
		inner.addView(new View(context()), 30, 20);
		group.addView(inner, 100, 50);
		group.measure(0, 0);
		group.layout(0, 0, 200, 100);

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Debug");
		// Each line starts with the child's class name, indented one space per level of nesting,
		// and ends with its bounds.
		assertTrue(logs.get(0).msg.startsWith("android.widget.LinearLayout"));
		assertTrue(logs.get(0).msg.endsWith(" bounds (0,0,100,50"));
		assertTrue(logs.get(1).msg.startsWith(" android.view.View"));
		assertTrue(logs.get(1).msg.endsWith(" bounds (0,0,30,20"));

		// The log is cleared so that lines from the first dump don't shift the indexes of the
		// second.
		ShadowLog.clear();
		Activity menu = start(intent("mainmenu", "onApp", "2"));
		mainmenu.debugDumpViewHierarchy((ViewGroup) menu.findViewById(R.id.widget38), 0);
		logs = ShadowLog.getLogsForTag("Debug");
		assertTrue(logs.get(0).msg.startsWith("android.widget.TableRow"));
		assertTrue(logs.get(1).msg.startsWith(" android.widget.ImageButton"));
		// An ImageButton's line is followed by a line about its drawable.
		assertTrue(logs.get(2).msg.startsWith(" - drawable"));
	}
}
