package pl.evdedex.aleh.android;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.analytics.TrackerServiceUtils;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.utils.PreferencesService;

/**
 * A {@code Binding<HtmlLibraryFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking {@code @Inject}-annotated members to the dependency graph.
 * <li>Retrieving {@code @Inject}-annotated members from the object graph.
 * <li>Satisfying the {@link MembersInjector} interface.
 * <ul>
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  /**
   * Keys requested in attach must equal these types' fully qualified names.
   */
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  /**
   * Provide key, then members key, then false so it is not a singleton.
   */
  public HtmlLibraryFragment$$InjectAdapter() {
    super("pl.evdedex.aleh.android.HtmlLibraryFragment", "members/pl.evdedex.aleh.android.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Renaming or moving a service class means updating its key string here.
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("pl.evdedex.aleh.android.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.aleh.android.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("pl.evdedex.aleh.android.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies. getBindings stays empty because the constructor
    // takes no arguments.
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_trackerServiceUtils);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<HtmlLibraryFragment>}.
   */
  @Override
  public HtmlLibraryFragment get() {
    // The constructor already injects from the application graph. injectMembers then assigns the
    // same fields again from these bindings.
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<HtmlLibraryFragment>}.
   */
  @Override
  public void injectMembers(HtmlLibraryFragment object) {
    // Direct assignment requires the target fields to stay non-private and in this package.
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
  }

}
