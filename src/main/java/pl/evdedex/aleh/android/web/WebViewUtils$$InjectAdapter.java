/*
 * Dagger binding that provides WebViewUtils as a singleton (the true flag passed to the Binding
 * constructor) and builds it with the no-argument constructor, since it has no injected members.
 */
package pl.evdedex.aleh.android.web;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

    public WebViewUtils$$InjectAdapter() {
        super("pl.evdedex.aleh.android.web.WebViewUtils", "members/pl.evdedex.aleh.android.web.WebViewUtils", true, WebViewUtils.class);
    }

    @Override
    public WebViewUtils get() {
        return new WebViewUtils();
    }



}
