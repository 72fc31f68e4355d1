package com.ua.ralteto.ui.oobe.connection;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.dalnelia.ui.UiFragmentBundleKeys;
import com.ua.dalnelia.ui.common.SuccessMoireeView;
import com.ua.dalnelia.ui.connection.BaseConnectionFragment;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.FontProvider;

/**
 * One step of a headphones connection screen: its picture (animated when asked), an optional
 * extra text and an optional button that the activity hears through onFragmentButtonSelected.
 * The step's title and message are shown in the activity's header.
 */
public class ConnectionFragment extends BaseConnectionFragment {

    public static final String START_MOIREE = "startMoiree";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        ImageView image = (ImageView) view.findViewById(R.id.connection_fragment_image);
        if (args.containsKey(UiFragmentBundleKeys.IMAGE)) {
            image.setImageResource(args.getInt(UiFragmentBundleKeys.IMAGE));
            Drawable drawable = image.getDrawable();
            if (args.getBoolean(UiFragmentBundleKeys.IMG_ANIMATION) && drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }

        TextView extra = (TextView) view.findViewById(R.id.connection_fragment_extra_text);
        if (args.containsKey(UiFragmentBundleKeys.EXTRA_TEXT)) {
            extra.setText(args.getInt(UiFragmentBundleKeys.EXTRA_TEXT));
            extra.setTypeface(FontProvider.getInstance().getMessageTypeface());
            extra.setVisibility(View.VISIBLE);
        } else {
            extra.setVisibility(View.GONE);
        }

        Button button = (Button) view.findViewById(R.id.connection_fragment_button);
        if (args.containsKey(UiFragmentBundleKeys.BUTTON)) {
            button.setText(args.getInt(UiFragmentBundleKeys.BUTTON));
            button.setTypeface(FontProvider.getInstance().getRegularTypeface());
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragmentListener != null) {
                        fragmentListener.onFragmentButtonSelected(ConnectionFragment.this);
                    }
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }

        SuccessMoireeView moiree = (SuccessMoireeView) view.findViewById(R.id.connection_fragment_moiree);
        if (moiree != null) {
            moiree.setVisibility(args.getBoolean(START_MOIREE) ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    protected int getLayoutId() {
        return R.layout.fragment_jbl_connection;
    }
}
