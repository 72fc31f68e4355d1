package com.ua.telrovik.whatsnew.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.widget.TextView;

/**
 * One page of the what's-new pager: an optional image, title and body, each given as a resource
 * id.
 */
public class WhatsNewItemFragment extends BaseFragment {

    @InjectView(R.id.whats_new_item_title)               TextView mWhatsNewHeader;
    @InjectView(R.id.whats_new_item_body)                TextView mWhatsNewBody;
    @InjectView(R.id.whats_new_item_image)               ImageView mWhatsNewImage;

    private int imageRes;
    private int titleRes;
    private int bodyRes;

    /**
     * The ids are kept only in fields, not in the arguments bundle, so a fragment that the
     * framework rebuilds starts with all three at 0.
     */
    public static WhatsNewItemFragment newInstance(int image, int title, int body) {
        WhatsNewItemFragment whatsNewItemFragment = new WhatsNewItemFragment();
        whatsNewItemFragment.imageRes = image;
        whatsNewItemFragment.titleRes = title;
        whatsNewItemFragment.bodyRes  = body;
        return whatsNewItemFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whats_new_item;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // An id of 0 means "none": that view is set to GONE rather than left empty, so it takes no
        // space in the layout.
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
