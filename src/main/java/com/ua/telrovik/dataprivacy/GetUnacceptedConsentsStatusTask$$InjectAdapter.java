/*
 * Dagger binding that creates GetUnacceptedConsentsStatusTask and injects its activity Context and
 * the consents manager. It then delegates to the ExecutorTask members binding so that fields
 * declared on the superclass are injected too. attach must run before get or injectMembers, which
 * read the bindings it stores.
 */
package com.ua.telrovik.dataprivacy;

import android.content.Context;

import com.ua.telrovik.util.ExecutorTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetUnacceptedConsentsStatusTask$$InjectAdapter extends Binding<GetUnacceptedConsentsStatusTask> implements MembersInjector<GetUnacceptedConsentsStatusTask>, Provider<GetUnacceptedConsentsStatusTask> {
  private Binding<Context> contextAdapter;
  private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerAdapter;
  private Binding<ExecutorTask> executorTaskAdapter;

  public GetUnacceptedConsentsStatusTask$$InjectAdapter() {
    super("com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask", "members/com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask", false, GetUnacceptedConsentsStatusTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The ForActivity qualifier key gives the task an activity context, which the error dialog it
    // builds needs.
    contextAdapter = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", GetUnacceptedConsentsStatusTask.class, getClass().getClassLoader());
    dataPrivacyConsentsManagerAdapter = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", GetUnacceptedConsentsStatusTask.class, getClass().getClassLoader());
    // Requests the superclass's members-injection key rather than a provider key, with
    // mustHaveInjections set to false and library set to true. The binding therefore only injects
    // ExecutorTask's own fields into this object and does not create an instance.
    executorTaskAdapter = (Binding<ExecutorTask>) linker.requestBinding("members/com.ua.telrovik.util.ExecutorTask", GetUnacceptedConsentsStatusTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(contextAdapter);
    injectBindings.add(dataPrivacyConsentsManagerAdapter);
    injectBindings.add(executorTaskAdapter);
  }

  @Override
  public GetUnacceptedConsentsStatusTask get() {
    GetUnacceptedConsentsStatusTask result = new GetUnacceptedConsentsStatusTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetUnacceptedConsentsStatusTask object) {
    object.context = contextAdapter.get();
    object.dataPrivacyConsentsManager = dataPrivacyConsentsManagerAdapter.get();
    // The superclass's fields are injected into the same object after the subclass's own fields.
    executorTaskAdapter.injectMembers(object);
  }
}
