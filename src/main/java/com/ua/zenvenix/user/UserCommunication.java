package com.ua.zenvenix.user;

import android.os.Parcelable;

/**
 * Which e-mails the user agreed to receive.
 */
public interface UserCommunication extends Parcelable {
    Boolean getNewsletters();

    Boolean getPromotions();

    Boolean getSystemMessages();
}
