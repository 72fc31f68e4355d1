package com.ua.telrovik.onboarding.util;

import com.ua.telrovik.onboarding.activities.OnboardingStep;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

/**
 * The pages that the signed-in user follows, fetched after login while the feature tour is not
 * yet done, so that the follow screens find them.
 */
public final class OnboardingPageUtils {
    private OnboardingPageUtils() {
    }

    public static boolean shouldCheckPageFollows(SharedPreferencesUtils preferences) {
        return preferences.getOnboardingTourState() != OnboardingStep.FINISHED;
    }

    @SuppressWarnings("unchecked")
    public static void fetchPageFollows(PageManager pageManager, UserManager userManager,
                                        FetchCallback<EntityList<PageFollow>> callback) throws UaException {
        User user = userManager.getCurrentUser();
        if (user == null) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED);
        }
        pageManager.fetchPageFollowList((EntityListRef<PageFollow>) user.getFollowingRef(), callback);
    }
}
