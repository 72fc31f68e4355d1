/*
 * Dagger binding that creates UserGoalHelper and fills its userManager field. attach asks the
 * linker for the UserManager binding. getDependencies reports that binding as a members
 * dependency. get builds an instance with the no-argument constructor and then runs injectMembers,
 * which copies userManagerAdapter.get() into the field. attach must run before get or
 * injectMembers, or userManagerAdapter is still null.
 */
package com.ua.telrovik.usergoal;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for
 * {@code com.ua.telrovik.usergoal.UserGoalHelper}.
 */
public final class UserGoalHelper$$InjectAdapter extends Binding<UserGoalHelper> implements MembersInjector<UserGoalHelper>, Provider<UserGoalHelper> {
    private Binding<UserManager> userManagerAdapter;

    public UserGoalHelper$$InjectAdapter() {
        super("com.ua.telrovik.usergoal.UserGoalHelper", "members/com.ua.telrovik.usergoal.UserGoalHelper", false, UserGoalHelper.class);
    }

    @Override public void attach(Linker linker) {
        // The binding is looked up by its fully qualified class name and resolved with this
        // adapter's class loader.
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", UserGoalHelper.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManagerAdapter);
    }

    /**
     * Creates a {@code UserGoalHelper} and injects its members.
     */
    @Override public UserGoalHelper get() {
        UserGoalHelper result = new UserGoalHelper();
        injectMembers(result);
        return result;
    }

    /**
     * Populates the {@code @Inject}-annotated fields of {@code UserGoalHelper} instances.
     */
    @Override public void injectMembers(UserGoalHelper object) {
        object.userManager = userManagerAdapter.get();
    }
}
