{"results": [
	{"myColumn": "20% off", "myColumn2": "http://www.feed-host.example/deal/bottles", "myColumn2Title": "Baby bottles, 4 pack", "myColumn3": "http://www.feed-host.example/images/deal.png"},
	{"myColumn": "15% off", "myColumn2": "http://www.feed-host.example/deal/diapers", "myColumn2Title": "Diapers size 2, 120 count", "myColumn3": "http://www.feed-host.example/images/deal.png"}
]}
