/*
 * Shows the details of one coupon picked on a list screen, plus a banner ad. The intent carries
 * the raw response text, the tapped index and a type. onCreate parses the text according to the
 * type, keeps the parsed object in a field and fills the views. The share menu switches on the
 * same type to reuse that object. Types 1 and 2 hide the scroll view and title and show a
 * three-row list whose third row opens the coupon's link in a browser.
 */
package com.Lorretia.DiaperCoupons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class CouponActivity extends AppCompatActivity {

	/**
	 * onCreate sets only the parsed field that matches type; the others stay null, and the share
	 * menu reads only the one for the same type.
	 */
	Coupons obj;
	String data;
	Bundle extras;
	rss feed;
	Amazon Aobj;
	/**
	 * position and type come from the extras in onCreate and are read again by the share menu.
	 */
	int position;
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    // Requests a banner ad for the layout's AdView as soon as the screen is created.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		extras = getIntent().getExtras();
		if (extras != null) {
			position = extras.getInt("position");
			data = extras.getString("data");
			// Bundle.getInt returns 0 for a missing key, so an absent type falls into case 0.
			type = extras.getInt("type");
			
			TextView title = (TextView) findViewById(R.id.txtTitle);
			TextView desc = (TextView) findViewById(R.id.txtDesc);
			TextView cat = (TextView) findViewById(R.id.txtcat);
			final SmartImageView iv = (SmartImageView) findViewById(R.id.img);
			ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
			ListView listView = (ListView) findViewById(R.id.listView_coupon);
			
			if (data != null) {
				 Gson gson = new Gson();
				 
				 switch (type) {
				case 0:
					 obj = gson.fromJson(data, Coupons.class);
					 title.setText(Html.fromHtml(obj.getPosts().get(position).getTitle()));
					 String string = obj.getPosts().get(position).getContent();
					 try {
						 // Keeps the text after the second mfunc--> marker: a mfunc--> b mfunc-->
						 // c splits into three pieces, and index 2 is c. With fewer than two
						 // markers the index throws, and the catch shows the whole content.
						 String text = string.split("mfunc-->")[2];
						 desc.setText(Html.fromHtml(text));
					 } catch (Exception e) {
						desc.setText(Html.fromHtml(string));
					 }
					 // Makes links in the rendered HTML respond to taps.
					 desc.setMovementMethod(LinkMovementMethod.getInstance());
					 cat.setText(obj.getPosts().get(position).getDate());
					 iv.setImageUrl(obj.getPosts().get(position).getThumbnail_images().getLarge().getUrl());
					break;
				case 1:
					 Serializer serializer = new Persister();
					 Reader reader = new StringReader(data);
					 try {
						// Parsed with strict mode off, as in the list fragment, from XML whose
						// tags that fragment already rewrote.
						feed = serializer.read(rss.class, reader, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					 scrollView.setVisibility(View.GONE);
					 title.setVisibility(View.GONE);
					 listView.setVisibility(View.VISIBLE);

					 iv.setImageUrl(feed.channel.item.get(position).getImage());
					 // Row 0 cleans the description: the regex drops everything from [S onward,
					 // then Coupon expires and <p> are removed. For <p>Coupon expires soon[See
					 // terms] this leaves Expires:  soon. Row 2 is the fixed link row.
					 String[] stringArray = {"Expires: " + feed.channel.item.get(position).getDescription().replaceAll("\\[S([^\\*]+)", "").replace("Coupon expires", "").replaceAll("<p>", "").toString(), "Price: " +
							 		feed.channel.item.get(position).getPrice(), "Click here to order"};
					 ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
					            this, R.layout.coupon_textview, android.R.id.text1, stringArray);
					 listView.setAdapter(modeAdapter);
					 
					 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					        // This position parameter is the tapped row and shadows the field, so
					        // the chosen item is read through CouponActivity.this.position.
					        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					            if (position == 2) {
					            		// Pulls the link out of the encoded content. The fixed div
					            		// and anchor prefix is removed, then everything from
					            		// /"><img src onward, leaving the href value without its
					            		// trailing slash. If the markup differs in any character,
					            		// that part stays in the string.
					            		String st = feed.channel.item.get(CouponActivity.this.position).getContent_encoded().replaceAll("<div style='float: right; padding: 10px;'><a href=\"", "").replaceAll("/\"><img src([^\\*]+)", "");
					                	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(st)));
					            }
					        }
					    });
					break;
				case 2:
					// Amazon
					 Aobj = gson.fromJson(data, Amazon.class);
					 
					 // Rows hold the product title, the discount and a fixed link row; AZAdapter
					 // sets the third one in bold.
					 String[] values = {"Product: " + Aobj.getResults().get(position).getMyColumn2Title(), "Discount: " +
				 		Aobj.getResults().get(position).getMyColumn(), "Click here to use it"};
					 scrollView.setVisibility(View.GONE);
					 title.setVisibility(View.GONE);
					 listView.setVisibility(View.VISIBLE);
					 AZAdapter mAdapter = new AZAdapter(this, values);
					 listView.setAdapter(mAdapter);
					 
					 iv.setImageUrl(Aobj.getResults().get(position).getMyColumn3());

					 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					        public void onItemClick(AdapterView<?> parent, View view,
					                int position, long id) {
					        	
					            if (position == 2) {
					                	// The result's getMyColumn2 value is opened as the coupon
					                	// link; sharing for this type sends the same value.
					                	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Aobj.getResults().get(CouponActivity.this.position).getMyColumn2())));
					            }
					        }
					    });
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.coupons, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            // Sharing depends on the type read in onCreate. Type 0 shows a help dialog with a
            // button to share the post's URL. Type 1 shows a dialog built from a raw HTML
            // resource, with share and browse buttons. Type 2 sends the result's link straight to
            // a chooser.
            case R.id.action_share:
            	Intent sharingIntent;
            	switch (type) {
				case 0:
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
		            builder.setMessage("Some coupons have to be printed from Windos PC or Mac. Visit\nbaby-offer.example on your computer to see all the offers").setTitle(
		                    "How to print coupons");
		            builder.setPositiveButton("Share/Send Link", new DialogInterface.OnClickListener() {
		            	public void onClick(DialogInterface arg0, int arg1) {
		            		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		            		sharingIntent.setType("text/plain");
		            		// obj is filled in onCreate when type is 0, the same case that leads
		            		// here.
		            		String shareBody = obj.getPosts().get(position).getUrl();
		            		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		            		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		            	}					
		            });
		            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
		            	public void onClick(DialogInterface arg0, int arg1) {
		            		arg0.dismiss();
		            	}					
		            });

		            AlertDialog dialog = builder.create();
		            dialog.show();
					break;
				case 1:
					String share = null;
					try {
			            // Reads the help text the same way as the about screen; on failure share
			            // stays null and the error is only logged.
			            InputStream in_s = getResources().openRawResource(R.raw.share);
			            byte[] b = new byte[in_s.available()];
			            in_s.read(b);
			            in_s.close();
			            share = new String(b);
			        } catch (Exception e) {
			        	e.printStackTrace();
			        } 
					AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				    builder1.setTitle("How To Get Coupons");
				    builder1.setMessage(Html.fromHtml(share));
				    builder1.setPositiveButton("Share link", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialogInterface, int i) {
				    		// Same link extraction as the third row's tap, and the title gets the
				    		// same exp cut as the list rows.
				    		String st = feed.channel.item.get(position).getContent_encoded().replaceAll("<div style='float: right; padding: 10px;'><a href=\"", "").replaceAll("/\"><img src([^\\*]+)", "");
					        Intent shareIntent=new Intent(android.content.Intent.ACTION_SEND);
					        shareIntent.setType("text/plain");
					        shareIntent.putExtra(Intent.EXTRA_TITLE, feed.channel.item.get(position).title.replaceAll("exp([^\\*]+)", ""));
					        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, st);
					        startActivity(Intent.createChooser(shareIntent,"Share"));
				    	}});
				    
				    builder1.setNeutralButton("Gift cards", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialogInterface, int i) {
				    		// Opens a fixed web page in the browser rather than sharing.
				    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://baby-offers.example/subscribe/")));
				    	}});
				    
				    // The empty handler still closes the dialog, because AlertDialog buttons
				    // dismiss it after their listener runs.
				    builder1.setNegativeButton("Close", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialogInterface, int i) {
				    	}});
				    builder1.show();
					break;
				case 2:
					sharingIntent = new Intent(Intent.ACTION_SEND);
            		sharingIntent.setType("text/plain");
            		String shareBody = Aobj.getResults().get(position).getMyColumn2();
            		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            		startActivity(Intent.createChooser(sharingIntent, "Share via"));
					break;
				default:
					break;
				}
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	 
	/**
	 * Renders the detail rows, reusing a recycled row view when the list offers one, and sets the
	 * third row's text in bold.
	 */
	public class AZAdapter extends ArrayAdapter<String> {
		
	     private String[] stringArray;
	     
	     public AZAdapter(Context context, String[] stringArray) {
	        super(context, R.layout.coupon_textview, stringArray);
	        this.stringArray = stringArray;
	     }
	     
	     @Override
	     public View getView(int position, View convertView, ViewGroup parent) {
	        
	         if (null == convertView) {
	             convertView = LayoutInflater.from(getContext()).inflate(
	                     R.layout.coupon_textview, parent, false);
	         }
	         
	         TextView title = (TextView) convertView
	                 .findViewById(android.R.id.text1);
	         title.setText(stringArray[position]);
	         if (position == 2) {
		         Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
		         title.setTypeface(typeface);
	         }
	         return convertView;
	     }
	}
}
