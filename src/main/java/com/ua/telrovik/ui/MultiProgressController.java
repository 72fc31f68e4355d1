/*
 * Stores the @ForActivity Context passed to its injected constructor and does nothing else with
 * it.
 */
package com.ua.telrovik.ui;

import android.content.Context;

import com.ua.telrovik.config.qualifier.ForActivity;

import javax.inject.Inject;

public class MultiProgressController {

    private Context context;

    @Inject
    public MultiProgressController(@ForActivity Context context) {
        this.context = context;
    }

}
