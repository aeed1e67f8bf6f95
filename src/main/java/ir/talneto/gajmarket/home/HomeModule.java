/*
 * Declares a HomeFragment entry and binds HomePresenter to HomeContract.Presenter, both as
 * abstract methods.
 */
package ir.talneto.gajmarket.home;

public abstract class HomeModule {

    public abstract HomeFragment homeFragment();

    public abstract HomeContract.Presenter homePresenter(HomePresenter presenter);

}
