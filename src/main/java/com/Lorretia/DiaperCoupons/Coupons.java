package com.Lorretia.DiaperCoupons;

import java.util.List;

/**
 * A posts body, read by Gson.
 */
public class Coupons {

	private List<Post> posts;

	public List<Post> getPosts() {
		return posts;
	}
}
