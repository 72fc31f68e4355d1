package com.ua.telrovik.social.activity;

import com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity;
import com.ua.zenvenix.recorder.RecorderManager;

/**
 * Provides Dagger a means to inject our dependencies.
 */
public final class CreatePostActivity$$InjectAdapter extends dagger.internal.Binding<CreatePostActivity> implements dagger.MembersInjector<CreatePostActivity>, javax.inject.Provider<CreatePostActivity> {

  private dagger.internal.Binding<com.ua.zenvenix.recorder.RecorderManager> recorderManagerAdapter;
  private dagger.internal.Binding<BaseAuthenticationActivity> baseAuthenticationAdapter;

  public CreatePostActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get() builds a new
    // activity.
    super("com.ua.telrovik.social.activity.CreatePostActivity", "members/com.ua.telrovik.social.activity.CreatePostActivity", false, CreatePostActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(dagger.internal.Linker linker) {
    recorderManagerAdapter = (dagger.internal.Binding<RecorderManager>)linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", CreatePostActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its inherited @Inject fields are filled
    // on this instance as well.
    baseAuthenticationAdapter = (dagger.internal.Binding<BaseAuthenticationActivity>)linker.requestBinding("members/com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity", CreatePostActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // Both dependencies are member injections. There is no constructor dependency, so getBindings
    // stays empty.
    injectMembersBindings.add(recorderManagerAdapter);
    injectMembersBindings.add(baseAuthenticationAdapter);
  }

  @Override
  public CreatePostActivity get() {
    CreatePostActivity result = new CreatePostActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreatePostActivity object) {
    // This class's own field is set first, then the superclass injects its fields.
    object.recorderManager = recorderManagerAdapter.get();
    baseAuthenticationAdapter.injectMembers(object);
  }

}
