/*
 * Supplies FolioViewGestureDetector instances to Dagger. attach looks up bindings for a Context
 * and a FolioViewGestureListener, getDependencies reports both to the graph, and get builds a
 * detector from their values. attach must run before get, because get reads the two binding
 * fields.
 */
package pl.evdedex.aleh.android.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FolioViewGestureDetector>} implementation which satisfies
 * Dagger's infrastructure requirements.
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector>
    implements Provider<FolioViewGestureDetector> {
  private Binding<Context> context;
  private Binding<FolioViewGestureListener> listener;

  public FolioViewGestureDetector$$InjectAdapter() {
    // The two keys name the provides binding and the members binding, and true marks this binding
    // as a singleton, matching the class's @Singleton annotation.
    super("pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureDetector", "members/pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureDetector", true, FolioViewGestureDetector.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FolioViewGestureDetector.class);
    listener = (Binding<FolioViewGestureListener>) linker.requestBinding("pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(listener);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override
  public FolioViewGestureDetector get() {
    // Nothing is cached here; each call constructs a new detector from whatever the two bindings
    // currently return.
    return new FolioViewGestureDetector(context.get(), listener.get());
  }
}
