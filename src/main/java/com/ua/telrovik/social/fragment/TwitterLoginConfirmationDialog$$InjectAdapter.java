/*
 * Builds TwitterLoginConfirmationDialog instances and fills their injected fields. attach has to
 * run before the others: it looks up the ITwitterSDKManager binding and members-injection for
 * BaseDialogFragment. get creates the dialog through its no-argument constructor and calls
 * injectMembers, which sets mTwitterSDKManager and then lets the base binding fill the fields
 * BaseDialogFragment declares. getDependencies lists both bindings as members-injection needs.
 */
package com.ua.telrovik.social.fragment;

import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.social.ITwitterSDKManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TwitterLoginConfirmationDialog$$InjectAdapter extends Binding<TwitterLoginConfirmationDialog>
        implements Provider<TwitterLoginConfirmationDialog>, MembersInjector<TwitterLoginConfirmationDialog> {
    private Binding<ITwitterSDKManager> twitterSDKManagerBinding;
    private Binding<BaseDialogFragment> baseDialogBinding;

    public TwitterLoginConfirmationDialog$$InjectAdapter() {
        super("com.ua.telrovik.social.fragment.TwitterLoginConfirmationDialog", "members/com.ua.telrovik.social.fragment.TwitterLoginConfirmationDialog", false,
                TwitterLoginConfirmationDialog.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        twitterSDKManagerBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", TwitterLoginConfirmationDialog.class,
                getClass().getClassLoader());
        // The members- prefix asks for injection into an existing object rather than a new one,
        // which is how the superclass fields get filled.
        baseDialogBinding = (Binding<BaseDialogFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseDialogFragment", TwitterLoginConfirmationDialog.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies
            (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(twitterSDKManagerBinding);
        injectMembersBindings.add(baseDialogBinding);
    }

    @Override
    public TwitterLoginConfirmationDialog get() {
        TwitterLoginConfirmationDialog result = new TwitterLoginConfirmationDialog();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TwitterLoginConfirmationDialog object) {
        // The subclass field is set first, then the base class fields.
        object.mTwitterSDKManager = twitterSDKManagerBinding.get();
        baseDialogBinding.injectMembers(object);
    }
}
