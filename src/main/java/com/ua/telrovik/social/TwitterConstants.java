/*
 * Holds Twitter settings as string constants: OAuth consumer key and secret pairs for release and
 * dev use, the verifier query parameter name, the callback URI, a search URL prefix, and an anchor
 * format taking the href then the text.
 */
package com.ua.telrovik.social;

public class TwitterConstants {

	public final static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";

	public final static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	public final static String DEV_TWITTER_CONSUMER_KEY = "YOUR_DEV_TWITTER_CONSUMER_KEY";

	public final static String DEV_TWITTER_CONSUMER_SECRET = "YOUR_DEV_TWITTER_CONSUMER_SECRET";

	public final static String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";

	public final static String CALLBACK_URL = "uarecord://oauth";
	
	public static final String TWITTER_SEARCH_URL = "https://twitter.com/search?q=";
	
	public static final String HTML_FORMAT_LINK = "<a href=\"%s\">%s</a>";
}
