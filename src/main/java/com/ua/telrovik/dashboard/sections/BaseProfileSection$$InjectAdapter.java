/*
 * Injects the analytics manager, a Toast and the event bus into a BaseProfileSection, then defers
 * to BaseAnimationSection's members binding for the fields its superclasses declare. attach
 * resolves all four bindings through the linker, and getDependencies exposes them as
 * members-injection dependencies. injectMembers reads each with get() and writes the fields
 * directly, which works because the adapter is in the section's package.
 */
package com.ua.telrovik.dashboard.sections;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseProfileSection$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<AnalyticsManager> mAnalyticsManager;
  private Binding<Toast> mToast;
  private Binding<EventBus> mEventBus;
  private Binding<BaseAnimationSection> mBaseAnimationSection;

  @Override public void injectMembers(Object o) {
    injectMembers((BaseProfileSection) o);
  }

  public BaseProfileSection$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.sections.BaseProfileSection", false, BaseProfileSection.class);
  }

  @Override public void attach(Linker linker) {
    // attach must finish before getDependencies or injectMembers is used; until then every binding
    // field is null.
    mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", BaseProfileSection.class, getClass().getClassLoader());
    mToast = (Binding<Toast>) linker.requestBinding("android.widget.Toast", BaseProfileSection.class, getClass().getClassLoader());
    mEventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseProfileSection.class, getClass().getClassLoader());
    mBaseAnimationSection = (Binding<BaseAnimationSection>) linker.requestBinding("members/com.ua.telrovik.dashboard.sections.BaseAnimationSection", BaseProfileSection.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsManager);
    injectMembersBindings.add(mToast);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mBaseAnimationSection);
  }

  /**
   * The section's own three fields are set first, and only then does the superclass binding run on
   * the same object.
   */
  public void injectMembers(BaseProfileSection section) {
    section.mAnalyticsManager = mAnalyticsManager.get();
    section.mToast = mToast.get();
    section.mEventBus = mEventBus.get();
    mBaseAnimationSection.injectMembers(section);
  }

}
