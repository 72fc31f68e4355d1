package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

/**
 * Binds the views and click handler of {@link SHealthIntroFragment}.
 */
public class SHealthIntroFragment$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.SHealthIntroFragment target, Object source) {
        View view;
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.intro_imageview, "field 'imageView'");
        target.introTitle = (TextView) finder.findRequiredView(source, R.id.intro_title, "field 'introTitle'");
        view = finder.findRequiredView(source, R.id.intro_connect_button, "method 'onConnectClicked'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(android.view.View p0) {
                target.onConnectClicked();
            }
        });
    }

    public static void reset(com.ua.telrovik.settings.fragments.SHealthIntroFragment target) {
        target.imageView = null;
        target.introTitle = null;
    }
}
