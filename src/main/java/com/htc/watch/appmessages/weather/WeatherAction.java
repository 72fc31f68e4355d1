/*
 * Weather request of type "req.open_link" for the "weather" destination. The constructor presets
 * dst and type and attaches an empty body that has no fields.
 */
package com.htc.watch.appmessages.weather;

import com.htc.watch.appmessages.AppMessageHeader;

public class WeatherAction extends AppMessageHeader {

	public WeatherAction() {
		dst = DST;
		type = TYPE;
		body = new ActionContent();
	}
	
	public class ActionContent {
		
	}

	public static final String DST = "weather";
	public static final String SRC = "weather";
	public static final String TYPE = "req.open_link";
	public ActionContent body;

}
