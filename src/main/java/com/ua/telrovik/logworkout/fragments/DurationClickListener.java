package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tapping a stat's title explains the stat in a small popup under it: the text of the given
 * string id, followed by that of the second one (index) when it is not -1. The popup before it
 * closes.
 */
class DurationClickListener implements View.OnClickListener {

    private final LogBasketballBaseFragment fragment;
    private final int secondStringResId;
    private final View rootView;
    private final int stringResId;

    DurationClickListener(LogBasketballBaseFragment fragment, int index, View rootView, int stringResId) {
        this.fragment = fragment;
        this.secondStringResId = index;
        this.rootView = rootView;
        this.stringResId = stringResId;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
        TextView text = new TextView(v.getContext());
        CharSequence explanation = v.getContext().getText(stringResId);
        text.setText(secondStringResId == -1 ? explanation
                : explanation + " " + v.getContext().getText(secondStringResId));
        text.setPadding(24, 16, 24, 16);
        text.setBackgroundColor(0xEE202020);
        text.setTextColor(0xFFFFFFFF);
        fragment.popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fragment.popupWindow.setOutsideTouchable(true);
        fragment.popupWindow.showAsDropDown(rootView);
    }
}
