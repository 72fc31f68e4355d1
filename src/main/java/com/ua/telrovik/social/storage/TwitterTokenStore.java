package com.ua.telrovik.social.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the Twitter account's OAuth token ("twitterToken") and secret ("twitterTokenSecret") are
 * kept between runs.
 */
public class TwitterTokenStore {

    public static final String TOKEN = "twitterToken";
    public static final String SECRET = "twitterTokenSecret";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("twitter_token_store", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return get(context).contains(key);
    }
}
