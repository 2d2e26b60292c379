/*
 * Lets the Dagger 1 object graph build DeviceApi as a singleton from the bound DeviceUtils,
 * NetworkUtils and PurchasingServiceFactory, then fill the fields it inherits from JsApiService.
 * attach resolves all four bindings and must run before get or injectMembers, which read them.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.purchasing.PurchasingServiceFactory;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.NetworkUtils;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    super("pl.evdedex.aleh.android.jsapi.DeviceApi", "members/pl.evdedex.aleh.android.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("pl.evdedex.aleh.android.purchasing.PurchasingServiceFactory", DeviceApi.class);
    // The supertype is requested by its members key, so only field injection of JsApiService is
    // linked, not a way to construct it.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // The three constructor dependencies are fetched in parameter order. Members are injected
    // after construction, so JsApiService fields are not yet set inside the constructor.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }
}
