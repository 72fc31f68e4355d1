/*
 * Fills the three injected fields of a CommentsView. attach asks the linker for the EventBus,
 * PageManager and UserManager bindings by their key strings, getDependencies reports them as
 * members-injection dependencies, and injectFields copies an instance from each into the view.
 * attach must run before injectMembers or injectFields, because the binding fields stay null until
 * then.
 */
package com.ua.telrovik.ui.widget;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<CommentsView>} implementation which injects the
 * annotated fields of {@code com.ua.telrovik.ui.widget.CommentsView}:
 * <ul>
 * <li>{@code mEventBus}
 * <li>{@code mPageManager}
 * <li>{@code mUserManager}
 * </ul>
 */
public final class CommentsView$$InjectAdapter extends Binding<CommentsView>
    implements MembersInjector<CommentsView> {
  private Binding<EventBus> commentsViewAdapter;
  private Binding<PageManager> pageManagerAdapter;
  private Binding<UserManager> userManagerAdapter;

  @Override
  public void injectMembers(CommentsView member) {
    injectFields(member);
  }

  public CommentsView$$InjectAdapter() {
    // The null provide key and the members/ key mean this binding only fills the fields of an
    // existing view and never creates one; the false flag marks it as not a singleton.
    super(null, "members/com.ua.telrovik.ui.widget.CommentsView", false,
        CommentsView.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    commentsViewAdapter = (Binding<EventBus>) linker.requestBinding(
        "com.ua.telrovik.otto.EventBus", CommentsView.class, getClass().getClassLoader());
    pageManagerAdapter = (Binding<PageManager>) linker.requestBinding(
        "com.ua.zenvenix.page.PageManager", CommentsView.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding(
        "com.ua.zenvenix.user.UserManager", CommentsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commentsViewAdapter);
    injectMembersBindings.add(pageManagerAdapter);
    injectMembersBindings.add(userManagerAdapter);
  }

  public void injectFields(CommentsView object) {
    // The fields are package-private in CommentsView, so this class, in the same package, can
    // assign them directly.
    object.mEventBus = commentsViewAdapter.get();
    object.mPageManager = pageManagerAdapter.get();
    object.mUserManager = userManagerAdapter.get();
  }
}
