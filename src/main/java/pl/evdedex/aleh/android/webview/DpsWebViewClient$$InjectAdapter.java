/*
 * Dagger binding that creates DpsWebViewClient and fills its NetworkUtils and NavigationController
 * fields. attach resolves both dependency bindings from the linker by their class-name keys and
 * must run before get or injectMembers, which read those bindings. get builds a fresh client with
 * the public constructor and then injects its members, so each call yields a new instance,
 * matching the false singleton flag.
 */
package pl.evdedex.aleh.android.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.utils.NetworkUtils;

public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
    private Binding<NetworkUtils> _networkUtils;
    private Binding<NavigationController> _navigationController;

    public DpsWebViewClient$$InjectAdapter() {
        super("pl.evdedex.aleh.android.webview.DpsWebViewClient", "members/pl.evdedex.aleh.android.webview.DpsWebViewClient", false, DpsWebViewClient.class);
    }

    @Override
    public void attach(Linker linker) {
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.NetworkUtils", DpsWebViewClient.class);
        _navigationController = (Binding<NavigationController>) linker.requestBinding("pl.evdedex.aleh.android.folioview.controller.NavigationController", DpsWebViewClient.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are reported as member-injection dependencies because they land in
        // fields, not constructor parameters.
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_navigationController);
    }

    @Override
    public DpsWebViewClient get() {
        DpsWebViewClient result = new DpsWebViewClient();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DpsWebViewClient object) {
        // Direct assignment works because the client's fields are package-private and this adapter
        // shares its package.
        object._networkUtils = _networkUtils.get();
        object._navigationController = _navigationController.get();
    }

}
