/*
 * Dagger injector for GajMarketApplication; Holder receives the Application instance, then build()
 * yields the component.
 */
package app.di;

import ir.talneto.gajmarket.views.application.GajMarketApplication;

public interface ApplicationComponent extends dagger.android.AndroidInjector<GajMarketApplication> {
    interface Holder {
        Holder application(android.app.Application application);

        ApplicationComponent build();
    }
}
