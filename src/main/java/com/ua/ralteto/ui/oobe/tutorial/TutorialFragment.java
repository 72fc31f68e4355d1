package com.ua.ralteto.ui.oobe.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.dalnelia.ui.UiFragmentBundleKeys;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.util.TitleFormatter;

/** One tutorial page: a picture, a title (with the product name when given) and a message. */
public class TutorialFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jbl_tutorial, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String productName = args.getString(UiFragmentBundleKeys.PRODUCT_NAME);
        FontProvider fonts = FontProvider.getInstance();

        ImageView image = (ImageView) view.findViewById(R.id.tutorial_fragment_image);
        if (args.containsKey(UiFragmentBundleKeys.IMAGE)) {
            image.setImageResource(args.getInt(UiFragmentBundleKeys.IMAGE));
        }
        TextView title = (TextView) view.findViewById(R.id.tutorial_fragment_title);
        if (args.containsKey(UiFragmentBundleKeys.TITLE)) {
            title.setText(TitleFormatter.format(productName, getString(args.getInt(UiFragmentBundleKeys.TITLE))));
            title.setTypeface(fonts.getTitleTypeface());
        }
        TextView message = (TextView) view.findViewById(R.id.tutorial_fragment_message);
        if (args.containsKey(UiFragmentBundleKeys.MESSAGE)) {
            message.setText(TitleFormatter.format(productName, getString(args.getInt(UiFragmentBundleKeys.MESSAGE))));
            message.setTypeface(fonts.getMessageTypeface());
        }
        return view;
    }
}
