package com.Lorretia.DiaperCoupons;

import java.util.List;

/**
 * The JSON feed, read by Gson.
 */
public class Amazon {

	private List<Result> results;

	public List<Result> getResults() {
		return results;
	}
}
