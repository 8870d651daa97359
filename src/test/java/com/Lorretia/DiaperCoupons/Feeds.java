/*
 * Serves the tests' feed bodies over HTTP. put writes each body into a temp folder at host/path;
 * its first call starts FeedHost on a free port and points http.proxyHost and http.proxyPort at
 * it, so the app's requests for these hosts are answered from that folder. start writes both feeds
 * and launches MainActivity, and await and load pump the main looper until background results show
 * up.
 */
package com.Lorretia.DiaperCoupons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import feedhost.FeedHost;

/**
 * Serves the tests' feed bodies through the feed-host stand-in, with the proxy setting pointed at it.
 */
class Feeds {

	/**
	 * Host plus path with no scheme, which is how FeedHost lays out its folder.
	 */
	static final String CLIPPING = "www.klip2save.com/rss.php";
	static final String AMAZON = "www.feed-host.example/json/baby_coupons.php";
	static final String IMAGE = "www.klip2save.com/images/coupon.png";
	/**
	 * Null until the first put; static, so every test in the JVM shares one folder and one server.
	 */
	static File folder;

	static String item(String title, int n) {
		// n sets the item's expiry, price and order path, so item 2 shows '2/30' and '$2 off'.
		return "<item><title>" + title + "</title><isc:description>&lt;p&gt;Coupon expires " + n + "/30 [See more]</isc:description>"
				+ "<isc:price>$" + n + " off</isc:price><content:encoded><![CDATA[<div style='float: right; padding: 10px;'><a href=\"http://www.klip2save.com/order/"
				+ n + "/\"><img src=\"x.png\" /></a></div>]]></content:encoded><isc:image>http://" + IMAGE + "</isc:image><isc:thumb>http://" + IMAGE + "</isc:thumb></item>";
	}

	static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:isc=\"urn:isc\" xmlns:content=\"urn:content\"><channel><title>Coupons</title>"
			+ item("Wipes 3-pack exp 6/30", 1) + item("Diapers exp 7/31* jumbo", 2) + "</channel></rss>";

	static String result(String title, int n) {
		return "{\"myColumn\": \"" + n + "0% off\", \"myColumn2\": \"http://www.feed-host.example/deal/" + n
				+ "\", \"myColumn2Title\": \"" + title + "\", \"myColumn3\": \"http://" + IMAGE + "\"}";
	}

	static final String JSON = "{\"results\": [" + result("Bottles", 1) + ", " + result("Diapers", 2) + "]}";

	// Writes the body that GET http://FILE answers with; null makes it answer 404
	static void put(String file, byte[] body) throws Exception {
		// First call only: the proxy properties must be set before the app opens a connection, and
		// port 0 lets the system choose the port.
		if (folder == null) {
			folder = Files.createTempDirectory("feeds").toFile();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + FeedHost.start(folder, 0).getAddress().getPort());
			// Copies the image from stubs/feeds; this nested call finds folder already set and
			// only writes the file.
			put(IMAGE, Files.readAllBytes(Paths.get("stubs/feeds", IMAGE)));
		}
		Path path = new File(folder, file).toPath();
		// Hosts and paths nest, so the parent folders are made first.
		Files.createDirectories(path.getParent());
		if (body == null) {
			// With the file gone, FeedHost answers 404 for this path.
			Files.deleteIfExists(path);
		} else {
			Files.write(path, body);
		}
	}

	static void put(String file, String body) throws Exception {
		put(file, body == null ? null : body.getBytes("UTF-8"));
	}

	// Runs the main looper until the background work has posted what makes done true
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds with a 25 ms sleep each, about 10 seconds; on timeout it returns
		// quietly and the caller's asserts fail.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// The download runs on another thread, so sleeping gives it time before the next idle.
			Thread.sleep(25);
		}
	}

	static void load(Activity activity) throws InterruptedException {
		// A list counts as loaded once its fragment hides the progress bar.
		await(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
	}

	// Launches the app on these feed bodies and waits for the first list
	static MainActivity start(String clipping, String amazon) throws Exception {
		put(CLIPPING, clipping);
		put(AMAZON, amazon);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		load(main);
		return main;
	}
}
