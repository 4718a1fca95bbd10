/*
 * Checks the categories screen in its uses: an area's categories, the All area with a search box,
 * and a parent's subcategories. It also covers the Drugs and Categories buttons that switch the
 * rows between category names and drug examples, and the Home button. Each test starts the screen
 * by intent and reads back the intent that a tap sends.
 */
package com.norranex.nursetabsfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends Screens {

	private static ListView list(Activity screen) {
		return screen.findViewById(R.id.listview1);
	}

	/** Types into the search box and waits for the list to show that many rows. */
	private static void search(Activity screen, String text, int rows) throws InterruptedException {
		((EditText) screen.findViewById(R.id.search_box)).setText(text);
		// The filter publishes its result through the main looper, so the row count is polled
		// until it matches instead of being read right after setText.
		waitFor(() -> list(screen).getCount() == rows);
	}

	@Test
	public void areaListsItsCategoriesInNameOrder() throws Exception {
		Activity pharma = start(intent("categories", "subcat", "0", "id", "2", "title", "Cardiac", "onApp", "2"));
		// The same title in parts 2 and 1 lists different categories. Part 2 has the search row
		// with its buttons, while part 1 keeps only the search box.
		assertEquals(Arrays.asList("Anticoagulants", "Beta Blockers"), items(list(pharma)));
		assertNotNull(pharma.findViewById(R.id.searchrow));

		Activity medSurg = start(intent("categories", "subcat", "0", "id", "7", "title", "Cardiac", "onApp", "1"));
		assertEquals(Arrays.asList("Heart Failure"), items(list(medSurg)));
		assertNull(medSurg.findViewById(R.id.searchrow));
		assertNotNull(medSurg.findViewById(R.id.search_box));
	}

	@Test
	public void allAreaListsEveryCategoryAndTheSearchBoxFiltersIt() throws Exception {
		Activity all = start(intent("categories", "subcat", "0", "id", "-1", "title", "All", "onApp", "3"));
		// The All area lists 15 categories, and Anticholinergics sorts first.
		assertEquals(15, list(all).getCount());
		assertEquals("Anticholinergics", list(all).getItemAtPosition(0));

		search(all, "beta", 2);
		assertEquals(Arrays.asList("Beta Agonists", "Beta Blockers"), items(list(all)));
		// A filtered row opens the category that it shows, not the one first at its position.
		click(list(all), 1);
		// The screen was opened with onApp 3, yet the intent carries onApp 2. The value therefore
		// comes from the tapped category, not from the screen.
		sent(all, "attributes", "id", "1", "title", "Beta Blockers", "onApp", "2");
	}

	@Test
	public void parentOpensItsSubcategoriesWhichOpenAttributes() throws Exception {
		Activity area = start(intent("categories", "subcat", "0", "id", "5", "title", "Respiratory", "onApp", "2"));
		assertEquals(Arrays.asList("Bronchodilators"), items(list(area)));
		click(list(area), 0);
		// subcat 1 marks the subcategory screen. It keeps the parent's id 5 and takes the tapped
		// row's title.
		Activity subcategories = start(sent(area, "categories", "subcat", "1", "id", "5", "title", "Bronchodilators", "onApp", "2"));

		// The subcategory screen has no search box at all.
		assertNull(subcategories.findViewById(R.id.search_box));
		assertEquals(Arrays.asList("Anticholinergics", "Beta Agonists"), items(list(subcategories)));
		click(list(subcategories), 1);
		sent(subcategories, "attributes", "id", "6", "title", "Beta Agonists", "onApp", "2");
	}

	@Test
	public void drugsButtonListsExamplesKeepingTheFilterAndCategoriesButtonListsCategoriesAgain() throws Exception {
		Activity all = start(intent("categories", "subcat", "0", "id", "-1", "title", "All", "onApp", "2"));
		// heparin matches no category name, which leaves 0 rows. The filter text stays in the box
		// when the list switches to drugs.
		search(all, "heparin", 0);

		ViewGroup row = all.findViewById(R.id.searchrow);
		// Child 2 of the search row is the Drugs button.
		assertTrue(row.getChildAt(2).performClick());	// Drugs
		waitFor(() -> list(all).getCount() == 1);
		// In drugs mode a row is an example string, and tapping it opens the category that owns
		// that string.
		assertEquals("heparin, warfarin", list(all).getItemAtPosition(0));
		click(list(all), 0);
		sent(all, "attributes", "id", "2", "title", "Anticoagulants", "onApp", "2");

		// albuterol occurs in two example strings of different categories, so the tapped row, not
		// its text alone, decides the target: position 1 opens Beta Agonists, id 6.
		search(all, "albuterol", 2);
		assertEquals(Arrays.asList("albuterol, ipratropium", "albuterol, salmeterol"), items(list(all)));
		click(list(all), 1);
		sent(all, "attributes", "id", "6", "title", "Beta Agonists", "onApp", "2");

		// With an empty filter, drugs mode shows all 7 example rows. Categories then brings back
		// the 15 names.
		search(all, "", 7);
		assertTrue(all.findViewById(R.id.button1).performClick());	// Categories
		waitFor(() -> list(all).getCount() == 15);
		assertEquals("Anticholinergics", list(all).getItemAtPosition(0));
	}

	@Test
	public void homeReturnsToTheMainMenuOfTheSamePart() throws Exception {
		Activity categories = start(intent("categories", "subcat", "0", "id", "9", "title", "Renal", "onApp", "1"));
		ViewGroup titleBar = categories.findViewById(R.id.widget50);
		// Child 0 of the title bar is the Home button.
		assertTrue(titleBar.getChildAt(0).performClick());

		Activity menu = start(sent(categories, "mainmenu", "onApp", "1"));
		// Part 1's menu has two image rows and no caption rows.
		assertEquals(2, ((ViewGroup) menu.findViewById(R.id.widget38)).getChildCount());
	}
}
