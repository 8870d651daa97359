/*
 * Robolectric tests of the launcher screen over the bodies that Feeds serves. They check which
 * adapter the list shows after each menu choice, the rows each feed gives, the error view and its
 * retry, and the intent a row tap sends to CouponActivity. CouponActivityTest reuses list, tap and
 * amazon to reach the coupon screen the same way the app does.
 */
package com.Lorretia.DiaperCoupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.listView1);
	}

	static String row(MainActivity main, int position) {
		ListView lv = list(main);
		// getView builds the row for this position, and the title is read from its textView1.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.textView1)).getText().toString();
	}

	// Taps a row of the shown list and returns the intent it started
	static Intent tap(MainActivity main, int position) {
		list(main).performItemClick(null, position, position);
		// getNextStartedActivity removes the intent it returns, so each tap must be read right
		// after it.
		return shadowOf(main).getNextStartedActivity();
	}

	static void assertOpensSecond(Intent in, int type, String data) {
		// Every tap in these tests is on row 1, so position is checked as 1; the whole feed body
		// travels as data, and type tells which kind it is.
		assertEquals(CouponActivity.class.getName(), in.getComponent().getClassName());
		assertEquals(type, in.getIntExtra("type", -1));
		assertEquals(1, in.getIntExtra("position", -1));
		assertEquals(data, in.getStringExtra("data"));
	}

	static void amazon(MainActivity main) throws Exception {
		shadowOf(main).clickMenuItem(R.id.action_amazon);
		// The switch starts a fresh load, so the test waits for the progress bar to go.
		Feeds.load(main);
	}

	@Test
	public void startsOnClippingListAndMenuSwitches() throws Exception {
		MainActivity main = Feeds.start(Feeds.RSS, Feeds.JSON);
		assertTrue(list(main).getAdapter() instanceof ClippingCouponsAdapter);
		amazon(main);
		assertTrue(list(main).getAdapter() instanceof AmazonAdapter);
		shadowOf(main).clickMenuItem(R.id.action_coupons);
		Feeds.load(main);
		assertTrue(list(main).getAdapter() instanceof ClippingCouponsAdapter);
		shadowOf(main).clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	// Switches away from each list while its feed is still loading
	@Test
	public void switchingBeforeFeedsArriveShowsTheLastList() throws Exception {
		MainActivity main = Feeds.start(Feeds.RSS, Feeds.JSON);
		for (int id : new int[] {R.id.action_amazon, R.id.action_coupons, R.id.action_amazon}) {
			shadowOf(main).clickMenuItem(id);
			// Applies each replace at once, so the fragments are swapped while their loads are
			// still running; the last choice, the JSON list, must be what ends up shown.
			main.getSupportFragmentManager().executePendingTransactions();
		}
		Feeds.load(main);
		assertTrue(list(main).getAdapter() instanceof AmazonAdapter);
	}

	@Test
	public void listsClippingCouponsCutAtExpAndOpensOne() throws Exception {
		MainActivity main = Feeds.start(Feeds.RSS, Feeds.JSON);
		assertEquals(2, list(main).getCount());
		// Titles are cut at 'exp' and the date after it: 'Wipes 3-pack exp 6/30' gives 'Wipes
		// 3-pack ', and 'Diapers exp 7/31* jumbo' gives 'Diapers * jumbo'.
		assertEquals("Wipes 3-pack ", row(main, 0));
		assertEquals("Diapers * jumbo", row(main, 1));
		// The data passed on is the RSS body with 'content:encoded' and 'isc:' renamed to use
		// underscores, not the raw feed.
		assertOpensSecond(tap(main, 1), 1, Feeds.RSS.replace("content:encoded", "content_encoded").replace("isc:", "isc_"));
	}

	@Test
	public void failedFeedShowsErrorAndRetryLoadsAgain() throws Exception {
		// A missing clipping feed answers 404 and the JSON body cannot be parsed, so both lists
		// fail.
		MainActivity main = Feeds.start(null, "not json");
		View error = main.findViewById(R.id.error_view);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, list(main).getVisibility());
		// Serving the feed now and pressing the retry button must load it again.
		Feeds.put(Feeds.CLIPPING, Feeds.RSS);
		main.findViewById(R.id.button1).performClick();
		Feeds.load(main);
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(2, list(main).getCount());
		// The JSON body is still unparseable, so its list shows the error view as well.
		amazon(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.error_view).getVisibility());
		assertEquals(View.GONE, list(main).getVisibility());
	}

	@Test
	public void listsAmazonResultsAndOpensOne() throws Exception {
		MainActivity main = Feeds.start(Feeds.RSS, Feeds.JSON);
		amazon(main);
		assertEquals("Bottles", row(main, 0));
		assertEquals("Diapers", row(main, 1));
		// type 2 marks a JSON result, and its data is the JSON body unchanged.
		assertOpensSecond(tap(main, 1), 2, Feeds.JSON);
	}
}
