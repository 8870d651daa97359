/*
 * Plain holder for one feed entry filled by Simple XML. Every field is an optional element, so a
 * missing tag leaves it null. Field names match tags only after the list screen rewrites colon
 * prefixes to underscores, and toString returns the title.
 */
package com.Lorretia.DiaperCoupons;

import org.simpleframework.xml.Element;

public class Item {

	@Element(required = false)
	public String title;
	@Element(required = false)
	public String isc_description;
	@Element(required = false)
	public String isc_price;
	@Element(required = false)
	public String content_encoded;
	@Element(required = false)
	public String isc_image;
	@Element(required = false)
	public String isc_thumb;
	
	public String getTitle() {
        return title;
    }
	
	public String getDescription() {
		return isc_description;
	}
	
	public String getPrice() {
		return isc_price;
	}
	
	 public String toString() {
		 return title;
	 }
	 
	 public String getContent_encoded() {
		 return content_encoded;
	 }
	 
	 public String getImage() {
		 return isc_image;
	 }
	 
	 public String getThumb() {
		 return isc_thumb;
	 }
}
