/*
 * Empty Dagger module that extends the application graph so one activity can receive members
 * injection.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;

import dagger.Module;

@Module (
    library = true,
    addsTo = ApplicationModule.class,
    injects = {
            JblHrmConnectionActivity.class
    }
)
public class DevicesActivityModule {
}
