/*
 * Dagger 1 members-injection binding for BaseFeedListItem, used to fill the fields of feed items
 * that construct themselves. attach resolves the activity story manager, user manager, toast,
 * event bus and analytics manager by key, plus the members binding of the ListItem superclass.
 * getDependencies reports all six. injectFields copies the five services into the item and then
 * hands it to the superclass binding. With a null provide key, the graph cannot construct items;
 * it can only complete ones created with new.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link BaseFeedListItem} that
 * handles injection.
 */
public final class BaseFeedListItem$$InjectAdapter
    extends Binding<BaseFeedListItem> implements MembersInjector<BaseFeedListItem> {

  /* Injected/provided fields */
  private Binding<ActivityStoryManager> activityStoryManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<Toast> toastBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;

  /* Fields from the superclass */
  private Binding<ListItem> listItemBinding;

  @Override
  public void injectMembers(BaseFeedListItem object) {
    injectFields(object);
  }

  public BaseFeedListItem$$InjectAdapter() {
    // Only the "members/" key is registered, and false marks the binding as not a singleton.
    super(null,
        "members/com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem",
        false,
        BaseFeedListItem.class);
  }

  @Override
  public void attach(Linker linker) {
    activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker
        .requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager",
            BaseFeedListItem.class,
            getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker
        .requestBinding("com.ua.zenvenix.user.UserManager",
            BaseFeedListItem.class,
            getClass().getClassLoader());
    toastBinding = (Binding<Toast>) linker
        .requestBinding("android.widget.Toast",
            BaseFeedListItem.class,
            getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker
        .requestBinding("com.ua.telrovik.otto.EventBus",
            BaseFeedListItem.class,
            getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker
        .requestBinding("com.ua.telrovik.analytic.AnalyticsManager",
            BaseFeedListItem.class,
            getClass().getClassLoader());
    // Requested by members key only, with a trailing false that lets linking succeed even if
    // ListItem declares no injected fields itself.
    listItemBinding = (Binding<ListItem>) linker
        .requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem",
            BaseFeedListItem.class,
            getClass().getClassLoader(),
            false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings,
      Set<Binding<?>> injectFields) {
    // Lists the same six bindings that attach requested, all as field dependencies, since the
    // abstract class has no constructor binding.
    injectFields.add(activityStoryManagerBinding);
    injectFields.add(userManagerBinding);
    injectFields.add(toastBinding);
    injectFields.add(eventBusBinding);
    injectFields.add(analyticsManagerBinding);
    injectFields.add(listItemBinding);
  }

  /**
   * Injects the fields of the given object, then those of its superclass.
   */
  public void injectFields(BaseFeedListItem object) {
    object.mActivityStoryManager = activityStoryManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    object.mToast = toastBinding.get();
    object.mEventBus = eventBusBinding.get();
    object.mAnalyticsManager = analyticsManagerBinding.get();
    // Inherited fields are filled after this class's own fields, through the ListItem members
    // binding resolved in attach.
    listItemBinding.injectMembers(object);
  }
}
