/*
 * Dagger members injector for DpsWebViewJavascriptInterface, whose constructor takes arguments, so
 * there is no provide key (null) and no get. attach looks up bindings for NavigationController,
 * ExternalIntentHandler and ThreadUtils by their class-name keys. injectMembers then copies one
 * instance from each binding into the matching field, so attach must run before it.
 */
package pl.evdedex.aleh.android.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
    private Binding<NavigationController> _navigationController;
    private Binding<ExternalIntentHandler> _externalIntentHandler;
    private Binding<ThreadUtils> _threadUtils;

    public DpsWebViewJavascriptInterface$$InjectAdapter() {
        super(null, "members/pl.evdedex.aleh.android.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void attach(Linker linker) {
        _navigationController = (Binding<NavigationController>) linker.requestBinding("pl.evdedex.aleh.android.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.evdedex.aleh.android.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("pl.evdedex.aleh.android.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are member-injection dependencies, since the target receives them only through
        // fields.
        injectMembersBindings.add(_navigationController);
        injectMembersBindings.add(_externalIntentHandler);
        injectMembersBindings.add(_threadUtils);
    }

    @Override
    public void injectMembers(DpsWebViewJavascriptInterface object) {
        // Direct assignment works because the target's fields are package-private and this adapter
        // is in the same package.
        object._navigationController = _navigationController.get();
        object._externalIntentHandler = _externalIntentHandler.get();
        object._threadUtils = _threadUtils.get();
    }

}
