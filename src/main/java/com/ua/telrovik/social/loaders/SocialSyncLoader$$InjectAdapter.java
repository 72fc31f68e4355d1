/*
 * Lets the injection graph fill an existing SocialSyncLoader. attach looks up bindings for the
 * three injected dependencies and for BaseLoader's members, and getDependencies reports them.
 * injectMembers then copies one instance from each binding into the loader's fields. attach must
 * run first, since every binding field stays null until then. The adapter offers no get(), so
 * loaders are built by their own constructor and only injected here.
 */
package com.ua.telrovik.social.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} implementation for {@link SocialSyncLoader}.
 */
public final class SocialSyncLoader$$InjectAdapter extends Binding<SocialSyncLoader>
        implements MembersInjector<SocialSyncLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<IFacebookSDKManager> facebookManagerBinding;
  private Binding<ITwitterSDKManager> twitterManagerBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public SocialSyncLoader$$InjectAdapter() {
    // The null provide key means this binding supplies no instances, only member injection, and
    // false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.social.loaders.SocialSyncLoader", false, SocialSyncLoader.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SocialSyncLoader.class, getClass().getClassLoader());
    facebookManagerBinding = (Binding<IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", SocialSyncLoader.class, getClass().getClassLoader());
    twitterManagerBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", SocialSyncLoader.class, getClass().getClassLoader());
    // The members/ key asks for BaseLoader's member injector rather than an instance, and false
    // allows BaseLoader to have no injected fields.
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", SocialSyncLoader.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(facebookManagerBinding);
    injectMembersBindings.add(twitterManagerBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(SocialSyncLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mFbSdkManager = facebookManagerBinding.get();
    object.mTwitterSdkManager = twitterManagerBinding.get();
    // Runs the superclass injector on the same object, so BaseLoader's own injected fields are
    // filled as well.
    baseLoaderBinding.injectMembers(object);
  }
}
