/*
 * Fills the four injected fields of a cover grid view from Dagger's bindings. It has no provide
 * key, so the view is built by the layout system and injected afterwards. attach must resolve the
 * bindings before injectMembers reads them, and getDependencies lists all four as field-injection
 * dependencies. No parent binding is requested, so inherited fields are left alone.
 */
package pl.evdedex.aleh.android.library;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.utils.DeviceUtils;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // A null provide key means Dagger can only inject into an existing view, never construct one,
    // and false marks it as not a singleton.
    super(null, "members/pl.evdedex.aleh.android.library.CoverGridView", false, CoverGridView.class);
  }

  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.aleh.android.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("pl.evdedex.aleh.android.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.AssetUtils", CoverGridView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> injectables,
      Set<Binding<?>> dependencies) {
    dependencies.add(_deviceUtils);
    dependencies.add(_settingsService);
    dependencies.add(_libraryModel);
    dependencies.add(_assetUtils);
  }

  @Override public void injectMembers(CoverGridView object) {
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
