/*
 * Shows a shop web page inside a CustomWebViewFragment, using a URL built from the user's gender,
 * their last saved workout type and subtype, and the current month. onActivityCreated builds the
 * URL and places the fragment in the layout's fragment container. onBackPressed walks back through
 * the web view's history before leaving the activity. The injected UserManager and
 * SharedPreferencesUtils feed the URL builder, so injection has to happen before the activity is
 * created.
 */
package com.ua.telrovik.shop.activities;

import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.fragments.CustomWebViewFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.Calendar;

import javax.inject.Inject;

public class ShopWebViewActivity extends BaseActivity {
    
    @Inject UserManager mUserManager;
    @Inject SharedPreferencesUtils mSharedPrefsUtil;
    
    /**
     * Null until onActivityCreated runs, and afterwards it holds whatever addFragmentIfAbsent
     * returned, which is the instance onBackPressed works with.
     */
    CustomWebViewFragment webViewFragment;
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_simple;
    }
    
    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webViewFragment = new CustomWebViewFragment();
        webViewFragment.setUrl(buildShopUrl());
        // The logged URL comes from a second call, so the user, preferences and month are read
        // again.
        UaLog.debug(buildShopUrl());
        webViewFragment = addFragmentIfAbsent(webViewFragment, R.id.fragment_container);
    }
    
    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history, and only leaves the activity when there
        // is no earlier page.
        if(webViewFragment.canGoBack()) {
            webViewFragment.goBack();
            return;
        }
        super.onBackPressed();
    }
    
    private String buildShopUrl() {
        String baseUrl = "https://www.sportswear.example/";
        String tracking = "?CID=VENDOR|REF|TrackerApp|App";
        try {
            StringBuilder params = new StringBuilder();
            
            // getCurrentUser may throw UaException, which skips all parameter building and falls
            // through to the catch at the end.
            User user = mUserManager.getCurrentUser();
            int workoutSubType =  mSharedPrefsUtil.getLastSubWorkoutType();
            int workoutType = mSharedPrefsUtil.getLastWorkoutType();
            // sub types 78 and 31 get their own product codes
            boolean isTennisOrGolf = workoutSubType == 78
                    || workoutSubType == 31;
            
            if(user.getGender() == Gender.FEMALE) {//default to male if gender is neither
                params.append("W");
                if(isTennisOrGolf) {
                    params.append("Y");
                    params.append("H");
                }
            } else {
                params.append("M");
                if(isTennisOrGolf) {
                    params.append("T");
                }
            }
            // The workout type only affects the code when the subtype is neither 78 nor 31; for
            // example, a male user with type 16 in May gets "MRH".
            if(!isTennisOrGolf) {
                switch(workoutType) {
                case 16:
                    params.append("R");
                    break;
                case 9:
                    params.append("W");
                    break;
                case 22:
                    params.append("H");
                    break;
                default:
                    params.append("T");
                }
            }

            // season code: "H" from April to September, "C" otherwise
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            // A female user with subtype 78 or 31 gets no season letter, so her code stays "WYH";
            // a female user with type 9 in January gets "WWC".
            if(user.getGender() != Gender.FEMALE 
                    || !isTennisOrGolf) {
                // Calendar.MONTH is zero-based, with APRIL being 3 and SEPTEMBER being 8, and both
                // ends are inclusive.
                if(month <= Calendar.SEPTEMBER && month >= Calendar.APRIL) {
                    params.append("H");
                } else {
                    params.append("C");
                }
            }

            baseUrl += "en-us/ni/tracker/";
            // For example, a male user with subtype 31 in July yields baseUrl plus
            // "en-us/ni/tracker/MTH" followed by the tracking query.
            return baseUrl + params.append(tracking).toString();

        } catch (UaException e) {
            // On failure the URL has neither the path segment nor a product code, only the base
            // and the tracking query.
            return baseUrl + tracking;
        }
    }
}
