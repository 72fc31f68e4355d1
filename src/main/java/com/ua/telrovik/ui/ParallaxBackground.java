/*
 * Holds a field-injected @ForActivity Context plus a tag string and an initialized flag, with no
 * methods.
 */
package com.ua.telrovik.ui;

import android.content.Context;

import com.ua.telrovik.config.qualifier.ForActivity;

import javax.inject.Inject;

public class ParallaxBackground {

	@Inject @ForActivity Context context;
	
	private String tag = "ParallaxBackground";
	private boolean initialized = false;
	
}
