/*
 * Dagger members-injection binding for MentionTextView. attach asks the linker for the UserManager
 * and PageManager bindings and for the members binding of the widget TextView superclass.
 * getDependencies reports all three as members-injection dependencies. injectFields sets the two
 * fields and then runs the superclass injection. attach must run before injection, because the
 * three adapter fields stay null until then.
 */
package com.ua.telrovik.ui.widget;

import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing injection for members.
 */
public final class MentionTextView$$InjectAdapter extends Binding<MentionTextView> implements MembersInjector<MentionTextView> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<PageManager> pageManagerAdapter;
  private Binding<TextView> textViewAdapter;

  @Override
public void injectMembers(MentionTextView object) {
    injectFields(object);
  }

  public MentionTextView$$InjectAdapter() {
    // A null provide key with a members key means this binding only injects fields into an
    // existing object and is not a singleton.
    super(null, "members/com.ua.telrovik.ui.widget.MentionTextView", false, MentionTextView.class);
  }

  @Override
public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", MentionTextView.class, getClass().getClassLoader());
    pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", MentionTextView.class, getClass().getClassLoader());
    // The superclass binding is requested with mustHaveInjections false, so linking still works
    // when the superclass has no injected fields of its own.
    textViewAdapter = (Binding<TextView>) linker.requestBinding("members/com.ua.telrovik.ui.widget.TextView", MentionTextView.class, getClass().getClassLoader(), false, true);
  }

  @Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(pageManagerAdapter);
    injectMembersBindings.add(textViewAdapter);
  }

  public void injectFields(MentionTextView object) {
    object.userManager = userManagerAdapter.get();
    object.pageManager = pageManagerAdapter.get();
    // Superclass members are injected after this class's own fields.
    textViewAdapter.injectMembers(object);
  }
}
