package com.ua.telrovik.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

/**
 * Slider page for the login intro, showing a title, a text and an optional image.
 */
public class LoginIntroSliderFragment extends BaseFragment {

    /** Constructor to be used by dependency injection. */
    @Inject
    public LoginIntroSliderFragment() { }

    @Override
    public int getLayoutId() {
        return R.layout.login_intro_slider;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // Arguments must be set. Without them getArguments returns null and the next call throws.
        Bundle getBundle = getArguments();

        // Get the arguments.
        String title = getBundle.getString("titleargument");
        String text = getBundle.getString("textargument");
        // getInt returns 0 when the key is absent. 0 therefore means no image, and the ImageView
        // keeps what the layout gives it.
        int drawable = getBundle.getInt("imageargument");

        // Set the image if there is an argument.
        if (drawable != 0) {
            ImageView imageView = (ImageView) fragmentView.findViewById(R.id.slider_image);
            imageView.setImageResource(drawable);
        }

        // Set the title and text.
        TextView textView = (TextView) fragmentView.findViewById(R.id.slider_title);
        textView.setText(title);
        textView = (TextView) fragmentView.findViewById(R.id.slider_text);
        textView.setText(text);

        return fragmentView;
    }

}
