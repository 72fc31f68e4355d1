/*
 * Picks a badge drawable for a notification count and draws it on navigation drawer menu items
 * that are found by their visible text. A caller passes the id from getNotificationNumberDrawable
 * to updateNavigationViewMenuItemBadge. That method puts the badge at the end of every matching
 * TextView and then reapplies one typeface to a fixed set of drawer entries.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.FontUtils;

import java.util.ArrayList;

public class NavigationViewUtils {

    @DrawableRes
    public static int getNotificationNumberDrawable(@IntRange int notificationCount) {
        int drawableId;
        // Counts 0 to 9 each have their own drawable, and 0 gives a clear badge. Any other value
        // falls to the default 9plus badge: 12 gives badge_9plus, and so does -1.
        switch (notificationCount) {
            case 0:
                drawableId = R.drawable.badge_clear;
                break;
            case 1:
               drawableId = R.drawable.badge_1;
                break;
            case 2:
                drawableId = R.drawable.badge_2;
                break;
            case 3:
                drawableId = R.drawable.badge_3;
                break;
            case 4:
                drawableId = R.drawable.badge_4;
                break;
            case 5:
                drawableId = R.drawable.badge_5;
                break;
            case 6:
                drawableId = R.drawable.badge_6;
                break;
            case 7:
                drawableId = R.drawable.badge_7;
                break;
            case 8:
                drawableId = R.drawable.badge_8;
                break;
            case 9:
                drawableId = R.drawable.badge_9;
                break;
            default:
                drawableId = R.drawable.badge_9plus;
        }

        return drawableId;
    }

    public static void updateNavigationViewMenuItemBadge(Context context,
                                                          NavigationView navigationView,
                                                         String itemTitle,
                                                         @DrawableRes int drawableId){
        ArrayList<View> mt = new ArrayList<View>();
        // Flag 1 is View.FIND_VIEWS_WITH_TEXT, which matches views whose text contains itemTitle,
        // ignoring case. Several items can match, and each of them gets the badge.
        navigationView.findViewsWithText(mt,itemTitle, 1);
        for(View item : mt){
            if (item instanceof TextView) {
                TextView v1 = (TextView) item;
                // The drawable is fetched again for each matching view, so no two views share one
                // Drawable instance.
                Drawable drawable = AppCompatDrawableManager.get().getDrawable(context,drawableId );
                // The current start drawable is kept, the badge goes in the end slot, and top and
                // bottom are cleared. Because these slots are relative, the badge sits on the left
                // in right-to-left layouts.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(v1, v1.getCompoundDrawables()[0], null,drawable, null);
            }
        }


        // Every badge update also reapplies this font to the drawer entries.
        updateNavigationViewMenuFonts(context, navigationView, "ARMOUR_Md.ttf");
    }

    private static void updateNavigationViewMenuFonts(Context context,
                                                      NavigationView navigationView,
                                                         String fontName){
        ArrayList<View> mt = new ArrayList<View>();
        // All eight searches append to the same list. Only entries whose text contains one of
        // these titles get the typeface, and an entry that matches several titles is simply set
        // more than once.
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_record), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_feed), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_challenges), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_profile), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_friends), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_store), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_manage_devices), 1);
        navigationView.findViewsWithText(mt,context.getString(R.string.drawer_settings), 1);

        for(View item : mt) {
            if (item instanceof TextView) {
                TextView tv = (TextView) item;
                // The typeface is looked up again for each matched view.
                tv.setTypeface(FontUtils.getTypeface(context, fontName));
            }
        }
    }
}
