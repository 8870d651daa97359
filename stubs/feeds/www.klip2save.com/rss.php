<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0" xmlns:isc="http://www.klip2save.com/isc" xmlns:content="http://purl.org/rss/1.0/modules/content/">
<channel>
<title>Baby coupons</title>
<item>
<title>Baby wipes 3-pack exp 6/30/2027</title>
<isc:description>&lt;p&gt;Coupon expires 6/30/2027 [See all wipes]</isc:description>
<isc:price>$1.00 off</isc:price>
<content:encoded><![CDATA[<div style='float: right; padding: 10px;'><a href="http://www.klip2save.com/order/wipes/"><img src="http://www.klip2save.com/images/coupon.png" /></a></div>]]></content:encoded>
<isc:image>http://www.klip2save.com/images/coupon.png</isc:image>
<isc:thumb>http://www.klip2save.com/images/coupon.png</isc:thumb>
</item>
<item>
<title>Diapers jumbo pack exp 7/31/2027</title>
<isc:description>&lt;p&gt;Coupon expires 7/31/2027 [See all diapers]</isc:description>
<isc:price>$3.00 off</isc:price>
<content:encoded><![CDATA[<div style='float: right; padding: 10px;'><a href="http://www.klip2save.com/order/diapers/"><img src="http://www.klip2save.com/images/coupon.png" /></a></div>]]></content:encoded>
<isc:image>http://www.klip2save.com/images/coupon.png</isc:image>
<isc:thumb>http://www.klip2save.com/images/coupon.png</isc:thumb>
</item>
</channel>
</rss>
