/*
 * Shows coachmark popups beside a view, with one or two blocks of text and a close button.
 * showCoachmarks inflates the layout, sizes the window from dimension resources, shows it next to
 * the anchor and returns it. setCoachmarkPopup adds a click listener to an input view. Each tap
 * replaces the fragment's current popup with a new one, and the fragment's reference is cleared
 * when that popup is dismissed.
 */
package com.ua.telrovik.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment;
import com.ua.telrovik.ui.widget.TextView;

public class PopupUtils {

    public PopupUtils() { }

    /**
     * The empty second string keeps the short, one-block size.
     */
    public static PopupWindow showCoachmarks(Activity activity, View anchor, String string1) {
        return showCoachmarks(activity, anchor, string1, "");
    }

    /**
     * string2 must not be null, because isEmpty is called on it. Pass an empty string to show one
     * block.
     */
    public static PopupWindow showCoachmarks(Activity activity, View anchor, String string1, String string2) {

        int popupWidth = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_width_short);
        int popupHeight = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_height);
        int xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_x_offset);
        int yOffset = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_y_offset);

        RelativeLayout viewGroup = (RelativeLayout) activity.findViewById(R.id.coachmarks_popup);

        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, the inflated views are added to that root and the root itself is
        // returned. With a null root, the new layout is returned.
        View layout = layoutInflater.inflate(R.layout.view_log_workout_coachmarks, viewGroup);

        TextView tv = (TextView) layout.findViewById(R.id.coachmarks_text);
        tv.setText(string1);

        // If there is a string2, set stuff up to show a second block of text with a different size and positioning.
        if (!string2.isEmpty()) {
            // A second text shows the second text view and switches to the large width, the large
            // height and the two-line y offset. xOffset stays the same.
            TextView tv2 = (TextView) layout.findViewById(R.id.coachmarks_text2);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(string2);

            popupWidth = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_width_large);
            popupHeight = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_height_large);
            yOffset = activity.getResources().getDimensionPixelSize(R.dimen.popup_coachmarks_y_offset_two_lines);
        }

        final PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        // A non-focusable window does not take input focus away from the activity.
        popup.setFocusable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The offsets are measured from the anchor's bottom-left corner. The x offset places the
        // popup past the anchor's right edge, and -height + yOffset lifts it to the anchor's top.
        // Example: a 100x40 anchor with xOffset 8 and yOffset 4 gives offsets (108, -36).
        popup.showAsDropDown(anchor, anchor.getWidth() + xOffset, -anchor.getHeight() + yOffset);

        View close = layout.findViewById(R.id.coachmarks_close_button);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button only dismisses the popup, so a dismiss listener set by the
                // caller still runs.
                popup.dismiss();
            }
        });

        return popup;
    }

    public static void setCoachmarkPopup(final LogWorkoutStatsFragment workoutFragment, final View inputView,
                                         final int stringId1, final int stringId2) {
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each fragment keeps at most one coachmark: any open popup is dismissed before
                // the next one is shown.
                PopupWindow popup = workoutFragment.getPopupWindow();
                if (popup != null) {
                    popup.dismiss();
                }

                // A negative stringId2 means there is no second text, so the one-text overload is
                // used.
                if (stringId2 < 0) {
                    workoutFragment.setPopupWindow(showCoachmarks(workoutFragment.getActivity(), inputView, BaseApplication.getAppString(stringId1)));
                } else {
                    workoutFragment.setPopupWindow(showCoachmarks(workoutFragment.getActivity(), inputView, BaseApplication.getAppString(stringId1), BaseApplication.getAppString(stringId2)));
                }

                // The popup is read back from the fragment. Clearing the reference on any dismiss,
                // whether by the close button or otherwise, stops a later click from dismissing a
                // window that is already gone.
                popup = workoutFragment.getPopupWindow();
                if (popup != null) {
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            workoutFragment.setPopupWindow(null);
                        }
                    });
                }
            }
        });
    }
}
