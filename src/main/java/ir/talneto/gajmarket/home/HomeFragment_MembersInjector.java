/*
 * Injects a HomeFragment's dependencies. It keeps one provider per dependency. On each
 * injectMembers call, it asks every provider for a value and stores that value in the fragment.
 */
package ir.talneto.gajmarket.home;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills mPresenter by direct assignment, so it must stay visible to this package; androidInjector
 * goes through dagger-android-support's generated injector.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<HomeContract.Presenter> mPresenterProvider;

    public static MembersInjector<HomeFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<HomeContract.Presenter> mPresenterProvider) {
        return new HomeFragment_MembersInjector(androidInjectorProvider, mPresenterProvider);
    }

    public HomeFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<HomeContract.Presenter> mPresenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(HomeFragment fragment) {
        // The base-class AndroidInjector is set before the presenter. Each injection asks the
        // presenter provider again, so the provider's scope decides whether fragments share one
        // presenter.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, this.androidInjectorProvider.get());
        injectMPresenter(fragment, this.mPresenterProvider.get());
    }

    /**
     * Static, so it can be called without an injector instance. It assigns the presenter as given,
     * with no null check.
     */
    public static void injectMPresenter(HomeFragment fragment, HomeContract.Presenter mPresenter) {
        fragment.mPresenter = mPresenter;
    }
}
