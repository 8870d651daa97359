package com.Lorretia.DiaperCoupons;

import org.simpleframework.xml.ElementList;

import java.util.List;

/**
 * The feed's channel; its item elements stand inline.
 */
public class Channel {

	@ElementList(inline = true, entry = "item")
	public List<Item> item;
}
