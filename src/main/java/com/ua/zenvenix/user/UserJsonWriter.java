/*
 * Writes a User as JSON by first converting it to a UserTO transfer object and then letting Gson
 * serialize that object to the output writer.
 */
package com.ua.zenvenix.user;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;

import java.io.OutputStreamWriter;

public class UserJsonWriter extends AbstractGsonWriter<User>{

	public UserJsonWriter(Gson gson){
		super(gson);
	}
	
	@Override
	protected void write(User user, Gson gson, OutputStreamWriter writer) throws UaException {
		UserTO uto = UserTO.toTransferObject(user);
		gson.toJson(uto, writer);
	}

}
