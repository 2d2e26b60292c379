/*
 * Lets the Dagger 1 object graph build AnalyticsApi as a singleton. attach looks up the
 * TrackerService binding and the members binding of JsApiService. get then constructs the object
 * from the tracker and fills the injected members it inherits. attach must run before get or
 * injectMembers, because both fields stay null until then.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.analytics.TrackerService;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The arguments are the provider key, the members key, the singleton flag (true here) and the
    // class that requires the bindings.
    super("pl.evdedex.aleh.android.jsapi.AnalyticsApi", "members/pl.evdedex.aleh.android.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("pl.evdedex.aleh.android.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }
}
