/*
 * Lets Dagger create and fill in SignOut objects. attach looks up one binding for each of
 * SignOut's six injected fields, plus a members-only binding for its Operation superclass.
 * getDependencies reports those seven bindings to the graph. injectMembers copies each binding's
 * value into the matching package-visible field, then lets the superclass binding fill the
 * inherited fields. get builds a new SignOut and runs the same injection, so attach has to run
 * before either injectMembers or get, because every binding field starts out null.
 */
package pl.evdedex.aleh.android.library.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.entitlement.EntitlementService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.utils.NetworkUtils;

public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  /**
   * Each field holds the binding that attach resolves for the same-named field of SignOut.
   */
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<EntitlementService> _entitlementService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<SettingsService> _settingsService;
  private Binding<Operation> supertype;

  public SignOut$$InjectAdapter() {
    // The first key serves get and the second serves members-only injection; NOT_SINGLETON means
    // every get call returns a new instance.
    super("pl.evdedex.aleh.android.library.operation.SignOut", "members/pl.evdedex.aleh.android.library.operation.SignOut", NOT_SINGLETON, SignOut.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("pl.evdedex.aleh.android.auth.AuthenticationProvider", SignOut.class);
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("pl.evdedex.aleh.android.entitlement.EntitlementService", SignOut.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("pl.evdedex.aleh.android.library.model.LibraryModel", SignOut.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.NetworkUtils", SignOut.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("pl.evdedex.aleh.android.persistence.PersistenceManager", SignOut.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.aleh.android.configuration.SettingsService", SignOut.class);
    // Requests Operation's members-only key rather than a provider, because this binding is used
    // only to inject inherited fields into an existing SignOut.
    supertype = (Binding<Operation>) linker.requestBinding("members/pl.evdedex.aleh.android.library.operation.Operation", SignOut.class, false, true);
  }

  /**
   * Used internally to gather all dependencies of a given binding.
   */
  @Override public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
    // The superclass binding is reported too, so the graph checks Operation's dependencies along
    // with SignOut's own.
    dependencies.add(_authenticationProvider);
    dependencies.add(_entitlementService);
    dependencies.add(_libraryModel);
    dependencies.add(_networkUtils);
    dependencies.add(_persistenceManager);
    dependencies.add(_settingsService);
    dependencies.add(supertype);
  }

  /**
   * Injects the members of a given object according to the binding.
   */
  @Override public void injectMembers(SignOut object) {
    object._authenticationProvider = _authenticationProvider.get();
    object._entitlementService = _entitlementService.get();
    object._libraryModel = _libraryModel.get();
    object._networkUtils = _networkUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._settingsService = _settingsService.get();
    // Runs after SignOut's own fields are set and fills the fields declared in Operation on the
    // same object.
    supertype.injectMembers(object);
  }

  /**
   * Used internally to provide a value. This method will be called if
   * provider-is-required binding was requested, otherwise injectMembers will
   * be called on an instance.
   */
  @Override public SignOut get() {
    // The protected constructor is reachable because both classes share a package, and injection
    // fills every field before the object is returned.
    SignOut result = new SignOut();
    injectMembers(result);
    return result;
  }

}
