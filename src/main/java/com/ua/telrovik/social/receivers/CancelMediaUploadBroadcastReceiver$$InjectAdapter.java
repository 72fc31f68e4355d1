/*
 * Builds and injects CancelMediaUploadBroadcastReceiver for the injection graph. attach resolves
 * the VideoUtils and Ua bindings, and getDependencies reports them as member dependencies. get
 * creates a receiver with its no-argument constructor and then calls injectMembers, which copies
 * one instance from each binding into the receiver's fields. attach has to run before get or
 * injectMembers.
 */
package com.ua.telrovik.social.receivers;

import com.ua.telrovik.util.VideoUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for {@link CancelMediaUploadBroadcastReceiver}.
 */
public final class CancelMediaUploadBroadcastReceiver$$InjectAdapter extends Binding<CancelMediaUploadBroadcastReceiver>
        implements MembersInjector<CancelMediaUploadBroadcastReceiver>, Provider<CancelMediaUploadBroadcastReceiver> {
  private Binding<VideoUtils> videoUtilsBinding;
  private Binding<Ua> uaSdkBinding;

  public CancelMediaUploadBroadcastReceiver$$InjectAdapter() {
    // Unlike a members-only adapter, this passes a non-null provide key, so the graph can hand out
    // receiver instances through get.
    super("com.ua.telrovik.social.receivers.CancelMediaUploadBroadcastReceiver", "members/com.ua.telrovik.social.receivers.CancelMediaUploadBroadcastReceiver", false, CancelMediaUploadBroadcastReceiver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    videoUtilsBinding = (Binding<VideoUtils>) linker.requestBinding("com.ua.telrovik.util.VideoUtils", CancelMediaUploadBroadcastReceiver.class, getClass().getClassLoader());
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", CancelMediaUploadBroadcastReceiver.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(videoUtilsBinding);
    injectMembersBindings.add(uaSdkBinding);
  }

  @Override
  public CancelMediaUploadBroadcastReceiver get() {
    CancelMediaUploadBroadcastReceiver result = new CancelMediaUploadBroadcastReceiver();
    // Fields are filled before the receiver is returned, so callers of get never see them unset.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CancelMediaUploadBroadcastReceiver object) {
    object.videoUtils = videoUtilsBinding.get();
    object.mUaSdk = uaSdkBinding.get();
  }
}
