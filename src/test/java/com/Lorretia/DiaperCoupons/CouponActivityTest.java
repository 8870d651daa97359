/*
 * Robolectric tests of CouponActivity for its three kinds of data. A clipping coupon and a JSON
 * result are each opened by tapping a row of a list that Feeds serves, so the screen gets the
 * extras the app itself builds. A post is opened directly from an intent carrying the POSTS body
 * with type 0. Each test checks the rows or text shown, which rows open a link, and what the share
 * menu sends. The helpers hand back the started intent so the assertions can read its action and
 * extras.
 */
package com.Lorretia.DiaperCoupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

	/**
	 * Builds one post's JSON; n sets the last digit of the date and the last path segment of the
	 * url, so post 2 shares a url ending in /2. The image points at Feeds.IMAGE, so FeedHost can
	 * serve it.
	 */
	static String post(String title, String content, int n) {
		return "{\"title\": \"" + title + "\", \"content\": \"" + content + "\", \"date\": \"2026-12-0" + n + "\", \"url\": \"http://baby-offers.example/" + n
				+ "\", \"thumbnail_images\": {\"large\": {\"url\": \"http://" + Feeds.IMAGE + "\"}}, \"custom_fields\": {\"wp_noextrenallinks_mask_links\": [\"1\"]}}";
	}

	/**
	 * The first post has an entity in its title and no markers; the second has two 'mfunc-->'
	 * markers, and only what follows the second one should show.
	 */
	static final String POSTS = "{\"posts\": [" + post("Wipes &amp; more", "<p>All of it</p>", 1) + ", "
			+ post("Diapers", "ad mfunc--> b mfunc--> <a href='http://baby-offers.example/get'>Get it</a>", 2) + "]}";

	// Opens the coupon screen as the app does: by tapping a row of a loaded list
	static CouponActivity open(boolean amazon, int position) throws Exception {
		// Serves both feeds and returns once the clipping list has loaded.
		MainActivity main = Feeds.start(Feeds.RSS, Feeds.JSON);
		if (amazon) {
			// Switching to the JSON list starts a new load, and amazon waits for it before any row
			// is tapped.
			MainActivityTest.amazon(main);
		}
		// The intent from the row tap carries data, position and type, so the coupon screen is
		// built from exactly what the list sent.
		return Robolectric.buildActivity(CouponActivity.class, MainActivityTest.tap(main, position)).setup().get();
	}

	static CouponActivity post(int position) {
		// type 0 marks a post; data is the whole posts body and position picks one post from it.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
				.putExtra("data", POSTS).putExtra("position", position).putExtra("type", 0);
		return Robolectric.buildActivity(CouponActivity.class, in).setup().get();
	}

	static ListView rows(CouponActivity coupon) {
		return (ListView) coupon.findViewById(R.id.listView_coupon);
	}

	// Taps a row and returns the link it opened, or null
	static String click(CouponActivity coupon, int position) {
		// With a null view the item click still reaches the list's listener with this position and
		// id.
		rows(coupon).performItemClick(null, position, position);
		Intent in = shadowOf(coupon).getNextStartedActivity();
		// A link row must start a VIEW intent; a row that is not a link starts nothing, so the
		// next started activity is null.
		assertTrue(in == null || Intent.ACTION_VIEW.equals(in.getAction()));
		return in == null ? null : in.getDataString();
	}

	// Shares, presses a dialog button when there is one, and returns the intent it started
	static Intent share(Activity activity, int button) {
		shadowOf(activity).clickMenuItem(R.id.action_share);
		// Button 0 means no dialog is expected, as for JSON results, which share straight away.
		if (button != 0) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			// The button's handler may post its work, so idling the main looper runs it before the
			// intent is read.
			shadowOf(activity.getMainLooper()).idle();
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void clippingCouponShowsItsRowsAndOrderLink() throws Exception {
		CouponActivity coupon = open(false, 1);
		ListView lv = rows(coupon);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(View.GONE, coupon.findViewById(R.id.scrollView1).getVisibility());
		// Item 2's description 'Coupon expires 2/30 [See more]' becomes this row, and its price
		// '$2 off' becomes the next one.
		assertEquals("Expires:  2/30 ", lv.getAdapter().getItem(0));
		assertEquals("Price: $2 off", lv.getAdapter().getItem(1));
		assertEquals("Click here to order", lv.getAdapter().getItem(2));
		assertNull(click(coupon, 0));
		// Only the order row links: its address is the content:encoded anchor's href, without the
		// feed's trailing slash.
		assertEquals("http://www.klip2save.com/order/2", click(coupon, 2));
		// The image is downloaded from the feed's URL and shown
		ImageView img = (ImageView) coupon.findViewById(R.id.img);
		// The image is set from a background download, so the test waits until the looper has
		// applied it.
		Feeds.await(() -> img.getDrawable() != null);
		assertEquals(48, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void amazonCouponShowsItsRowsAndLink() throws Exception {
		CouponActivity coupon = open(true, 1);
		ListView lv = rows(coupon);
		assertEquals("Product: Diapers", lv.getAdapter().getItem(0));
		assertEquals("Discount: 20% off", lv.getAdapter().getItem(1));
		TextView action = (TextView) lv.getAdapter().getView(2, null, lv);
		TextView product = (TextView) lv.getAdapter().getView(0, null, lv);
		assertEquals("Click here to use it", action.getText().toString());
		// Only the action row is bold; the product row checked next keeps the default face.
		assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), action.getTypeface());
		assertNotEquals(Typeface.defaultFromStyle(Typeface.BOLD), product.getTypeface());
		// The discount row opens nothing; the action row opens the result's myColumn2 link.
		assertNull(click(coupon, 1));
		assertEquals("http://www.feed-host.example/deal/2", click(coupon, 2));
	}

	@Test
	public void postShowsTextAfterSecondMarkerElseAll() {
		CouponActivity coupon = post(1);
		TextView desc = (TextView) coupon.findViewById(R.id.txtDesc);
		assertEquals("Diapers", ((TextView) coupon.findViewById(R.id.txtTitle)).getText().toString());
		// After the second marker only the anchor is left, shown as its text with clickable links.
		assertEquals("Get it", desc.getText().toString().trim());
		assertTrue(desc.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals("2026-12-02", ((TextView) coupon.findViewById(R.id.txtcat)).getText().toString());
		coupon = post(0);
		// '&amp;' in the title is shown as '&'; with no marker the whole content is shown, tags
		// removed.
		assertEquals("Wipes & more", ((TextView) coupon.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("All of it", ((TextView) coupon.findViewById(R.id.txtDesc)).getText().toString().trim());
	}

	@Test
	public void shareSendsEachTypesLink() throws Exception {
		CouponActivity coupon = post(1);
		assertEquals("http://baby-offers.example/2", chosen(share(coupon, AlertDialog.BUTTON_POSITIVE)).getStringExtra(Intent.EXTRA_TEXT));

		coupon = open(false, 0);
		Intent sent = chosen(share(coupon, AlertDialog.BUTTON_POSITIVE));
		assertEquals("http://www.klip2save.com/order/1", sent.getStringExtra(Intent.EXTRA_TEXT));
		// The shared title is cut at 'exp' as in the list: 'Wipes 3-pack exp 6/30' gives 'Wipes
		// 3-pack '.
		assertEquals("Wipes 3-pack ", sent.getStringExtra(Intent.EXTRA_TITLE));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("How To Get Coupons", dialog.getTitle().toString());
		assertTrue(dialog.getMessage().toString().contains("Share link"));
		// The neutral button opens a subscribe page instead of sharing.
		assertEquals("http://baby-offers.example/subscribe/", share(coupon, AlertDialog.BUTTON_NEUTRAL).getDataString());

		coupon = open(true, 0);
		// JSON results share with no dialog, so no button is pressed.
		assertEquals("http://www.feed-host.example/deal/1", chosen(share(coupon, 0)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsItsTextAndUpClosesBothScreens() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.textView)).getText().toString().startsWith("Diaper Coupons"));
		// Up finishes both the About screen and the coupon screen.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
		CouponActivity coupon = post(0);
		shadowOf(coupon).clickMenuItem(android.R.id.home);
		assertTrue(coupon.isFinishing());
	}
}
