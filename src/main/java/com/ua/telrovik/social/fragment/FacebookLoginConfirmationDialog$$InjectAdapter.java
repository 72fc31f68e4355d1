package com.ua.telrovik.social.fragment;

import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.social.IFacebookSDKManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.social.fragment.FacebookLoginConfirmationDialog}.
 */
public final class FacebookLoginConfirmationDialog$$InjectAdapter extends Binding<FacebookLoginConfirmationDialog> implements Provider<FacebookLoginConfirmationDialog>, MembersInjector<FacebookLoginConfirmationDialog> {
    /**
     * Both bindings are resolved in attach() and stay null before that.
     */
    private Binding<IFacebookSDKManager> facebookManager;
    private Binding<BaseDialogFragment> dialogInjector;

    public FacebookLoginConfirmationDialog$$InjectAdapter() {
        // This binding has a provider key, so unlike the members-only adapter binding its get()
        // can construct the dialog itself.
        super("com.ua.telrovik.social.fragment.FacebookLoginConfirmationDialog", "members/com.ua.telrovik.social.fragment.FacebookLoginConfirmationDialog", false, FacebookLoginConfirmationDialog.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker) {
        facebookManager = (Binding<IFacebookSDKManager>)linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", FacebookLoginConfirmationDialog.class, getClass().getClassLoader());
        // A members-only binding for the superclass, so fields declared in BaseDialogFragment are
        // injected as well.
        dialogInjector = (Binding<BaseDialogFragment>)linker.requestBinding("members/com.ua.telrovik.config.BaseDialogFragment", FacebookLoginConfirmationDialog.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the set of {@code Binding}s required by this {@link Binding}.
     *
     * @param injectMembersBindings Set to populate with {@link #injectMembers(T)} bindings.
     * @param injectedBindings Set to populate with bindings for injected fields and constructor params.
     */
    @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedBindings) {
        injectedBindings.add(facebookManager);
        // The superclass binding is listed as a dependency so the linker resolves it before
        // injection.
        injectedBindings.add(dialogInjector);
    }

    /**
     * Returns a fully-constructed instance of {@code T} with all of its
     * members injected.
     */
    @Override public FacebookLoginConfirmationDialog get() {
        // Uses the no-argument constructor, then fills in the injected members.
        FacebookLoginConfirmationDialog result = new FacebookLoginConfirmationDialog();
        injectMembers(result);
        return result;
    }

    /**
     * Injects members onto {@code injectMembers}.
     *
     * @param object the instance whose members to inject.
     */
    @Override public void injectMembers(FacebookLoginConfirmationDialog object) {
        object.mFbManager = facebookManager.get();
        // This class's own field is set first, then the superclass members are injected.
        dialogInjector.injectMembers(object);
    }

}
