/*
 * Binds GoogleFitIntroFragment to its layout. inject stores four required views, an image and
 * three text views, and makes the connect button call onConnectClicked. reset clears those four
 * fields and leaves the button's listener in place. Every lookup is required, so a layout lacking
 * any of the ids makes inject throw.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

/**
 * Binds the views and click handlers of {@link GoogleFitIntroFragment}.
 */
public class GoogleFitIntroFragment$$ViewInjector {
    /**
     * The connect button is not stored in a field; only its listener is set, so reset has nothing
     * to clear for it.
     */
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.GoogleFitIntroFragment target, Object source) {
        View view;
        target.mImageView = (ImageView) finder.findRequiredView(source, R.id.intro_imageview, "field 'mImageView'");
        target.mTextView = (TextView) finder.findRequiredView(source, R.id.intro_textview, "field 'mTextView'");
        target.mIntroTitle = (TextView) finder.findRequiredView(source, R.id.intro_title, "field 'mIntroTitle'");
        target.mIntroBody = (TextView) finder.findRequiredView(source, R.id.intro_body, "field 'mIntroBody'");
        view = finder.findRequiredView(source, R.id.intro_connect_button, "method 'onConnectClicked'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.onConnectClicked();
            }
        });
    }

    public static void reset(com.ua.telrovik.settings.fragments.GoogleFitIntroFragment target) {
        target.mImageView = null;
        target.mTextView = null;
        target.mIntroTitle = null;
        target.mIntroBody = null;
    }
}
