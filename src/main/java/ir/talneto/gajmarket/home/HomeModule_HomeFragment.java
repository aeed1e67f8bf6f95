/*
 * Links HomeFragment to an injector factory. The subcomponent's Factory is an
 * AndroidInjector.Factory for HomeFragment, and bindAndroidInjectorFactory exposes it under the
 * wildcard factory type.
 */
package ir.talneto.gajmarket.home;

import dagger.android.AndroidInjector;

public abstract class HomeModule_HomeFragment {
    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private HomeModule_HomeFragment() {
    }

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeModule_HomeFragment.HomeFragmentSubcomponent.Factory factory);

    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        interface Factory extends AndroidInjector.Factory<HomeFragment>{}
    }
}
