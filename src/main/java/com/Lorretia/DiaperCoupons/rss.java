package com.Lorretia.DiaperCoupons;

import org.simpleframework.xml.Element;

/**
 * Root of the RSS feed, read by Simple XML.
 */
public class rss {

	@Element
	public Channel channel;
}
