/*
 * Dagger members injector for DebugBasketballStatsLoader. attach requests a UserManager binding
 * and BaseLoader's members binding, and getDependencies reports both. injectMembers sets the
 * loader's field and then passes the loader to the BaseLoader binding. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.ua.telrovik.db.sql.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DebugBasketballStatsLoader$$InjectAdapter extends Binding<DebugBasketballStatsLoader> implements MembersInjector<DebugBasketballStatsLoader> {
    private Binding<UserManager> userManagerBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public DebugBasketballStatsLoader$$InjectAdapter() {
        // The provide key is null and only a members key is given, so this binding injects into an
        // existing loader and does not create one.
        super(null, "members/com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoader", false, DebugBasketballStatsLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        this.userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", DebugBasketballStatsLoader.class, getClass().getClassLoader());
        // The members/ key asks for BaseLoader's members injector instead of a provider, so
        // superclass fields are filled through this adapter.
        this.baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", DebugBasketballStatsLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        // Both bindings go into the second set, which holds the dependencies that injectMembers
        // uses.
        set2.add(this.userManagerBinding);
        set2.add(this.baseLoaderBinding);
    }

    @Override
    public void injectMembers(DebugBasketballStatsLoader object) {
        object.mUserManager = this.userManagerBinding.get();
        // The subclass field is set first, then the superclass members.
        this.baseLoaderBinding.injectMembers(object);
    }
}
