package com.ua.telrovik.util;

import android.text.TextUtils;

import com.ua.telrovik.util.sharedpref.TosPref;

import javax.inject.Inject;

public class TosHelper {
    @Inject TosPref tosPref;

    /**
     * Will check to see if the user has accepted the latest terms of service
     * attempting to avoid string matching intricacies
     *
     * @return true if the user agreed to the latest tos.
     */
    public boolean isTosUpToDate() {
        return isUserOnLatestTos(tosPref.getLastKnownTosVersion(), tosPref.getAcceptedTosVersion());
    }

    /**
     * Compares dot-separated numeric versions part by part, e.g. accepted "1.10" against current
     * "1.9" is up to date. A shorter accepted version with an equal prefix is not ("2" vs "2.1");
     * a longer one is ("2.1" vs "2"). Either value empty gives false, and a non-numeric part
     * throws NumberFormatException.
     */
    private boolean isUserOnLatestTos(String currentTos, String userAcceptedTos) {
        boolean isOnLastestTos = false;
        if (!TextUtils.isEmpty(currentTos) && !TextUtils.isEmpty(userAcceptedTos)) {
            String[] currentTosParts = currentTos.split("\\.");
            String[] userAcceptedTosParts = userAcceptedTos.split("\\.");
            for (int i = 0; i < currentTosParts.length; i++) {
                if (userAcceptedTosParts.length <= i) {
                    return false;
                }
                int userVal = Integer.valueOf(userAcceptedTosParts[i]);
                int currentVal = Integer.valueOf(currentTosParts[i]);

                if (userVal > currentVal) {
                    return true;
                } else if (userVal < currentVal) {
                    return false;
                }
            }
            isOnLastestTos = true;
        }

        return isOnLastestTos;
    }
}
