/*
 * Parses a JSON page of Tos entries using the Gson from GsonFactory.newTosInstance, reading the
 * whole stream as a TosEntityListImpl and returning it as an EntityList of Tos.
 */
package com.ua.zenvenix.premium.tos;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.premium.net.GsonFactory;

public class TosEntityListJsonParser extends AbstractGsonParser<EntityList<Tos>> {

	public TosEntityListJsonParser() {
		super(GsonFactory.newTosInstance());
	}

	@Override
	protected EntityList<Tos> read(Gson gson, JsonReader reader) {
		return gson.fromJson(reader, new TypeToken<TosEntityListImpl>(){}.getType());
	}
}
