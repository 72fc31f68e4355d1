/*
 * Holds one what's-new page. It takes image, title and body resource ids and keeps them in its
 * arguments; once its view is created, it fills the three injected views from them. A zero id
 * means that part is left out and its view is hidden.
 */
package com.ua.telrovik.whatsnew.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.widget.TextView;

public class WhatsNewItemFragment extends BaseFragment {

    /**
     * These are package-private so the injector class in this package can assign them.
     */
    @InjectView(R.id.whats_new_item_title)               TextView mWhatsNewHeader;
    @InjectView(R.id.whats_new_item_body)                TextView mWhatsNewBody;
    @InjectView(R.id.whats_new_item_image)               ImageView mWhatsNewImage;

    private int imageRes;
    private int titleRes;
    private int bodyRes;

    private static final String ARG_IMAGE = "whats_new_item_image";
    private static final String ARG_TITLE = "whats_new_item_title";
    private static final String ARG_BODY  = "whats_new_item_body";

    /**
     * The ids are kept in the arguments bundle as well as in fields, so a fragment that the
     * framework rebuilds gets them back.
     */
    public static WhatsNewItemFragment newInstance(int image, int title, int body) {
        WhatsNewItemFragment whatsNewItemFragment = new WhatsNewItemFragment();
        whatsNewItemFragment.imageRes = image;
        whatsNewItemFragment.titleRes = title;
        whatsNewItemFragment.bodyRes  = body;
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, image);
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_BODY, body);
        whatsNewItemFragment.setArguments(args);
        return whatsNewItemFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whats_new_item;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // The arguments override the fields, since a fragment rebuilt by the framework has only
        // its arguments. getInt gives 0 for a missing key.
        Bundle args = getArguments();
        if (args != null) {
            imageRes = args.getInt(ARG_IMAGE);
            titleRes = args.getInt(ARG_TITLE);
            bodyRes  = args.getInt(ARG_BODY);
        }

        // Zero is never a valid resource id, so it marks an absent part. For example,
        // newInstance(img, title, 0) shows the image and title and hides the body with GONE, which
        // also frees the body's space in the layout.
        if(imageRes != 0) {
            mWhatsNewImage.setImageResource(imageRes);
        } else {
            mWhatsNewImage.setVisibility(View.GONE);
        }

        if(titleRes != 0) {
            mWhatsNewHeader.setText(titleRes);
        } else {
            mWhatsNewHeader.setVisibility(View.GONE);
        }

        if(bodyRes != 0) {
            mWhatsNewBody.setText(bodyRes);
        } else {
            mWhatsNewBody.setVisibility(View.GONE);
        }
    }
}
