/*
 * Dagger member-injection binding for CustomVideoControls. attach asks the linker for the
 * SignalFactory binding, getDependencies reports it so the graph can check it, and injectMembers
 * writes the resolved instance into the view's field. attach must run before injectMembers,
 * because the binding field stays null until then.
 */
package pl.evdedex.aleh.android.content.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.aleh.android.signal.SignalFactory;

public final class CustomVideoControls$$InjectAdapter extends Binding<CustomVideoControls> implements MembersInjector<CustomVideoControls> {
  private Binding<SignalFactory> _signalFactory;

  public CustomVideoControls$$InjectAdapter() {
    // The null provide key and the members/ key make this binding inject fields only, never
    // construct instances.
    super(null, "members/pl.evdedex.aleh.android.content.overlays.CustomVideoControls", NOT_SINGLETON, CustomVideoControls.class);
  }

  @Override
  public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("pl.evdedex.aleh.android.signal.SignalFactory", CustomVideoControls.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
    dependencies.add(_signalFactory);
  }

  @Override
  public void injectMembers(CustomVideoControls object) {
    object._signalFactory = _signalFactory.get();
  }
}
