package com.Lorretia.DiaperCoupons;

/**
 * A post's image sizes; only the large one is shown.
 */
public class Thumbnail_images {

	private Large large;

	public Large getLarge() {
		return large;
	}
}
