/*
 * Background loader for account registration: it keeps the username and password it was built with
 * and returns whatever registerUser gives as its load data.
 */
package com.ua.telrovik.login.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class RegistrationLoader extends BaseLoader {

	@Inject Ua mUaSdk;
	private String username;
	private String password;

    @Override
    protected Object loadData() {
        return registerUser();
    }


	public RegistrationLoader(final Context context,
	        final String username, final String password) {
		super(context);
		// Injection fills mUaSdk and runs before the credentials are stored.
		BaseApplication.getInstance().getObjectGraph().inject(this);
		this.username = username;
		this.password = password;
	}


	protected User registerUser() {
        return null;
	}

}
