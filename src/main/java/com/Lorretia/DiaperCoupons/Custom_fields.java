/*
 * Holds a single untyped List, exposed through a plain getter and setter with no other logic.
 */
package com.Lorretia.DiaperCoupons;

import java.util.List;

public class Custom_fields {
	
	private List wp_noextrenallinks_mask_links;
	
	public List getWp_noextrenallinks_mask_links() {
        return wp_noextrenallinks_mask_links;
    }

    public void setWp_noextrenallinks_mask_links(List i) {
    	this.wp_noextrenallinks_mask_links = i;
    }

}
