package com.ua.zenvenix.premium.usertosacceptance;

import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.premium.tos.TosRef;
import com.ua.zenvenix.user.User;

/**
 * Builds an acceptance of a terms of service version by a user.
 */
public interface UserTosAcceptanceBuilder extends Parcelable {

    UserTosAcceptanceBuilder setUser(EntityRef<User> userRef);

    UserTosAcceptanceBuilder setTos(TosRef tosRef);

    UserTosAcceptance build();
}
