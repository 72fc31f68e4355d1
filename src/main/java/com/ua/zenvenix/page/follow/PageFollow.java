package com.ua.zenvenix.page.follow;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

/**
 * A user following a page.
 */
public interface PageFollow extends Entity<EntityRef<PageFollow>> {

    EntityRef<Page> getPageReference();

    EntityRef<User> getUserReference();
}
