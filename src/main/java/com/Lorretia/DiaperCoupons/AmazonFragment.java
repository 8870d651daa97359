/*
 * Downloads a JSON coupon feed off the main thread and lists its results, or shows an error view
 * with a retry button. View setup starts one DownloadFiles task, and the button starts another
 * each time it is pressed. Each task shows the progress bar, fetches and parses with Gson, then
 * either fills the list or reveals the error view. The raw response is kept in body, and tapping a
 * row passes that text with the row index to CouponActivity, which parses it again.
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
import com.google.gson.Gson;

public class AmazonFragment extends Fragment {
	
	/**
	 * Last downloaded response text. It is written on the background thread and read when a row is
	 * tapped, and each new download replaces it.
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
        new DownloadFiles().execute("http://www.feed-host.example/json/baby_coupons.php");
        
        // Views are found through the activity, not the fragment's own view, so these ids resolve
        // to the first match anywhere in the activity's views.
        Button eb = (Button) getActivity().findViewById(R.id.button1);
        eb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new DownloadFiles().execute("http://www.feed-host.example/json/baby_coupons.php");
			}
		});
	}
	
	@Override
	 public void onAttach(Activity activity) {
	 super.onAttach(activity);
	}
	
	 private class DownloadFiles extends AsyncTask<String, Integer, Amazon>
	 {
		 @Override
		 protected void onPreExecute() {
			 ProgressBar pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		     pb.setVisibility(View.VISIBLE);
		     ((LinearLayout) getActivity().findViewById(R.id.error_view)).setVisibility(View.GONE);
		 }
		 
		 @Override
		 protected Amazon doInBackground(String... urls) {
			 // Any failure, network or parsing, leaves feed null, so onPostExecute shows the error
			 // view.
			 Amazon feed = null;
			 try {
				 body = HttpRequest.get(urls[0]).body();
				 Gson gson = new Gson();
	             feed = gson.fromJson(body, Amazon.class);
		     } catch (HttpRequest.HttpRequestException exception) {
		    	 exception.printStackTrace();
		         feed = null;
		     } catch (Exception e) {
				e.printStackTrace();
			}
			return feed;
	     }
		 
		 @Override
		 protected void onPostExecute(Amazon result) {
			 	// The list was left while loading: its views are gone
			 	if (getActivity() == null) return;

			 	LinearLayout errorLayout = (LinearLayout) getActivity().findViewById(R.id.error_view);
		        ListView lv = (ListView) getActivity().findViewById(R.id.listView1);
		 	    ProgressBar pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		 	    
		 	   pb.setVisibility(View.GONE); 
		       if (result != null) {
		    	   errorLayout.setVisibility(View.GONE);
		    	   lv.setVisibility(View.VISIBLE);
		    	   
		    	   // The array's entries stay null; it only tells the adapter how many rows there
		    	   // are.
		    	   String[] size = new String[result.getResults().size()];
		    	   AmazonAdapter ca = new AmazonAdapter(getActivity(), result.getResults(), size);
		  	       lv.setAdapter(ca);
		  	       lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 		    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			 		        Intent in = new Intent(getActivity(), CouponActivity.class);
			 		        // The whole response is sent rather than one result, so CouponActivity
			 		        // must parse it the same way and pick the result at index i.
			 		        in.putExtra("data", body);
			 		        in.putExtra("position", i);
			 		        in.putExtra("type", 2); // 0 - full post, 1 clip save, 2 amazon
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
