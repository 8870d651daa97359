/*
 * Downloads an RSS coupon feed off the main thread, parses it with Simple XML and lists its items,
 * or shows an error view with a retry button. View setup starts one DownloadFiles task and the
 * button starts more. Each task shows the progress bar, fetches, rewrites and parses the XML, then
 * fills the list or reveals the error view. The rewritten response is kept in body and handed,
 * with the tapped row's index, to CouponActivity.
 */
package com.Lorretia.DiaperCoupons;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.Reader;
import java.io.StringReader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ClippingCouponsFragment extends Fragment {
	
	/**
	 * Holds the response after the tag rewrite, not as downloaded, so the detail screen's parser
	 * sees the same underscore names.
	 */
	String body;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		return view;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new DownloadFiles().execute("http://www.klip2save.com/rss.php?type=rss&categoryid=85");
        
        // Looked up through the activity, so the id must resolve there; the other list fragment
        // uses the same button id.
        Button eb = (Button) getActivity().findViewById(R.id.button1);
        eb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new DownloadFiles().execute("http://www.klip2save.com/rss.php?type=rss&categoryid=85");
			}
		});
	}
	
	@Override
	 public void onAttach(Activity activity) {
	 super.onAttach(activity);
	}
	
	 private class DownloadFiles extends AsyncTask<String, Integer, rss>
	 {
		 @Override
		 protected void onPreExecute() {
			 ProgressBar pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		     pb.setVisibility(View.VISIBLE);
		     ((LinearLayout) getActivity().findViewById(R.id.error_view)).setVisibility(View.GONE);
		 }
		 
		 @Override
		 protected rss doInBackground(String... urls) {
			 rss feed = null;
			 try {
				 body = HttpRequest.get(urls[0]).body();
				 // Colons in tag names become underscores so the tags match Item's field names:
				 // content:encoded turns into content_encoded, and isc:price turns into isc_price.
				 body = body.replaceAll("content:encoded", "content_encoded");
				 body = body.replaceAll("isc:", "isc_");

		         Serializer serializer = new Persister();
		         Reader reader = new StringReader(body);
		         // Passing false turns off strict mode, so elements without a matching field are
		         // skipped instead of failing the parse.
		         feed = serializer.read(rss.class, reader, false);
		     } catch (HttpRequest.HttpRequestException exception) {
		    	 exception.printStackTrace();
		         feed = null;
		     } catch (Exception e) {
				e.printStackTrace();
			}
			// Any failure leaves feed null, which onPostExecute turns into the error view.
			return feed;
	     }
		 
		 @Override
		 protected void onPostExecute(rss result) {
			 	// The list was left while loading: its views are gone
			 	if (getActivity() == null) return;

			 	LinearLayout errorLayout = (LinearLayout) getActivity().findViewById(R.id.error_view);
		        ListView lv = (ListView) getActivity().findViewById(R.id.listView1);
		 	    ProgressBar pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		 	    
		 	   pb.setVisibility(View.GONE); 
		       if (result != null) {
		    	   errorLayout.setVisibility(View.GONE);
		    	   lv.setVisibility(View.VISIBLE);
		    	   
		    	   // Entries stay null; the array only sets the row count, one row per channel
		    	   // item.
		    	   String[] size = new String[result.channel.item.size()];
		    	   ClippingCouponsAdapter ca = new ClippingCouponsAdapter(getActivity(), result.channel.item, size);
		  	       lv.setAdapter(ca);
		  	       lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 		    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			 		        Intent in = new Intent(getActivity(), CouponActivity.class);
			 		        // The text sent is the rewritten XML, so the detail screen can bind it
			 		        // to the same fields.
			 		        in.putExtra("data", body);
			 		        in.putExtra("position", i);
			 		        in.putExtra("type", 1); // 0 - full post, 1 clip save, 2 amazon
			 		        startActivity(in);
			 		    }
			 		});
		       } else {
		    	   errorLayout.setVisibility(View.VISIBLE);
		    	   lv.setVisibility(View.GONE);
		       }
		 }
	 }
}
