/*
 * Holds one image URL, read through Thumbnail_images.getLarge() for each post.
 */
package com.Lorretia.DiaperCoupons;

public class Large {

	private String url;

	public String getUrl() {
		return url;
	}
}
