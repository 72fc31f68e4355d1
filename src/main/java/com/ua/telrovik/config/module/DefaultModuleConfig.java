/*
 * Builds the Dagger module instances that back each scope: the application, two activity base
 * classes, a devices screen and fragments. Each method creates new module objects around the
 * object it is given and returns them in an array.
 */
package com.ua.telrovik.config.module;

import android.app.Activity;
import android.app.Application;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.FragmentCallbacks;
import com.ua.telrovik.config.ModuleConfig;

public class DefaultModuleConfig implements ModuleConfig  {
    @Override
    public Object[] getApplicationModules(Application application) {
        // ApplicationModule declares no includes and is marked incomplete, so the dependencies it
        // does not bind must come from a sibling module such as AndroidModule here.
        return new Object[]{
                new AndroidModule(application),
                new ApplicationModule(application)
        };
    }

    @Override
    public Object[] getActivityModules(BaseActivity activity) {
        return new Object[]{
                new ActivityModule(activity)
        };
    }

    @Override
    public Object[] getActivityModules(BaseAppCompatActivity activity) {
        // The newer screens get their own activity module, tied to the activity that is passed in.
        return new Object[]{
                new AppCompatActivityModule(activity)
        };
    }

    @Override
    public Object[] getDevicesActivityModule(Activity activity) {
        // Unlike the other methods, this one builds its module without using the activity passed
        // in.
        return new Object[]{
                new DevicesActivityModule()
        };
    }

    @Override
    public Object[] getFragmentModules(FragmentCallbacks baseFragment) {
        return new Object[]{
                new FragmentModule(baseFragment)
        };
    }
}
