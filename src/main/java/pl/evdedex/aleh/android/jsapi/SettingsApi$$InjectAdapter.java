/*
 * Lets Dagger both build and field-inject a settings service. get constructs it with the resolved
 * tracker service and then runs injectMembers. Because this class has no injected fields of its
 * own, injectMembers only forwards to the parent service's members binding.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.analytics.TrackerService;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements Provider<SettingsApi>, MembersInjector<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    super("pl.evdedex.aleh.android.jsapi.SettingsApi", "members/pl.evdedex.aleh.android.jsapi.SettingsApi", false, SettingsApi.class);
  }

  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("pl.evdedex.aleh.android.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  /**
   * The tracker binding goes in the first set because the constructor needs it, and the parent
   * binding goes in the second because only injectMembers uses it.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }

}
