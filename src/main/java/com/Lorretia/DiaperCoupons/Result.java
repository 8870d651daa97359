package com.Lorretia.DiaperCoupons;

/**
 * One JSON feed entry: discount, link, product name and image URL.
 */
public class Result {

	private String myColumn;
	private String myColumn2;
	private String myColumn2Title;
	private String myColumn3;

	public String getMyColumn() {
		return myColumn;
	}

	public String getMyColumn2() {
		return myColumn2;
	}

	public String getMyColumn2Title() {
		return myColumn2Title;
	}

	public String getMyColumn3() {
		return myColumn3;
	}
}
