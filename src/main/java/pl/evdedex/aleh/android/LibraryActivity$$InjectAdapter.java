/*
 * Connects LibraryActivity to the Dagger object graph, and attach must run first. It looks up a
 * binding for each injected field by its type's name, plus a members binding for the
 * PurchasingActivity superclass. getDependencies reports those bindings so the graph can be
 * checked. injectMembers copies each binding's value into the activity's field of the same name,
 * then lets the superclass binding fill the inherited fields. get builds a new activity with the
 * no-argument constructor and injects it.
 */
package pl.evdedex.aleh.android;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.auth.AuthProgressDialogFactory;
import pl.evdedex.aleh.android.auth.AuthenticationHandlerFactory;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.purchasing.PurchasingActivity;
import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;
import pl.evdedex.aleh.android.utils.NetworkUtils;

/**
 * A {@code Binding<LibraryActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking {@code @Inject}-annotated members to the dependency graph.
 * <li>Retrieving {@code @Inject}-annotated members from the object graph.
 * <li>Satisfying the {@link MembersInjector} interface.
 * <ul>
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  /**
   * Each binding is null until attach runs; getDependencies and injectMembers assume attach has
   * already filled all nine.
   */
  private Binding<AssetUtils> _assetUtils;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  /**
   * Unlike the other eight, this binds the members key of the superclass, so it injects
   * PurchasingActivity's fields rather than supplying a value.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // The first key identifies LibraryActivity as an instance to provide, and the second, with the
    // members/ prefix, as a target of field injection. False marks it as not a singleton, so each
    // get call builds a new activity.
    super("pl.evdedex.aleh.android.LibraryActivity", "members/pl.evdedex.aleh.android.LibraryActivity", false, LibraryActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("pl.evdedex.aleh.android.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.evdedex.aleh.android.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("pl.evdedex.aleh.android.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("pl.evdedex.aleh.android.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.aleh.android.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.AssetUtils", LibraryActivity.class);
    // Requested with the members/ prefix and two extra flags, unlike the plain type keys above,
    // because it resolves an injector for inherited fields rather than a provided type.
    supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/pl.evdedex.aleh.android.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into the members set and none into the get set, since get uses no
    // constructor arguments and every dependency enters through field injection.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_authProgressDialogFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_assetUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<LibraryActivity>}.
   */
  @Override
  public LibraryActivity get() {
    LibraryActivity result = new LibraryActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<LibraryActivity>}.
   */
  @Override
  public void injectMembers(LibraryActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // Runs after the activity's own fields are set, so fields declared in PurchasingActivity are
    // filled last.
    supertype.injectMembers(object);
  }

}
