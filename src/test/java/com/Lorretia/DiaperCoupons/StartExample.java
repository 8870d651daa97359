package com.Lorretia.DiaperCoupons;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command runs this under Robolectric, the app's host, with the feed-host
 * stand-in serving stubs/feeds: it launches the app and prints the rows of each list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(main);
		shadowOf(main).clickMenuItem(R.id.action_amazon);
		print(main);
	}

	static void print(MainActivity main) throws Exception {
		Feeds.load(main);
		for (int i = 0; i < MainActivityTest.list(main).getCount(); i++) {
			System.out.println(MainActivityTest.row(main, i));
		}
	}
}
