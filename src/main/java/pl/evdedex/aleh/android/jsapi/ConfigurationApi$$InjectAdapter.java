/*
 * Lets the Dagger 1 object graph build ConfigurationApi from the bound DeviceUtils and
 * ExternalIntentHandler, then inject the fields it inherits from JsApiService. attach resolves all
 * three bindings and must run before get or injectMembers.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The singleton flag is false, matching the class having no @Singleton annotation, so each get
    // call builds a new instance.
    super("pl.evdedex.aleh.android.jsapi.ConfigurationApi", "members/pl.evdedex.aleh.android.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.evdedex.aleh.android.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both constructor bindings go into the construction set and the supertype into the members
    // set.
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Arguments are passed in the constructor's parameter order, device utilities first. Inherited
    // members are injected only after construction.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }
}
