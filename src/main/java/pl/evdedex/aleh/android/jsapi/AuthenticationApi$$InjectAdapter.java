/*
 * Lets the Dagger 1 object graph build AuthenticationApi as a singleton. get passes the bound
 * AuthenticationProvider to the constructor and then injects the fields declared on JsApiService.
 * attach resolves both bindings and must run before get or injectMembers.
 */
package pl.evdedex.aleh.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.auth.AuthenticationProvider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    super("pl.evdedex.aleh.android.jsapi.AuthenticationApi", "members/pl.evdedex.aleh.android.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("pl.evdedex.aleh.android.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.aleh.android.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The provider goes into the construction set and the supertype into the members set, so the
    // graph can check both before use.
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    // Members are injected only after construction, so the constructor cannot rely on any
    // JsApiService field that injection fills.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }
}
