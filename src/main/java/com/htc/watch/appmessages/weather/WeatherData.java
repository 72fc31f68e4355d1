/*
 * Weather update message of type "data.update_all" for the "weather" destination. Unlike the other
 * message classes, the constructor leaves body null, so callers must assign the map before it
 * carries data. WeatherItem holds a condition id, temperatures and a name, all as strings.
 */
package com.htc.watch.appmessages.weather;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.HashMap;

public class WeatherData extends AppMessageHeader {

	public static class WeatherItem{
		public String condition_id;
		public String temp;
		public String low_temp;
		public String high_temp;
		public String name;
	}
	
	
	public WeatherData() {
		dst = DST;
		type = TYPE;
	}

	public static final String DST = "weather";
	public static final String SRC = "weather";
	public static final String TYPE = "data.update_all";
	public HashMap<String,Object> body;
}
