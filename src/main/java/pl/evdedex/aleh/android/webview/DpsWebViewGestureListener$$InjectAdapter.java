/*
 * Dagger members injector for DpsWebViewGestureListener, which has no injectable constructor,
 * hence the null provide key and no get. attach requests the TrackerService binding and a
 * members-only binding for the superclass SimpleOnGestureListener. injectMembers sets
 * _trackerService and then lets the supertype binding inject any fields declared in the
 * superclass. attach must run before injectMembers.
 */
package pl.evdedex.aleh.android.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.folioview.gesture.OnGestureListener;

public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
    private Binding<TrackerService> _trackerService;
    private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

    public DpsWebViewGestureListener$$InjectAdapter() {
        super(null, "members/pl.evdedex.aleh.android.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
    }

    @Override
    public void attach(Linker linker) {
        _trackerService = (Binding<TrackerService>) linker.requestBinding("pl.evdedex.aleh.android.analytics.TrackerService", DpsWebViewGestureListener.class);
        // The members/ key asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/pl.evdedex.aleh.android.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_trackerService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DpsWebViewGestureListener object) {
        object._trackerService = _trackerService.get();
        // The superclass's fields are injected after the subclass's own field.
        supertype.injectMembers(object);
    }

}
