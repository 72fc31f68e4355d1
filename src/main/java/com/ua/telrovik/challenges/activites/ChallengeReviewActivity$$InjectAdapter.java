/*
 * Provides ChallengeReviewActivity to Dagger. attach resolves the SDK binding and the base
 * activity's members binding, and injectFields sets the SDK field and then injects the base class
 * fields into the same object. attach must come first, because before it both binding fields are
 * null.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} to class-fields annotated with {@link javax.inject.Inject @Inject}.
 */
public final class ChallengeReviewActivity$$InjectAdapter extends Binding
        implements MembersInjector, Provider {
    private Binding<Ua> uaAdapter;
    private Binding<BaseActivity> baseActivityAdapter;

    @Override
    public Object get() {
        return newInstance();
    }

    @Override
    public void injectMembers(Object partialT) {
        injectFields((ChallengeReviewActivity) partialT);
    }

    public ChallengeReviewActivity$$InjectAdapter() {
        // False keeps the binding unscoped, so each get creates a fresh activity through
        // newInstance.
        super(
                "com.ua.telrovik.challenges.activites.ChallengeReviewActivity",
                "members/com.ua.telrovik.challenges.activites.ChallengeReviewActivity",
                false,
                ChallengeReviewActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        uaAdapter = (Binding<Ua>) linker.requestBinding(
                "com.ua.zenvenix.internal.Ua",
                ChallengeReviewActivity.class,
                getClass().getClassLoader());
        // The members/ key injects BaseActivity's fields instead of providing an instance, and
        // false allows the base class to have none.
        baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.ua.telrovik.config.BaseActivity",
                ChallengeReviewActivity.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Both bindings go into the members-injection set, since the no-argument constructor needs
        // nothing.
        injectMembersBindings.add(uaAdapter);
        injectMembersBindings.add(baseActivityAdapter);
    }

    public ChallengeReviewActivity newInstance() {
        ChallengeReviewActivity result = new ChallengeReviewActivity();
        injectFields(result);
        return result;
    }

    public void injectFields(ChallengeReviewActivity object) {
        object.mUaSdk = uaAdapter.get();
        baseActivityAdapter.injectMembers(object);
    }
}
