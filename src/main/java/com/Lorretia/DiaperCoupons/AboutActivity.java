/*
 * Shows a static about page: onCreate loads an HTML raw resource, renders it as styled text in the
 * layout's TextView, and the action bar's up arrow closes the screen by finishing the activity.
 */
package com.Lorretia.DiaperCoupons;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.InputStream;

public class AboutActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		TextView tv = (TextView) findViewById(R.id.textView);
		try {

			// Read the whole HTML resource at once
			InputStream inputstream = getResources().openRawResource(R.raw.about);
			// The buffer size comes from available() and a single read fills it. Any exception
			// while opening or reading shows the fallback text instead.
			byte[] b = new byte[inputstream.available()];
			inputstream.read(b);
			inputstream.close();

			// Set the text
			tv.setText(Html.fromHtml(new String(b)));
		} catch (Exception e) {
			tv.setText("Error");
		}
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
	            this.finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
