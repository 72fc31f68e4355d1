/*
 * Singleton that holds the injected SDK, analytics and fit managers; start initialises analytics
 * before Google Fit. start needs member injection done first, or its fields are null.
 */
package com.ua.telrovik.config;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationLifecycle {
	
    @Inject
    protected Ua mUaSdk;
    
    @Inject
    protected AnalyticsManager analyticsManager;
    
    @Inject
    protected GoogleFitManager googleFitManager;

    private boolean started = false;
    
    public ApplicationLifecycle() {
    }
    
    public void start() {
    	
        analyticsManager.initialize();
        googleFitManager.initialize();
    }

}
