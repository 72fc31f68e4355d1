package com.ua.zenvenix.premium.usertosacceptance;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.premium.tos.TosRef;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A user's acceptance of a terms of service version.
 */
public interface UserTosAcceptance extends Entity<UserTosAcceptanceRef> {

    Date getCreateDate();

    Date getUpdateDate();

    EntityRef<User> getUserRef();

    TosRef getTosRef();
}
