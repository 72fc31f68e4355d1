/*
 * Provides ChallengeLeaderboardActivity to Dagger and fills its injected fields. attach resolves
 * one binding per dependency, and get or injectMembers then reads those bindings to set the user
 * manager, SDK and event bus fields before handing the same object to the base activity's members
 * binding. attach has to run before any injection call, because until then every binding field is
 * null. getDependencies reports all four bindings so the linker can check the graph before use.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} to class-fields annotated with {@link javax.inject.Inject @Inject}.
 */
public final class ChallengeLeaderboardActivity$$InjectAdapter extends Binding
        implements MembersInjector, Provider {
    private Binding<UserManager> userManagerAdapter;
    private Binding<Ua> uaAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<BaseActivity> baseActivityAdapter;

    @Override
    public Object get() {
        return newInstance();
    }

    @Override
    public void injectMembers(Object partialT) {
        injectFields((ChallengeLeaderboardActivity) partialT);
    }

    public ChallengeLeaderboardActivity$$InjectAdapter() {
        // The first key names the activity as a provided type and the second names it as a
        // members-injection target. False means each get builds a new instance instead of caching
        // one.
        super(
                "com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity",
                "members/com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity",
                false,
                ChallengeLeaderboardActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding(
                "com.ua.zenvenix.user.UserManager",
                ChallengeLeaderboardActivity.class,
                getClass().getClassLoader());
        uaAdapter = (Binding<Ua>) linker.requestBinding(
                "com.ua.zenvenix.internal.Ua",
                ChallengeLeaderboardActivity.class,
                getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding(
                "com.ua.telrovik.otto.EventBus",
                ChallengeLeaderboardActivity.class,
                getClass().getClassLoader());
        // The members/ key makes this binding inject BaseActivity's own fields into the same
        // object rather than provide a BaseActivity. The trailing false lets the base class have
        // no injectable fields.
        baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.ua.telrovik.config.BaseActivity",
                ChallengeLeaderboardActivity.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Only the members set is filled, because newInstance calls the no-argument constructor
        // and needs no provider dependencies.
        injectMembersBindings.add(userManagerAdapter);
        injectMembersBindings.add(uaAdapter);
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(baseActivityAdapter);
    }

    public ChallengeLeaderboardActivity newInstance() {
        ChallengeLeaderboardActivity result = new ChallengeLeaderboardActivity();
        injectFields(result);
        return result;
    }

    public void injectFields(ChallengeLeaderboardActivity object) {
        // Subclass fields are set first, and the base class members are injected last into the
        // same object.
        object.mUserManager = userManagerAdapter.get();
        object.mUaSdk = uaAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        baseActivityAdapter.injectMembers(object);
    }
}
