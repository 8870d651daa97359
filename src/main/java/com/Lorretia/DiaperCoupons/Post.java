/*
 * One post of the posts body that Coupons holds; the post screen shows its title, content and date
 * and shares its url.
 */
package com.Lorretia.DiaperCoupons;

/**
 * One full post.
 */
public class Post {

	private String title;
	private String content;
	private String date;
	private String url;
	private Thumbnail_images thumbnail_images;
	private Custom_fields custom_fields;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getUrl() {
		return url;
	}

	public Thumbnail_images getThumbnail_images() {
		return thumbnail_images;
	}
}
