/*
 * Wires a reading mediator into Dagger's runtime. It has no provide key, so the object is built
 * elsewhere and only its fields are filled here. attach resolves one binding per injected service
 * plus the parent mediator's members binding. getDependencies reports all of them as
 * field-injection dependencies. injectMembers copies each binding's instance into the object and
 * then lets the parent's binding fill the inherited fields, so attach must run before
 * injectMembers.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
    implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key with a "members/" key makes this binding serve injection into existing
    // objects only, and false marks it as not a singleton.
    super(null, "members/pl.evdedex.aleh.android.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("pl.evdedex.aleh.android.jsapi.FolioDataApi", ReadingApiMediator.class);
    // Requested by its "members/" key, so only the parent's field injection is borrowed, never
    // construction of the parent type.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectables,
      Set<Binding<?>> dependencies) {
    dependencies.add(_transactionApi);
    dependencies.add(_dialogApi);
    dependencies.add(_deviceApi);
    dependencies.add(_configurationApi);
    dependencies.add(_analyticsApi);
    dependencies.add(_readingApi);
    dependencies.add(_folioDataApi);
    dependencies.add(supertype);
  }

  @Override public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // Inherited fields are filled last, after this class's seven fields.
    supertype.injectMembers(object);
  }

}
