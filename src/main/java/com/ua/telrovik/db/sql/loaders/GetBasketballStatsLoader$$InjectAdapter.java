/*
 * Dagger members injector for GetBasketballStatsLoader. attach requests a UserManager binding and
 * BaseLoader's members binding, and getDependencies reports both. injectMembers sets the loader's
 * mUserManager and then hands the loader to the BaseLoader binding. attach must run before
 * injectMembers, since the bindings are null until then.
 */
package com.ua.telrovik.db.sql.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetBasketballStatsLoader$$InjectAdapter extends Binding<GetBasketballStatsLoader> implements MembersInjector<GetBasketballStatsLoader> {
    private Binding<UserManager> userManagerBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public GetBasketballStatsLoader$$InjectAdapter() {
        // With a null provide key, this binding only injects into loaders built elsewhere, such as
        // in GetBasketballStatsLoaderCallbacks.
        super(null, "members/com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoader", false, GetBasketballStatsLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        this.userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetBasketballStatsLoader.class, getClass().getClassLoader());
        // The members/ key fetches BaseLoader's members injector, so superclass fields are filled
        // through this adapter.
        this.baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetBasketballStatsLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        set2.add(this.userManagerBinding);
        set2.add(this.baseLoaderBinding);
    }

    @Override
    public void injectMembers(GetBasketballStatsLoader object) {
        object.mUserManager = this.userManagerBinding.get();
        // The subclass field is set first, then the superclass members.
        this.baseLoaderBinding.injectMembers(object);
    }
}
