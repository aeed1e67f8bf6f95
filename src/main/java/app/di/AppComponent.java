/*
 * Builds the app's dependency graph with Dagger and fills the injectable fields of Android
 * activities, fragments and dialogs. The AppComponent constructor turns module instances into
 * app-wide providers, each memoized with DoubleCheck, and many of them combine a primary and a
 * fallback source into one composite. activityInjector() maps screen classes to factory providers,
 * and DispatchingAndroidInjector uses that map to pick a factory. The factory's create builds a
 * per-screen subcomponent Impl that memoizes presenters from the app-wide providers, and the
 * Impl's inject writes the screen's Android injector and presenter fields. Screens with child
 * fragments or dialogs build their own larger map, and their child Impls read the parent's
 * memoized presenters, so a child and its host share instances.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.HomeFragment_MembersInjector;
import ir.talneto.gajmarket.home.HomeModule_HomeFragment;
import ir.talneto.gajmarket.home.HomePresenter;
import ir.talneto.gajmarket.home.HomePresenter_Factory;
import ir.talneto.gajmarket.home.HomeRepositoryModule;
import ir.talneto.gajmarket.home.HomeRepositoryModule_ProvideHomeLocalDataSourceFactory;
import ir.talneto.gajmarket.home.HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory;
import ir.talneto.gajmarket.home.datasource.HomeDataSource;
import ir.talneto.gajmarket.home.datasource.HomeRepository;
import ir.talneto.gajmarket.home.datasource.HomeRepository_Factory;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.product.extensions.product_comments.ProductCommentActivity;
import ir.talneto.gajmarket.product.extensions.product_features.ProductFeaturesActivity;
import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;
import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.views.application.GajMarketApplication;

import java.util.Collections;
import java.util.Map;

import app.login.LoginFragment;
import app.login.LoginRepositoryFactory;
import app.login.LoginModule;
import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.login.LoginPresenterImpl;
import app.login.LoginRemoteFactory;
import app.account.profile.contract.ProfileContract;
import app.account.profile.contract.ProfileRepository;
import app.account.profile.contract.ProfileRepositoryFactory;
import app.account.information.edit.mvp.EditUserInformationRepositoryFactory;
import app.account.information.edit.mvp.EditUserInformationModule;
import app.account.information.edit.mvp.EditUserInformationPresenter;
import app.account.information.edit.mvp.EditUserInformationPresenterFactory;
import app.account.information.edit.mvp.EditUserInformationPresenterImpl;
import app.account.edit.contract.EditUserInfoContract;
import app.account.edit.contract.EditUserInfoForwarder;
import app.account.edit.contract.EditUserInfoForwarderFactory;
import account.password.ChangePasswordModule;
import account.password.ChangePasswordPresenter;
import account.password.PresenterProvider;
import account.password.RemoteServiceProvider;
import password.service.ForwardingPasswordDataSource;
import password.service.ForwardingDataSourceProvider;
import password.service.PasswordDataSource;
import app.favorite.ui.FavoriteModule;
import app.favorite.service.FavoriteServiceFactory;
import app.favorite.ui.FavoritesFragment;
import app.favorite.ui.FavoritesPresenter;
import app.favorite.ui.FavoritesPresenterFactory;
import app.favorite.ui.FavoritesPresenterImpl;
import app.favorite.service.FavoriteService;
import app.favorite.service.FavoriteServiceImpl;
import app.favorite.ui.FavoriteModuleFactory;
import account.forgetpassword.ForgetPasswordFragment;
import account.forgetpassword.ForgetPasswordModule;
import account.forgetpassword.AuthRemoteDataSource;
import account.forgetpassword.ForgetPasswordPresenterImpl_Factory;
import account.forgetpassword.ForgetPasswordPresenterImpl;
import account.forgetpassword.ForgetPasswordModule_ProvideRemoteFactory;
import account.forgetpassword.repository.ForgetPasswordRepository;
import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;
import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate_Factory;
import app.forgetpassword.smsverify.SmsVerifyPresenter;
import app.forgetpassword.smsverify.SmsVerifyPresenterProvider;
import app.forgetpassword.smsverify.SmsVerifyPresenterImpl;
import app.forgetpassword.resetpassword.ResetPasswordModuleProvider;
import app.forgetpassword.resetpassword.ResetPasswordModule;
import app.forgetpassword.resetpassword.ResetPasswordPresenter;
import app.forgetpassword.resetpassword.ResetPasswordPresenterProvider;
import app.forgetpassword.resetpassword.ResetPasswordPresenterImpl;
import app.account.passwordreset.DelegatingPasswordResetUseCase;
import app.account.passwordreset.PasswordResetUseCaseProvider;
import app.account.passwordreset.PasswordResetUseCase;
import app.account.orders.OrdersModuleProvider;
import app.account.orders.OrdersFragment;
import app.account.orders.OrdersModule;
import app.account.orders.OrdersPresenter;
import app.account.orders.OrdersPresenterProvider;
import app.account.orders.OrdersPresenterImpl;
import app.orders.api.OrderRepository;
import app.orders.api.OrderRepositoryDelegate;
import app.account.pages.orders.data.OrderRepositoryDelegateFactory;
import app.login.presenter.OrderDetailsFragment;
import app.login.presenter.OrderDetailsPresenter;
import app.login.presenter.LoginPresenterProvider;
import app.profile.view.ProfileRepositoryProvider;
import app.profile.view.ProfileFragment;
import app.profile.view.ProfileModule;
import app.profile.view.ProfilePresenter;
import app.account.logout.LogoutInteractor;
import app.account.logout.LogoutInteractorDelegate;
import app.account.register.RegisterFragment;
import app.account.register.RegisterPresenter;
import app.account.register.RegisterPresenterProvider;
import app.account.register.RegisterPresenterImpl;
import app.address.controller.AddressListPresenter;
import app.address.controller.AddressListPresenterProvider;
import app.address.controller.AddressModule;
import app.address.controller.AddressModuleProvider;
import app.address.list.AddressLoader;
import app.address.list.AddressLoaderProvider;
import app.address.list.remote.AddressRemoteModule;
import address.form.AddressFormPresenter;
import address.form.AddressFormPresenterFactory;
import address.form.AddressModuleFactory;
import app.address.save.AddressSaver;
import app.address.save.AddressSaverProvider;
import app.state.selector.StateModelProvider;
import app.state.selector.StateSelectorDialog;
import app.state.selector.StateSelectorModule;
import app.state.selector.StateSelectorPresenter;
import app.address.contract.AddressContract;
import app.address.contract.ContractDelegate;
import app.address.contract.ContractDelegateProvider;
import app.basket.fragment.BasketFragment;
import app.basket.fragment.CartPresenter;
import app.basket.fragment.LocalCartContractProvider;
import app.basket.fragment.RemoteCartContractProvider;
import app.basket.fragment.CartModule;
import app.basket.fragment.CartPresenterFactory;
import app.basket.fragment.CartPresenterImpl;
import app.basket.ui.BasketContainerFragment;
import app.basket.address.AddressPresenter;
import app.basket.address.BasketAddressFragment;
import app.basket.address.BasketAddressPresenterFactory;
import app.basket.address.BasketAddressPresenter;
import app.basket.address.AddressInteractorProvider;
import app.basket.shipping.ShippingRepository;
import app.basket.shipping.ShippingRepositoryWrapper;
import app.basket.shipping.ShippingRepositoryProvider;
import app.basket.payment.BasketPaymentFragment;
import app.basket.payment.PaymentApiImplFactory;
import app.basket.payment.PaymentPresenter;
import app.basket.payment.PaymentPresenterFactory;
import app.basket.payment.PaymentPresenterImpl;
import basket.payment.data.PaymentApi;
import basket.payment.data.PaymentApiDelegate;
import basket.payment.data.PaymentApiDelegateFactory;
import app.basket.cart.CartContract;
import app.basket.cart.CartContractDelegate;
import app.basket.cart.CartContractProvider;
import app.payment.result.ResultModelProvider;
import app.payment.result.PaymentResultFragment;
import app.payment.result.ResultPresenter;
import app.payment.result.ResultPresenterProvider;
import app.payment.result.ResultPresenterImpl;
import app.order.request.OrderRequester;
import app.order.request.OrderRequesterDelegate;
import app.order.request.OrderRequesterProvider;
import app.categories.menu.CategoriesFragment;
import app.categories.menu.CategoriesModule;
import app.categories.menu.CategoriesPresenterFactory;
import app.categories.menu.CategoriesPresenterImpl;
import app.categories.menu.RepositoryProvider;
import app.categories.menu.DataSourceProvider;
import app.categories.topmenu.FallbackTopMenuSource;
import app.categories.topmenu.FallbackTopMenuSourceProvider;
import app.categories.topmenu.TopMenuSource;
import app.categories.subcategory.SubCategoryFragment;
import app.categories.subcategory.SubCategoryPresenterFactory;
import app.categories.subcategory.SubCategoryPresenterImpl;
import app.subcategory.loader.SubCategoryLoader;
import app.subcategory.loader.SubCategoryModuleProvider;
import app.subcategory.loader.SubCategoryLoaderWrapper;
import app.subcategory.loader.SubCategoryLoaderProvider;
import app.subcategory.loader.SubCategoryModule;
import app.main.AuthModule;
import app.main.DataSourceFactory;
import app.main.ResponseFactory;
import app.cart.count.CartCountDelegate;
import app.cart.count.CartCountFactory;
import app.cart.count.CartCountSource;
import app.product.listeners.CommentsModuleFactory;
import app.product.listeners.VariantsModuleFactory;
import app.product.listeners.ProductDetailPresenter;
import app.product.listeners.ProductPresenterFactory;
import app.product.listeners.ProductFragment;
import app.product.listeners.ProductModule;
import app.product.remote.ProductApi;
import app.product.remote.ProductApiRetryWrapper;
import app.product.remote.ProductApiProvider;
import product.about.ui.ProductAboutFragment;
import app.product.addcomment.AddCommentPresenter;
import app.product.addcomment.AddCommentPresenterFactory;
import app.product.preview.pdf.PreviewRemoteProvider;
import app.product.preview.pdf.PdfPreviewPresenter;
import app.product.preview.pdf.PdfPreviewPresenterImpl;
import app.product.preview.pdf.PreviewModule;
import app.product.preview.pdf.download.DownloaderDecorator;
import app.product.preview.pdf.download.DownloaderProvider;
import app.product.preview.pdf.download.FileDownloader;
import app.home.presenter.StubRepositoryProvider;
import app.home.presenter.ManufacturerPresenter;
import app.home.presenter.ManufacturerPresenterProvider;
import app.home.presenter.PresenterModule;
import app.home.presenter.RemoteRepositoryProvider;
import app.home.presenter.ResultListFragment;
import app.home.repository.FallbackRepository;
import app.home.repository.FallbackRepositoryProvider;
import app.home.repository.Repository;
import app.search.SearchFragment;
import app.search.SearchHistoryFactory;
import app.search.SearchModule;
import app.search.SearchPresenter;
import app.search.SearchSuggestionsFactory;
import app.search.data.CompositeSearchRepository;
import app.search.data.SearchRepositoryFactory;
import app.search.data.SearchRepository;
import app.splash.view.SplashModule;
import app.splash.view.SplashPresenter;
import app.splash.view.SplashPresenterFactory;
import app.splash.view.SplashModuleFactory;
import app.version.repository.DelegatingVersionRepository;
import app.version.repository.VersionRepositoryProvider;
import app.version.repository.VersionRepository;

/**
 * Raw Map and Provider types and unchecked casts run through the whole class. Every injector map
 * is built raw, and most memoized presenter providers are made by casting an Impl factory to a raw
 * Provider, so these warnings are silenced for the component as a whole.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent implements ApplicationComponent {
  // The seventeen factory-provider fields that start here are each built with this component and
  // become the values of activityInjector's map. They are field initializers, so they run before
  // the constructor body and already exist while the app-wide providers further down are still
  // null. This first one is stored under ProductAboutFragment.class, although its name says
  // activity.
  public Provider<Object> activityInjectorProvider = new ProductAboutInjectorProvider(this);

  // Stored under SplashActivity.class; the factory it leads to builds a SplashSubcomponentImpl
  // that memoizes the splash presenter.
  public Provider<Object> splashSubcomponentBuilderProvider = new SplashInjectorProvider(this);

  // Stored under MainActivity.class; MainActivity's injector is the largest in the class, with
  // fifteen fragment children of its own.
  public Provider<Object> mainSubcomponentBuilderProvider = new MainInjectorProvider(this);

  public Provider<Object> filterSubcomponentBuilderProvider = new FilterInjectorProvider(this);

  public Provider<Object> productFeaturesSubcomponentBuilderProvider = new ProductFeaturesInjectorProvider(this);

  public Provider<Object> productCommentSubcomponentBuilderProvider = new ProductCommentInjectorProvider(this);

  public Provider<Object> addCommentSubcomponentBuilderProvider = new AddCommentInjectorProvider(this);

  public Provider<Object> addressSubcomponentBuilderProvider = new AddressInjectorProvider(this);

  // Keyed by a fragment class but listed among the activity entries, and every subcomponent map
  // copies it, so any dispatcher built in this class can create a basket container injector.
  public Provider<Object> basketContainerSubcomponentBuilderProvider = new BasketContainerInjectorProvider(this);

  public Provider<Object> loginRegisterSubcomponentBuilderProvider = new LoginRegisterInjectorProvider(this);

  public Provider<Object> userInformationSubcomponentBuilderProvider = new UserInformationInjectorProvider(this);

  public Provider<Object> addressAddEditSubcomponentBuilderProvider = new AddressAddEditInjectorProvider(this);

  public Provider<Object> changePasswordSubcomponentBuilderProvider = new ChangePasswordInjectorProvider(this);

  public Provider<Object> editUserInformationSubcomponentBuilderProvider = new EditUserInformationInjectorProvider(this);

  public Provider<Object> smsVerifySubcomponentBuilderProvider = new SmsVerifyInjectorProvider(this);

  public Provider<Object> resetPasswordSubcomponentBuilderProvider = new ResetPasswordInjectorProvider(this);

  // Last of the seventeen application-level factory providers; every subcomponent map repeats all
  // seventeen before adding its own children.
  public Provider<Object> productPreviewSubcomponentBuilderProvider = new ProductPreviewInjectorProvider(this);

  // From here on the fields are app-wide providers. The constructor assigns each one once, wrapped
  // in DoubleCheck, so every subcomponent that reads them shares one instance per AppComponent.
  // Until the constructor body assigns them they are null.
  public Provider<VersionRepository> versionRepositoryProvider;

  // Primary cart-count source, made by ResponseFactory from the auth module; it is one of the two
  // inputs that CartCountFactory receives.
  public Provider<CartCountSource> cartCountPrimaryProvider;

  public Provider<CartCountSource> cartCountFallbackProvider;

  // Combines the primary and fallback cart-count sources; MainSubcomponentImpl builds
  // MainActivity's presenter on this provider, so every main screen in one component reads the
  // same delegate.
  public Provider<CartCountDelegate> cartCountDelegateProvider;

  public Provider<HomeDataSource> homeRemoteDataSourceProvider;

  public Provider<HomeDataSource> homeLocalDataSourceProvider;

  // Built by HomeRepository_Factory from the remote and local home data sources; HomePresenter in
  // MainSubcomponentImpl reads it.
  public Provider<HomeRepository> homeRepositoryProvider;

  public Provider<TopMenuSource> topMenuPrimaryProvider;

  public Provider<TopMenuSource> topMenuFallbackProvider;

  // Pairs the primary and fallback top-menu sources; CategoriesPresenterFactory in
  // MainSubcomponentImpl takes it.
  public Provider<FallbackTopMenuSource> fallbackTopMenuSourceProvider;

  // Primary Repository from RemoteRepositoryProvider; the next field holds the one from
  // StubRepositoryProvider, and fallbackRepositoryProvider combines both for the manufacturer
  // presenter that ResultListFragment receives.
  public Provider<Repository> aardvarkPrimaryRepositoryProvider;

  public Provider<Repository> aardvarkFallbackRepositoryProvider;

  public Provider<FallbackRepository> fallbackRepositoryProvider;

  public Provider<CartContract> cartContractPrimaryProvider;

  public Provider<CartContract> cartContractFallbackProvider;

  // Cart contract delegate over a remote primary and a local fallback; the memoized CartPresenter
  // given to BasketFragment is built on it.
  public Provider<CartContractDelegate> cartContractDelegateProvider;

  public Provider<SearchRepository> searchSuggestionsProvider;

  public Provider<SearchRepository> searchHistoryProvider;

  // Composite of the suggestions and history repositories, consumed by the search presenter in
  // MainSubcomponentImpl.
  public Provider<CompositeSearchRepository> searchRepositoryProvider;

  public Provider<ProfileContract> remoteProfileContractProvider;

  public Provider<ProfileContract> localProfileContractProvider;

  // Profile repository over a remote and a local ProfileContract, both made by login-module
  // factories. The login and register presenters in the UserInformation, LoginRegister and Main
  // subcomponents all read this one provider, so they share a single repository.
  public Provider<ProfileRepository> profileRepositoryProvider;

  public Provider<ForgetPasswordRepository> forgetPasswordRemoteProvider;

  // Forget-password repository delegate over the remote repository; the SMS verify presenter and
  // every ForgetPasswordPresenterImpl factory read it.
  public Provider<ForgetPasswordRepositoryDelegate> forgetPasswordRepositoryDelegateProvider;

  // Read only inside the ProfileFragment inject methods, not in any subcomponent constructor, so
  // the memoized LogoutInteractor is first created when a profile screen is injected.
  public Provider<LogoutInteractor> logoutInteractorProvider;

  public Provider<ProductApi> productApiPrimaryProvider;

  public Provider<ProductApi> productApiFallbackProvider;

  // Product API with a primary and a fallback source; the add-comment, product comment, product
  // features and main subcomponents all build their presenters on it.
  public Provider<ProductApiRetryWrapper> productApiRetryProvider;

  // App-wide FavoriteService from FavoriteModuleFactory; the favorites factory in
  // MainSubcomponentImpl wraps it.
  public Provider<FavoriteService> favoriteServiceProvider;

  // Orders repository from the orders module; MainSubcomponentImpl wraps it in a delegate that
  // both the orders and the order-details presenters use.
  public Provider<OrderRepository> ordersRepositoryProvider;

  // Holds the OrderRequester memoized from ResultModelProvider.Holder.INSTANCE;
  // orderRequesterProvider wraps it in a delegate.
  public Provider<OrderRequester> resultModelInstanceProvider;

  public Provider<OrderRequesterDelegate> orderRequesterProvider;

  public Provider<SubCategoryLoader> subCategoryLoaderPrimaryProvider;

  // Sub-category loader wrapper over the single loader from SubCategoryModule; the sub-category
  // presenter in MainSubcomponentImpl reads it.
  public Provider<SubCategoryLoaderWrapper> subCategoryLoaderProvider;

  public Provider<AddressRemoteModule> addressRemoteModuleProvider;

  // Address loader built on the address remote module; the address list presenter and the basket
  // address presenter both read it, so they share one loader.
  public Provider<AddressLoader> addressLoaderProvider;

  public Provider<ShippingRepository> addressInteractorProvider;

  // Shipping repository wrapper around the ShippingRepository held in addressInteractorProvider;
  // the basket address presenter reads it together with the address loader.
  public Provider<ShippingRepositoryWrapper> shippingRepositoryProvider;

  public Provider<PaymentApi> paymentApiInstanceProvider;

  // Payment API delegate around the PaymentApi memoized from
  // PaymentApiImplFactory.SingletonHolder.instance; the basket payment presenter is built on it.
  public Provider<PaymentApiDelegate> paymentApiDelegateProvider;

  // Address saver from the address.form module, passed in as editAddressModuleParam rather than
  // the list-side AddressModule; AddressAddEditSubcomponentImpl wraps it for the form presenter.
  public Provider<AddressSaver> addressSaverProvider;

  // AddressContract from the state selector module; both StateSelectorDialog hosts build their
  // ContractDelegate on this one provider.
  public Provider<AddressContract> addressContractProvider;

  // PasswordDataSource from the change-password module; ChangePasswordSubcomponentImpl puts a
  // forwarding data source in front of it.
  public Provider<PasswordDataSource> passwordDataSourceProvider;

  // EditUserInfoContract from the edit-information module; EditUserInformationSubcomponentImpl
  // wraps it in a forwarder.
  public Provider<EditUserInfoContract> editUserInfoContractProvider;

  // PasswordResetUseCase from the reset-password module; ResetPasswordSubcomponentImpl wraps it in
  // a delegating use case.
  public Provider<PasswordResetUseCase> passwordResetUseCaseProvider;

  // Holds the FileDownloader made by PreviewRemoteProvider; ProductPreviewSubcomponentImpl wraps
  // it in a DownloaderDecorator provider.
  public Provider<FileDownloader> productPreviewPresenterProvider;

  // The trailing marker argument is never read; callers pass null.
  public AppComponent(
      SplashModule splashModuleParam,
      AuthModule authModuleParam,
      HomeRepositoryModule homeRepositoryModuleParam,
      CategoriesModule categoriesModuleParam,
      PresenterModule presenterModuleParam,
      CartModule basketModuleParam,
      SearchModule searchModuleParam,
      LoginModule loginModuleParam,
      ProfileModule profileModuleParam,
      EditUserInformationModule editUserInformationModuleParam,
      ProductModule productModuleParam,
      AddressModule addressModuleParam,
      address.form.AddressModule editAddressModuleParam,
      OrdersModule ordersModuleParam,
      FavoriteModule favoriteModuleParam,
      ChangePasswordModule changePasswordModuleParam,
      ResetPasswordModule resetPasswordModuleParam,
      StateSelectorModule stateSelectorModuleParam,
      ForgetPasswordModule forgetPasswordModuleParam,
      PreviewModule previewModuleParam,
      SubCategoryModule mainModuleParam,
      Application applicationParam,
      ProductAboutInjectorProvider marker) {
    // The order of assignment matters: each composite reads fields set by earlier statements, so a
    // combining line moved above its inputs would wrap null providers. Every result is memoized
    // with DoubleCheck, which calls the wrapped factory at most once and returns that first
    // instance on every later get(), with locking so concurrent first calls still yield one
    // instance.
    this.versionRepositoryProvider =
        DoubleCheck.provider(new SplashModuleFactory(splashModuleParam));
    // Both cart-count sources come from the same authModuleParam instance, through ResponseFactory
    // and DataSourceFactory respectively.
    this.cartCountPrimaryProvider =
        DoubleCheck.provider(new ResponseFactory(authModuleParam));
    this.cartCountFallbackProvider = DoubleCheck.provider(new DataSourceFactory(authModuleParam));
    // CartCountFactory receives the two memoized providers rather than instances; nothing is
    // fetched from them at this point.
    this.cartCountDelegateProvider =
        DoubleCheck.provider(
            new CartCountFactory(this.cartCountPrimaryProvider, this.cartCountFallbackProvider));
    // The HomeRepositoryModule factories are obtained through static create methods, while most
    // other modules here are wrapped with constructors; both forms give a Provider that
    // DoubleCheck memoizes.
    this.homeRemoteDataSourceProvider =
        DoubleCheck.provider(
            HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory.create(
                homeRepositoryModuleParam));
    this.homeLocalDataSourceProvider =
        DoubleCheck.provider(
            HomeRepositoryModule_ProvideHomeLocalDataSourceFactory.create(
                homeRepositoryModuleParam));
    // Inside AppComponent's own constructor the unqualified names still mean these fields, so the
    // two data-source fields must be assigned before this line.
    this.homeRepositoryProvider =
        DoubleCheck.provider(
            HomeRepository_Factory.create(
                homeRemoteDataSourceProvider, homeLocalDataSourceProvider));
    this.topMenuPrimaryProvider =
        DoubleCheck.provider(new DataSourceProvider(categoriesModuleParam));
    this.topMenuFallbackProvider =
        DoubleCheck.provider(new RepositoryProvider(categoriesModuleParam));
    // The primary and fallback top-menu sources come from the same categories module, through
    // DataSourceProvider and RepositoryProvider respectively.
    this.fallbackTopMenuSourceProvider =
        DoubleCheck.provider(
            new FallbackTopMenuSourceProvider(
                topMenuPrimaryProvider, topMenuFallbackProvider));
    this.aardvarkPrimaryRepositoryProvider =
        DoubleCheck.provider(new RemoteRepositoryProvider(presenterModuleParam));
    this.aardvarkFallbackRepositoryProvider =
        DoubleCheck.provider(new StubRepositoryProvider(presenterModuleParam));
    // Same primary-then-fallback shape as the top-menu source: the remote repository first, the
    // stub repository second.
    this.fallbackRepositoryProvider =
        DoubleCheck.provider(
            new FallbackRepositoryProvider(
                aardvarkPrimaryRepositoryProvider, aardvarkFallbackRepositoryProvider));
    this.cartContractPrimaryProvider =
        DoubleCheck.provider(new RemoteCartContractProvider(basketModuleParam));
    this.cartContractFallbackProvider =
        DoubleCheck.provider(new LocalCartContractProvider(basketModuleParam));
    // Remote cart contract first, local second; both come from the same basket module instance.
    this.cartContractDelegateProvider =
        DoubleCheck.provider(
            new CartContractProvider(
                cartContractPrimaryProvider, cartContractFallbackProvider));
    this.searchSuggestionsProvider =
        DoubleCheck.provider(new SearchSuggestionsFactory(searchModuleParam));
    this.searchHistoryProvider =
        DoubleCheck.provider(new SearchHistoryFactory(searchModuleParam));
    // Suggestions provider first, history provider second, both from searchModuleParam.
    this.searchRepositoryProvider =
        DoubleCheck.provider(
            new SearchRepositoryFactory(searchSuggestionsProvider, searchHistoryProvider));
    this.remoteProfileContractProvider =
        DoubleCheck.provider(new LoginRemoteFactory(loginModuleParam));
    this.localProfileContractProvider =
        DoubleCheck.provider(new LoginRepositoryFactory(loginModuleParam));
    // LoginRemoteFactory supplies the remote contract and LoginRepositoryFactory the local one;
    // ProfileRepositoryFactory receives them in that order, remote first.
    this.profileRepositoryProvider =
        DoubleCheck.provider(
            new ProfileRepositoryFactory(
                remoteProfileContractProvider, localProfileContractProvider));
    this.forgetPasswordRemoteProvider =
        DoubleCheck.provider(
            new ForgetPasswordModule_ProvideRemoteFactory(forgetPasswordModuleParam));
    // The delegate factory receives the memoized remote provider, so every forget-password
    // presenter in the app sits on one remote repository.
    this.forgetPasswordRepositoryDelegateProvider =
        DoubleCheck.provider(new ForgetPasswordRepositoryDelegate_Factory(forgetPasswordRemoteProvider));
    // Binds LogoutInteractor from the profile module through ProfileRepositoryProvider; the inject
    // methods read it by this type.
    this.logoutInteractorProvider =
        DoubleCheck.provider(new ProfileRepositoryProvider(profileModuleParam));
    this.productApiPrimaryProvider =
        DoubleCheck.provider(new VariantsModuleFactory(productModuleParam));
    this.productApiFallbackProvider =
        DoubleCheck.provider(new CommentsModuleFactory(productModuleParam));
    // VariantsModuleFactory gives the primary product API and CommentsModuleFactory the fallback,
    // both over productModuleParam; ProductApiProvider combines them into the retry wrapper.
    this.productApiRetryProvider =
        DoubleCheck.provider(
            new ProductApiProvider(productApiPrimaryProvider, productApiFallbackProvider));
    // The raw cast drops the factory's own type argument so the result can be stored as
    // Provider<FavoriteService>; a mismatch would surface as a ClassCastException only where a
    // caller uses the value as a FavoriteService.
    this.favoriteServiceProvider =
        DoubleCheck.provider((Provider) new FavoriteModuleFactory(favoriteModuleParam));
    this.ordersRepositoryProvider =
        DoubleCheck.provider(new OrdersModuleProvider(ordersModuleParam));
    // Holder.INSTANCE is a static factory, but memoization happens in this DoubleCheck wrapper, so
    // each AppComponent keeps the first value its own wrapper obtained.
    this.resultModelInstanceProvider =
        DoubleCheck.provider(ResultModelProvider.Holder.INSTANCE);
    // This is the app-wide OrderRequesterDelegate that ResultPresenterProvider takes in
    // MainSubcomponentImpl.
    this.orderRequesterProvider =
        DoubleCheck.provider(new OrderRequesterProvider(resultModelInstanceProvider));
    // The SubCategoryModule instance arrives as mainModuleParam; SubCategoryLoaderProvider wraps
    // its loader in the next statement.
    this.subCategoryLoaderPrimaryProvider =
        DoubleCheck.provider(new SubCategoryModuleProvider(mainModuleParam));
    this.subCategoryLoaderProvider =
        DoubleCheck.provider(new SubCategoryLoaderProvider(subCategoryLoaderPrimaryProvider));
    this.addressRemoteModuleProvider =
        DoubleCheck.provider(new AddressModuleProvider(addressModuleParam));
    this.addressLoaderProvider =
        DoubleCheck.provider(new AddressLoaderProvider(addressRemoteModuleProvider));
    // Like the payment API below, the ShippingRepository comes from a static SingletonHolder
    // factory rather than from a module instance passed to the constructor.
    this.addressInteractorProvider =
        DoubleCheck.provider(AddressInteractorProvider.SingletonHolder.instance);
    this.shippingRepositoryProvider =
        DoubleCheck.provider(new ShippingRepositoryProvider(addressInteractorProvider));
    this.paymentApiInstanceProvider =
        DoubleCheck.provider(PaymentApiImplFactory.SingletonHolder.instance);
    this.paymentApiDelegateProvider =
        DoubleCheck.provider(new PaymentApiDelegateFactory(paymentApiInstanceProvider));
    // Reads editAddressModuleParam, the address.form.AddressModule, while the list-side address
    // module was read from addressModuleParam; the two module types share a simple name, so the
    // form one is written fully qualified in the parameter list.
    this.addressSaverProvider =
        DoubleCheck.provider(new AddressModuleFactory(editAddressModuleParam));
    // Because this AddressContract is app-wide, the state pickers under both address editing and
    // user-information editing receive delegates over the same contract.
    this.addressContractProvider =
        DoubleCheck.provider(new StateModelProvider(stateSelectorModuleParam));
    this.passwordDataSourceProvider =
        DoubleCheck.provider(new RemoteServiceProvider(changePasswordModuleParam));
    this.editUserInfoContractProvider =
        DoubleCheck.provider(
            new EditUserInformationRepositoryFactory(editUserInformationModuleParam));
    this.passwordResetUseCaseProvider =
        DoubleCheck.provider(
            new ResetPasswordModuleProvider(resetPasswordModuleParam));
    // The preview module's FileDownloader is the last app-wide binding; only
    // ProductPreviewSubcomponentImpl reads it.
    this.productPreviewPresenterProvider =
        DoubleCheck.provider(new PreviewRemoteProvider(previewModuleParam));
  }

  // Starts from the marker constructor with null, so applicationInstance is unset and
  // application(...) must be called before build().
  public static ApplicationComponent.Holder builder() {
    return new AppComponentBuilder(null);
  }

  // Builds a new map and DispatchingAndroidInjector on every call; the factory providers put into
  // it are the shared fields, so only the map and dispatcher objects are new. When an object is
  // injected, the dispatcher finds the entry for its runtime class, gets a factory from that
  // provider and lets the injector the factory creates fill the object's fields.
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // Presized for the seventeen entries put below; LinkedHashMap keeps them in insertion order.
    // The size is only a hint, so adding an entry without raising it costs a resize, not a
    // failure.
    Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(17);
    map.put(ProductAboutFragment.class, activityInjectorProvider);
    map.put(SplashActivity.class, splashSubcomponentBuilderProvider);
    map.put(MainActivity.class, mainSubcomponentBuilderProvider);
    map.put(FilterActivity.class, filterSubcomponentBuilderProvider);
    map.put(ProductFeaturesActivity.class, productFeaturesSubcomponentBuilderProvider);
    map.put(ProductCommentActivity.class, productCommentSubcomponentBuilderProvider);
    map.put(AddCommentActivity.class, addCommentSubcomponentBuilderProvider);
    map.put(AddressActivity.class, addressSubcomponentBuilderProvider);
    map.put(BasketContainerFragment.class, basketContainerSubcomponentBuilderProvider);
    map.put(LoginRegisterActivity.class, loginRegisterSubcomponentBuilderProvider);
    map.put(UserInformationActivity.class, userInformationSubcomponentBuilderProvider);
    map.put(AddressAddEditActivity.class, addressAddEditSubcomponentBuilderProvider);
    map.put(ChangePasswordActivity.class, changePasswordSubcomponentBuilderProvider);
    map.put(EditUserInformationActivity.class, editUserInformationSubcomponentBuilderProvider);
    map.put(SmsVerifyActivity.class, smsVerifySubcomponentBuilderProvider);
    map.put(ResetPasswordActivity.class, resetPasswordSubcomponentBuilderProvider);
    map.put(ProductPreviewActivity.class, productPreviewSubcomponentBuilderProvider);
    // The dispatcher receives a read-only view, so nothing can add or remove entries after this
    // point.
    Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    // No string-keyed injectors are bound, so every lookup goes by class.
    Map stringKeyedFactories = Collections.emptyMap();
    return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
  }

  @Override
  public void inject(GajMarketApplication instance) {
    // Gives the application a new dispatcher over the top-level map; activities and top-level
    // fragments that ask the application for an injector are resolved through it.
    dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector((GajMarketApplication) instance, activityInjector());
  }

  // Injector for one ProductPreviewActivity: its constructor puts a downloader decorator over the
  // app-wide FileDownloader and memoizes a PDF preview presenter on it, and inject hands that
  // presenter to the activity.
  public final class ProductPreviewSubcomponentImpl implements AndroidInjector {
    public Provider<DownloaderDecorator> downloaderProvider;

    public Provider<PdfPreviewPresenterImpl> pdfPreviewPresenterImplProvider;

    public Provider<PdfPreviewPresenter> pdfPreviewPresenterProvider;

    public ProductPreviewSubcomponentImpl(ProductPreviewActivity activity, ProductAboutInjectorProvider marker) {
      // The local factory is stored in the field and also passed on, so the presenter factory gets
      // the same DownloaderProvider object the field holds.
      DownloaderProvider downloaderFactory =
          new DownloaderProvider(AppComponent.this.productPreviewPresenterProvider);
      this.downloaderProvider = downloaderFactory;
      // The unmemoized presenter factory is kept in its own field so the raw-cast DoubleCheck
      // below can wrap it; app.product.preview.pdf.PresenterProvider is fully qualified because
      // the simple name PresenterProvider is imported from account.password.
      this.pdfPreviewPresenterImplProvider = new app.product.preview.pdf.PresenterProvider(downloaderFactory);
      // The raw cast lets a PdfPreviewPresenterImpl factory be stored as a provider of the
      // PdfPreviewPresenter interface; the Impl has to stay assignable to PdfPreviewPresenter for
      // get() to hand out a usable value.
      this.pdfPreviewPresenterProvider =
          DoubleCheck.provider((Provider) pdfPreviewPresenterImplProvider);
    }

    @Override
    public void inject(Object instance) {
      ProductPreviewActivity activity = (ProductPreviewActivity) instance;
      // The activity gets the application-level dispatcher, since this subcomponent defines no
      // children; then its presenter is set, and repeated injections through this Impl receive the
      // same memoized presenter.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      activity.presenter = pdfPreviewPresenterProvider.get();
    }
  }

  // Factory stored under ProductPreviewActivity: create casts the object, rejects null and builds
  // a new Impl per call, so each injected activity gets its own memoized presenter.
  public final class ProductPreviewSubcomponentBuilder implements AndroidInjector.Factory {
    public ProductPreviewSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ProductPreviewActivity activity = (ProductPreviewActivity) instance;
      // A wrong object type fails with ClassCastException at the cast above; null passes the cast
      // and is stopped here with a NullPointerException before any Impl is built.
      checkNotNull(activity);
      return new ProductPreviewSubcomponentImpl(activity, null);
    }
  }

  // Injector for ResetPasswordActivity: wraps the app-wide PasswordResetUseCase in a delegating
  // use case and memoizes one reset presenter per Impl.
  public final class ResetPasswordSubcomponentImpl implements AndroidInjector {
    public Provider<DelegatingPasswordResetUseCase> delegatingPasswordResetUseCaseProvider;

    public Provider<ResetPasswordPresenterImpl> resetPasswordPresenterImplProvider;

    public Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

    public ResetPasswordSubcomponentImpl(ResetPasswordActivity activity, ProductAboutInjectorProvider marker) {
      PasswordResetUseCaseProvider useCaseFactory =
          new PasswordResetUseCaseProvider(AppComponent.this.passwordResetUseCaseProvider);
      this.delegatingPasswordResetUseCaseProvider = useCaseFactory;
      this.resetPasswordPresenterImplProvider = new ResetPasswordPresenterProvider(useCaseFactory);
      // The raw cast stores the ResetPasswordPresenterImpl factory as a provider of the
      // ResetPasswordPresenter interface before memoizing it.
      this.resetPasswordPresenterProvider =
          DoubleCheck.provider((Provider) resetPasswordPresenterImplProvider);
    }

    @Override
    public void inject(Object instance) {
      ResetPasswordActivity activity = (ResetPasswordActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // No children, so the application dispatcher is set; the memoized reset presenter is then
      // written into the activity.
      activity.presenter = resetPasswordPresenterProvider.get();
    }
  }

  // Builds one ResetPasswordSubcomponentImpl per create call after the same cast and null check as
  // the other factories.
  public final class ResetPasswordSubcomponentBuilder implements AndroidInjector.Factory {
    public ResetPasswordSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ResetPasswordActivity activity = (ResetPasswordActivity) instance;
      checkNotNull(activity);
      return new ResetPasswordSubcomponentImpl(activity, null);
    }
  }

  // Injector for SmsVerifyActivity; its presenter factory reads the app-wide forget-password
  // repository delegate directly, with no per-screen wrapper between them.
  public final class SmsVerifySubcomponentImpl implements AndroidInjector {
    public Provider<SmsVerifyPresenterImpl> smsVerifyPresenterImplProvider;

    public Provider<SmsVerifyPresenter> smsVerifyPresenterProvider;

    public SmsVerifySubcomponentImpl(SmsVerifyActivity activity, ProductAboutInjectorProvider marker) {
      this.smsVerifyPresenterImplProvider =
          new SmsVerifyPresenterProvider(AppComponent.this.forgetPasswordRepositoryDelegateProvider);
      // Memoized per Impl through the raw cast, so this injector always hands the activity one
      // SmsVerifyPresenter instance.
      this.smsVerifyPresenterProvider =
          DoubleCheck.provider((Provider) smsVerifyPresenterImplProvider);
    }

    @Override
    public void inject(Object instance) {
      SmsVerifyActivity activity = (SmsVerifyActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // The SMS verify activity has no children, so it receives the application dispatcher.
      activity.presenter = smsVerifyPresenterProvider.get();
    }
  }

  // Creates a new SmsVerifySubcomponentImpl per call, after rejecting a null activity.
  public final class SmsVerifySubcomponentBuilder implements AndroidInjector.Factory {
    public SmsVerifySubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      SmsVerifyActivity activity = (SmsVerifyActivity) instance;
      checkNotNull(activity);
      return new SmsVerifySubcomponentImpl(activity, null);
    }
  }

  // Injector for EditUserInformationActivity with one child, StateSelectorDialog. It memoizes two
  // presenters, one for the activity and one for the dialog, and builds its own dispatcher map so
  // a dialog shown from this activity can be resolved.
  public final class EditUserInformationSubcomponentImpl implements AndroidInjector {
    /**
     * Factory provider for the child dialog, built with this Impl; it becomes the eighteenth entry
     * of this Impl's map.
     */
    public Provider<Object> stateSelectorDialogSubcomponentBuilderProvider = new EditUserStateSelectorInjectorProvider(this);

    public Provider<EditUserInfoForwarder> editUserInfoForwarderProvider;

    public Provider<EditUserInformationPresenterImpl> editUserInformationPresenterImplProvider;

    public Provider<EditUserInformationPresenter> editUserInformationPresenterProvider;

    public Provider<ContractDelegate> stateSelectorContractDelegateProvider;

    public Provider<StateSelectorPresenter> stateSelectorPresenterProvider;

    public EditUserInformationSubcomponentImpl(EditUserInformationActivity activity, ProductAboutInjectorProvider marker) {
      // The edit presenter is built on a forwarder over the app-wide EditUserInfoContract; only
      // the presenter is memoized, not the forwarder factory.
      EditUserInfoForwarderFactory forwarderFactory =
          new EditUserInfoForwarderFactory(AppComponent.this.editUserInfoContractProvider);
      this.editUserInfoForwarderProvider = forwarderFactory;
      this.editUserInformationPresenterImplProvider =
          new EditUserInformationPresenterFactory(forwarderFactory);
      this.editUserInformationPresenterProvider =
          DoubleCheck.provider((Provider) editUserInformationPresenterImplProvider);
      // Built together with the activity's presenter, although only StateSelectorDialog injection
      // reads it; since the state selector presenter is memoized, every dialog instance opened
      // under this activity gets the same StateSelectorPresenter.
      ContractDelegateProvider contractDelegateFactory =
          new ContractDelegateProvider(AppComponent.this.addressContractProvider);
      this.stateSelectorContractDelegateProvider = contractDelegateFactory;
      this.stateSelectorPresenterProvider =
          DoubleCheck.provider(new app.state.selector.PresenterFactory(contractDelegateFactory));
    }

    /**
     * Copies the seventeen application entries and adds StateSelectorDialog, hence the expected
     * size of 18; a new map and dispatcher are built on every call, including each dialog
     * injection.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(18);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(StateSelectorDialog.class, stateSelectorDialogSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      EditUserInformationActivity activity = (EditUserInformationActivity) instance;
      // The activity receives this Impl's own dispatcher, not the application's, and that is what
      // lets its StateSelectorDialog be found when the dialog asks the activity for an injector.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
      activity.presenter = editUserInformationPresenterProvider.get();
    }

    /**
     * Child injector for a StateSelectorDialog shown under this activity; it holds no state of its
     * own and reads the host Impl's memoized presenter.
     */
    public final class StateSelectorDialogSubcomponentImpl implements AndroidInjector {
      public StateSelectorDialogSubcomponentImpl(StateSelectorDialog dialog) {}

      @Override
      public void inject(Object instance) {
        StateSelectorDialog dialog = (StateSelectorDialog) instance;
        // The dialog gets the host's dispatcher, rebuilt by this call, so anything the dialog
        // injects in turn resolves through the same set of entries.
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, EditUserInformationSubcomponentImpl.this.activityInjector());
        dialog.presenter = EditUserInformationSubcomponentImpl.this.stateSelectorPresenterProvider.get();
      }
    }

    /**
     * Factory for the dialog child; unlike the activity factories, it builds an Impl that takes
     * only the dialog.
     */
    public final class StateSelectorDialogSubcomponentBuilder implements AndroidInjector.Factory {
      public StateSelectorDialogSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        StateSelectorDialog dialog = (StateSelectorDialog) instance;
        checkNotNull(dialog);
        return new StateSelectorDialogSubcomponentImpl(dialog);
      }
    }
  }

  // Top-level factory for EditUserInformationActivity; each create builds a new Impl, and with it
  // a new edit presenter and a new state selector presenter.
  public final class EditUserInformationSubcomponentBuilder implements AndroidInjector.Factory {
    public EditUserInformationSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      EditUserInformationActivity activity = (EditUserInformationActivity) instance;
      checkNotNull(activity);
      return new EditUserInformationSubcomponentImpl(activity, null);
    }
  }

  // Injector for ChangePasswordActivity: a forwarding data source over the app-wide
  // PasswordDataSource feeds account.password.PresenterProvider, whose result is memoized.
  public final class ChangePasswordSubcomponentImpl implements AndroidInjector {
    public Provider<ForwardingPasswordDataSource> passwordDataSourceFactoryProvider;

    public Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

    /**
     * Declared with the same element type as the field above, but this one holds the memoized
     * wrapper and is what inject reads; the field above holds the unmemoized factory.
     */
    public Provider<ChangePasswordPresenter> changePasswordContractProvider;

    public ChangePasswordSubcomponentImpl(ChangePasswordActivity activity, ProductAboutInjectorProvider marker) {
      ForwardingDataSourceProvider dataSourceFactory =
          new ForwardingDataSourceProvider(AppComponent.this.passwordDataSourceProvider);
      this.passwordDataSourceFactoryProvider = dataSourceFactory;
      // PresenterProvider here is the imported account.password class, not the preview class used
      // in ProductPreviewSubcomponentImpl.
      this.changePasswordPresenterProvider = new PresenterProvider(dataSourceFactory);
      this.changePasswordContractProvider =
          DoubleCheck.provider((Provider) changePasswordPresenterProvider);
    }

    @Override
    public void inject(Object instance) {
      ChangePasswordActivity activity = (ChangePasswordActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // The activity receives the application dispatcher and then the memoized change-password
      // presenter.
      activity.presenter = changePasswordContractProvider.get();
    }
  }

  // Creates a new ChangePasswordSubcomponentImpl per call, after rejecting a null activity.
  public final class ChangePasswordSubcomponentBuilder implements AndroidInjector.Factory {
    public ChangePasswordSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ChangePasswordActivity activity = (ChangePasswordActivity) instance;
      checkNotNull(activity);
      return new ChangePasswordSubcomponentImpl(activity, null);
    }
  }

  // Injector for AddressAddEditActivity, with StateSelectorDialog as its child; it memoizes the
  // address form presenter and the state selector presenter for one activity.
  public final class AddressAddEditSubcomponentImpl implements AndroidInjector {
    public Provider<Object> stateSelectorDialogSubcomponentBuilderProvider = new AddressEditStateSelectorInjectorProvider(this);

    public Provider<AddressSaver> addressFormSaverProvider;

    public Provider<AddressFormPresenter> addressFormPresenterProvider;

    public Provider<ContractDelegate> stateSelectorContractDelegateProvider;

    public Provider<StateSelectorPresenter> stateSelectorPresenterProvider;

    public AddressAddEditSubcomponentImpl(AddressAddEditActivity activity, ProductAboutInjectorProvider marker) {
      AddressSaverProvider saverFactory = new AddressSaverProvider(AppComponent.this.addressSaverProvider);
      this.addressFormSaverProvider = saverFactory;
      // Memoized directly, without keeping the unmemoized factory in its own field as most other
      // Impls do.
      this.addressFormPresenterProvider =
          DoubleCheck.provider(new AddressFormPresenterFactory(saverFactory));
      // The same state selector chain as in the edit-information Impl, over the same app-wide
      // AddressContract, but memoized separately, so the two hosts never share a
      // StateSelectorPresenter.
      ContractDelegateProvider contractDelegateFactory =
          new ContractDelegateProvider(AppComponent.this.addressContractProvider);
      this.stateSelectorContractDelegateProvider = contractDelegateFactory;
      this.stateSelectorPresenterProvider =
          DoubleCheck.provider(new app.state.selector.PresenterFactory(contractDelegateFactory));
    }

    /**
     * Same seventeen application entries plus this Impl's StateSelectorDialog factory.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(18);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(StateSelectorDialog.class, stateSelectorDialogSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      AddressAddEditActivity activity = (AddressAddEditActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
      // The activity gets this Impl's own dispatcher, so its state-picker dialog can be found
      // later.
      activity.presenter = addressFormPresenterProvider.get();
    }

    /**
     * Child injector for a StateSelectorDialog opened under an address add/edit screen; it reads
     * this host's state selector presenter, not the edit-information host's.
     */
    public final class StateSelectorDialogSubcomponentImpl implements AndroidInjector {
      public StateSelectorDialogSubcomponentImpl(StateSelectorDialog dialog) {}

      @Override
      public void inject(Object instance) {
        StateSelectorDialog dialog = (StateSelectorDialog) instance;
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, AddressAddEditSubcomponentImpl.this.activityInjector());
        // Every dialog opened under the same add/edit activity gets this one memoized presenter.
        dialog.presenter = AddressAddEditSubcomponentImpl.this.stateSelectorPresenterProvider.get();
      }
    }

    /**
     * Dialog factory under the address add/edit host; it builds a stateless child Impl per dialog.
     */
    public final class StateSelectorDialogSubcomponentBuilder implements AndroidInjector.Factory {
      public StateSelectorDialogSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        StateSelectorDialog dialog = (StateSelectorDialog) instance;
        checkNotNull(dialog);
        return new StateSelectorDialogSubcomponentImpl(dialog);
      }
    }
  }

  // Top-level factory for AddressAddEditActivity; each create builds a new Impl with a fresh form
  // presenter.
  public final class AddressAddEditSubcomponentBuilder implements AndroidInjector.Factory {
    public AddressAddEditSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      AddressAddEditActivity activity = (AddressAddEditActivity) instance;
      checkNotNull(activity);
      return new AddressAddEditSubcomponentImpl(activity, null);
    }
  }

  // Injector for UserInformationActivity with LoginFragment as its child; one memoized
  // LoginPresenter serves both the activity and every LoginFragment injected under it.
  public final class UserInformationSubcomponentImpl implements AndroidInjector {
    public Provider<Object> loginFragmentSubcomponentBuilderProvider = new UserInformationLoginInjectorProvider(this);

    public Provider<LoginPresenterImpl> loginPresenterImplProvider;

    public Provider<LoginPresenter> loginPresenterProvider;

    public UserInformationSubcomponentImpl(UserInformationActivity activity, ProductAboutInjectorProvider marker) {
      // Built on the app-wide profile repository, like the login presenters of the LoginRegister
      // and Main Impls, but each Impl memoizes its own presenter instance.
      this.loginPresenterImplProvider =
          new LoginPresenterFactory(AppComponent.this.profileRepositoryProvider);
      this.loginPresenterProvider =
          DoubleCheck.provider((Provider) loginPresenterImplProvider);
    }

    /**
     * Adds LoginFragment to the seventeen application entries; a LoginFragment is resolved through
     * whichever host map lists it, and this one gives it the user-information presenter.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(18);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(LoginFragment.class, loginFragmentSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      UserInformationActivity activity = (UserInformationActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
      // Reads the same memoized provider as the LoginFragment child below, so the activity and its
      // login fragment share one presenter.
      activity.presenter = loginPresenterProvider.get();
    }

    /**
     * Child injector for a LoginFragment inside UserInformationActivity.
     */
    public final class LoginFragmentSubcomponentImpl implements AndroidInjector {
      public LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

      @Override
      public void inject(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, UserInformationSubcomponentImpl.this.activityInjector());
        // The fragment receives the host activity's memoized LoginPresenter.
        fragment.presenter = UserInformationSubcomponentImpl.this.loginPresenterProvider.get();
      }
    }

    /**
     * Builds a stateless child Impl per LoginFragment under the user-information host.
     */
    public final class LoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public LoginFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        checkNotNull(fragment);
        return new LoginFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for UserInformationActivity, building a new Impl with its own LoginPresenter
  // per call.
  public final class UserInformationSubcomponentBuilder implements AndroidInjector.Factory {
    public UserInformationSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      UserInformationActivity activity = (UserInformationActivity) instance;
      checkNotNull(activity);
      return new UserInformationSubcomponentImpl(activity, null);
    }
  }

  // Injector for LoginRegisterActivity with four fragment children: login, forget-password,
  // register and profile. The login, forget-password and register presenters are memoized per
  // Impl; the profile presenter is built anew at each injection.
  public final class LoginRegisterSubcomponentImpl implements AndroidInjector {
    /**
     * The four child factory providers take this Impl and become the extra entries of its map,
     * raising its size to twenty-one.
     */
    public Provider<Object> loginFragmentProvider = new LoginRegisterLoginInjectorProvider(this);

    public Provider<Object> forgetPasswordFragmentProvider = new LoginRegisterForgetPasswordInjectorProvider(this);

    public Provider<Object> registerFragmentProvider = new LoginRegisterRegisterInjectorProvider(this);

    public Provider<Object> profileFragmentProvider = new LoginRegisterProfileInjectorProvider(this);

    /**
     * Unmemoized login factory; loginPresenterProvider wraps it and is read by both the activity
     * and the LoginFragment child.
     */
    public Provider<LoginPresenterImpl> loginPresenterImplProvider;

    public Provider<LoginPresenter> loginPresenterProvider;

    public Provider<ForgetPasswordPresenterImpl> forgetPasswordPresenterImplProvider;

    /**
     * The field name is kept as it stands; it holds the memoized AuthRemoteDataSource presenter
     * handed to ForgetPasswordFragment.
     */
    public Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

    public Provider<RegisterPresenterImpl> registerPresenterImplProvider;

    public Provider<RegisterPresenter> registerPresenterProvider;

    public LoginRegisterSubcomponentImpl(LoginRegisterActivity activity, ProductAboutInjectorProvider marker) {
      this.loginPresenterImplProvider =
          new LoginPresenterFactory(AppComponent.this.profileRepositoryProvider);
      this.loginPresenterProvider =
          DoubleCheck.provider((Provider) loginPresenterImplProvider);
      // ForgetPasswordPresenterImpl_Factory reads the app-wide forget-password delegate; its
      // memoized output is stored in authRemoteDataSourceProvider through a raw cast, so the Impl
      // has to stay assignable to AuthRemoteDataSource.
      this.forgetPasswordPresenterImplProvider =
          new ForgetPasswordPresenterImpl_Factory(AppComponent.this.forgetPasswordRepositoryDelegateProvider);
      this.authRemoteDataSourceProvider =
          DoubleCheck.provider((Provider) forgetPasswordPresenterImplProvider);
      // The register presenter sits on the same profile repository as the login presenter.
      this.registerPresenterImplProvider =
          new RegisterPresenterProvider(AppComponent.this.profileRepositoryProvider);
      this.registerPresenterProvider =
          DoubleCheck.provider((Provider) registerPresenterImplProvider);
    }

    /**
     * Seventeen application entries plus four fragment entries, hence the expected size of 21.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(21);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(LoginFragment.class, loginFragmentProvider);
      map.put(ForgetPasswordFragment.class, forgetPasswordFragmentProvider);
      map.put(RegisterFragment.class, registerFragmentProvider);
      map.put(ProfileFragment.class, profileFragmentProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      LoginRegisterActivity activity = (LoginRegisterActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
      // The activity shares its memoized LoginPresenter with the LoginFragment child.
      activity.presenter = loginPresenterProvider.get();
    }

    /**
     * Child injector for a ProfileFragment under LoginRegisterActivity.
     */
    public final class ProfileFragmentSubcomponentImpl implements AndroidInjector {
      public ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ProfileFragment fragment = (ProfileFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginRegisterSubcomponentImpl.this.activityInjector());
        // Unlike the other children, the profile presenter is not memoized: each injection gets a
        // new ProfilePresenter over a new LogoutInteractorDelegate, while the LogoutInteractor
        // inside is the app-wide instance.
        LogoutInteractor logoutInteractor = AppComponent.this.logoutInteractorProvider.get();
        LogoutInteractorDelegate interactorDelegate = new LogoutInteractorDelegate(logoutInteractor);
        fragment.presenter = new ProfilePresenter(interactorDelegate);
      }
    }

    public final class ProfileFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ProfileFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ProfileFragment fragment = (ProfileFragment) instance;
        checkNotNull(fragment);
        return new ProfileFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a RegisterFragment under LoginRegisterActivity.
     */
    public final class RegisterFragmentSubcomponentImpl implements AndroidInjector {
      public RegisterFragmentSubcomponentImpl(RegisterFragment fragment) {}

      @Override
      public void inject(Object instance) {
        RegisterFragment fragment = (RegisterFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginRegisterSubcomponentImpl.this.activityInjector());
        // Every RegisterFragment under one LoginRegisterActivity gets the same memoized register
        // presenter.
        fragment.presenter = LoginRegisterSubcomponentImpl.this.registerPresenterProvider.get();
      }
    }

    public final class RegisterFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public RegisterFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        RegisterFragment fragment = (RegisterFragment) instance;
        checkNotNull(fragment);
        return new RegisterFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a ForgetPasswordFragment under LoginRegisterActivity.
     */
    public final class ForgetPasswordFragmentSubcomponentImpl implements AndroidInjector {
      public ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginRegisterSubcomponentImpl.this.activityInjector());
        // The fragment's presenter comes from authRemoteDataSourceProvider, the memoized
        // forget-password presenter.
        fragment.presenter = LoginRegisterSubcomponentImpl.this.authRemoteDataSourceProvider.get();
      }
    }

    public final class ForgetPasswordFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ForgetPasswordFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) instance;
        checkNotNull(fragment);
        return new ForgetPasswordFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a LoginFragment under LoginRegisterActivity.
     */
    public final class LoginFragmentSubcomponentImpl implements AndroidInjector {
      public LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

      @Override
      public void inject(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginRegisterSubcomponentImpl.this.activityInjector());
        // Same memoized presenter the activity received.
        fragment.presenter = LoginRegisterSubcomponentImpl.this.loginPresenterProvider.get();
      }
    }

    /**
     * Builds a stateless child Impl per LoginFragment under the login/register host.
     */
    public final class LoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public LoginFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        checkNotNull(fragment);
        return new LoginFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for LoginRegisterActivity; each create makes fresh memoized presenters for
  // that activity.
  public final class LoginRegisterSubcomponentBuilder implements AndroidInjector.Factory {
    public LoginRegisterSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      LoginRegisterActivity activity = (LoginRegisterActivity) instance;
      checkNotNull(activity);
      return new LoginRegisterSubcomponentImpl(activity, null);
    }
  }

  // Injector for BasketContainerFragment, a fragment registered at application level, with the
  // address and payment step fragments as children; the container itself gets only a dispatcher,
  // and the steps get the memoized presenters.
  public final class BasketContainerSubcomponentImpl implements AndroidInjector {
    public Provider<Object> basketAddressFragmentSubcomponentBuilderProvider = new BasketAddressStepInjectorProvider(this);

    public Provider<Object> basketPaymentFragmentSubcomponentBuilderProvider = new BasketPaymentStepInjectorProvider(this);

    public Provider<BasketAddressPresenter> basketAddressPresenterProvider;

    public Provider<AddressPresenter> addressPresenterProvider;

    public Provider<PaymentPresenterImpl> basketPaymentProvider;

    public Provider<PaymentPresenter> paymentPresenterProvider;

    public BasketContainerSubcomponentImpl(BasketContainerFragment fragment, ProductAboutInjectorProvider marker) {
      // The basket address presenter reads two app-wide providers, shipping first and address
      // loading second.
      this.basketAddressPresenterProvider =
          new BasketAddressPresenterFactory(AppComponent.this.shippingRepositoryProvider, AppComponent.this.addressLoaderProvider);
      this.addressPresenterProvider =
          DoubleCheck.provider((Provider) basketAddressPresenterProvider);
      // The payment presenter reads the app-wide payment API delegate.
      this.basketPaymentProvider =
          new PaymentPresenterFactory(AppComponent.this.paymentApiDelegateProvider);
      this.paymentPresenterProvider =
          DoubleCheck.provider((Provider) basketPaymentProvider);
    }

    /**
     * Seventeen application entries plus the two step fragments, hence the expected size of 19.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(19);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(BasketAddressFragment.class, basketAddressFragmentSubcomponentBuilderProvider);
      map.put(BasketPaymentFragment.class, basketPaymentFragmentSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      // Only the Android injector is set; no presenter field of the container is filled here.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(((BasketContainerFragment) instance), activityInjector());
    }

    /**
     * Child injector for the payment step under one basket container.
     */
    public final class BasketPaymentFragmentSubcomponentImpl implements AndroidInjector {
      public BasketPaymentFragmentSubcomponentImpl(BasketPaymentFragment fragment) {}

      @Override
      public void inject(Object instance) {
        BasketPaymentFragment fragment = (BasketPaymentFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BasketContainerSubcomponentImpl.this.activityInjector());
        // Every payment step injected under the same container gets this memoized presenter.
        fragment.presenter = BasketContainerSubcomponentImpl.this.paymentPresenterProvider.get();
      }
    }

    public final class BasketPaymentFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public BasketPaymentFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        BasketPaymentFragment fragment = (BasketPaymentFragment) instance;
        checkNotNull(fragment);
        return new BasketPaymentFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for the address step under one basket container.
     */
    public final class BasketAddressFragmentSubcomponentImpl implements AndroidInjector {
      public BasketAddressFragmentSubcomponentImpl(BasketAddressFragment fragment) {}

      @Override
      public void inject(Object instance) {
        BasketAddressFragment fragment = (BasketAddressFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BasketContainerSubcomponentImpl.this.activityInjector());
        // Every address step injected under the same container gets this memoized presenter.
        fragment.presenter = BasketContainerSubcomponentImpl.this.addressPresenterProvider.get();
      }
    }

    public final class BasketAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public BasketAddressFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        BasketAddressFragment fragment = (BasketAddressFragment) instance;
        checkNotNull(fragment);
        return new BasketAddressFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for BasketContainerFragment; each create makes a new Impl with its own step
  // presenters.
  public final class BasketContainerSubcomponentBuilder implements AndroidInjector.Factory {
    public BasketContainerSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      BasketContainerFragment fragment = (BasketContainerFragment) instance;
      checkNotNull(fragment);
      return new BasketContainerSubcomponentImpl(fragment, null);
    }
  }

  // Injector for AddressActivity: one memoized address list presenter over the app-wide address
  // loader, and no children, so the activity keeps the application dispatcher.
  public final class AddressSubcomponentImpl implements AndroidInjector {
    public Provider<AddressListPresenter> addressListPresenterImplProvider;

    public AddressSubcomponentImpl(AddressActivity activity, ProductAboutInjectorProvider marker) {
      this.addressListPresenterImplProvider =
          DoubleCheck.provider(new AddressListPresenterProvider(AppComponent.this.addressLoaderProvider));
    }

    @Override
    public void inject(Object instance) {
      AddressActivity activity = (AddressActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // Repeated injections through this Impl hand back the same address list presenter.
      activity.presenter = addressListPresenterImplProvider.get();
    }
  }

  // Creates a new AddressSubcomponentImpl per call, after rejecting a null activity.
  public final class AddressSubcomponentBuilder implements AndroidInjector.Factory {
    public AddressSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      AddressActivity activity = (AddressActivity) instance;
      checkNotNull(activity);
      return new AddressSubcomponentImpl(activity, null);
    }
  }

  // Injector for AddCommentActivity; its presenter reads the app-wide product API retry wrapper.
  public final class AddCommentSubcomponentImpl implements AndroidInjector {
    public Provider<AddCommentPresenter> addCommentPresenterProvider;

    public AddCommentSubcomponentImpl(AddCommentActivity activity, ProductAboutInjectorProvider marker) {
      this.addCommentPresenterProvider =
          DoubleCheck.provider(new AddCommentPresenterFactory(AppComponent.this.productApiRetryProvider));
    }

    @Override
    public void inject(Object instance) {
      AddCommentActivity activity = (AddCommentActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // The activity receives the application dispatcher and then the memoized add-comment
      // presenter.
      activity.presenter = addCommentPresenterProvider.get();
    }
  }

  // Creates a new AddCommentSubcomponentImpl per call, after rejecting a null activity.
  public final class AddCommentSubcomponentBuilder implements AndroidInjector.Factory {
    public AddCommentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      AddCommentActivity activity = (AddCommentActivity) instance;
      checkNotNull(activity);
      return new AddCommentSubcomponentImpl(activity, null);
    }
  }

  // Injector for ProductCommentActivity: the activity itself receives only a dispatcher, and the
  // ProductFragment child receives the ProductDetailPresenter memoized here.
  public final class ProductCommentSubcomponentImpl implements AndroidInjector {
    public Provider<Object> productFragmentSubcomponentBuilderProvider = new ProductCommentFragmentInjectorProvider(this);

    public Provider<ProductDetailPresenter> productDetailPresenterProvider;

    public ProductCommentSubcomponentImpl(ProductCommentActivity activity, ProductAboutInjectorProvider marker) {
      // Same ProductPresenterFactory as in the features and Main Impls, but memoized per
      // ProductCommentActivity.
      this.productDetailPresenterProvider =
          DoubleCheck.provider(new ProductPresenterFactory(AppComponent.this.productApiRetryProvider));
    }

    /**
     * Seventeen application entries plus ProductFragment, hence 18.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(18);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(ProductFragment.class, productFragmentSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      // No presenter is set on the activity; the memoized presenter reaches only the
      // ProductFragment child through this dispatcher.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(((ProductCommentActivity) instance), activityInjector());
    }

    /**
     * Child injector for a ProductFragment under ProductCommentActivity.
     */
    public final class ProductFragmentSubcomponentImpl implements AndroidInjector {
      public ProductFragmentSubcomponentImpl(ProductFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, ProductCommentSubcomponentImpl.this.activityInjector());
        // Reads the host's memoized presenter, shared by every ProductFragment under the same
        // activity.
        fragment.presenter = ProductCommentSubcomponentImpl.this.productDetailPresenterProvider.get();
      }
    }

    public final class ProductFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ProductFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        checkNotNull(fragment);
        return new ProductFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for ProductCommentActivity; each create builds a new Impl with its own
  // product presenter.
  public final class ProductCommentSubcomponentBuilder implements AndroidInjector.Factory {
    public ProductCommentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ProductCommentActivity activity = (ProductCommentActivity) instance;
      checkNotNull(activity);
      return new ProductCommentSubcomponentImpl(activity, null);
    }
  }

  // Injector for ProductFeaturesActivity, built the same way as the product comment one: the
  // activity gets a dispatcher, and the ProductFragment child gets a presenter memoized per
  // activity.
  public final class ProductFeaturesSubcomponentImpl implements AndroidInjector {
    public Provider<Object> productFragmentSubcomponentBuilderProvider = new ProductFeaturesFragmentInjectorProvider(this);

    public Provider<ProductDetailPresenter> productDetailPresenterProvider;

    public ProductFeaturesSubcomponentImpl(ProductFeaturesActivity activity, ProductAboutInjectorProvider marker) {
      // Memoized per ProductFeaturesActivity, over the same app-wide product API as the comment
      // screen.
      this.productDetailPresenterProvider =
          DoubleCheck.provider(new ProductPresenterFactory(AppComponent.this.productApiRetryProvider));
    }

    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(18);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      map.put(ProductFragment.class, productFragmentSubcomponentBuilderProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      // Only the dispatcher is set on the activity, so the ProductFragment child can be resolved.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(((ProductFeaturesActivity) instance), activityInjector());
    }

    /**
     * Child injector for a ProductFragment under ProductFeaturesActivity; it reads this host's
     * presenter, not the comment host's.
     */
    public final class ProductFragmentSubcomponentImpl implements AndroidInjector {
      public ProductFragmentSubcomponentImpl(ProductFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, ProductFeaturesSubcomponentImpl.this.activityInjector());
        fragment.presenter = ProductFeaturesSubcomponentImpl.this.productDetailPresenterProvider.get();
      }
    }

    public final class ProductFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ProductFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        checkNotNull(fragment);
        return new ProductFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for ProductFeaturesActivity, building a new Impl per call.
  public final class ProductFeaturesSubcomponentBuilder implements AndroidInjector.Factory {
    public ProductFeaturesSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ProductFeaturesActivity activity = (ProductFeaturesActivity) instance;
      checkNotNull(activity);
      return new ProductFeaturesSubcomponentImpl(activity, null);
    }
  }

  // Injector for FilterActivity: it sets only the Android injector from the application map and
  // holds no presenter or state.
  public final class FilterSubcomponentImpl implements AndroidInjector {
    public FilterSubcomponentImpl(FilterActivity activity) {}

    @Override
    public void inject(Object instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(((FilterActivity) instance), AppComponent.this.activityInjector());
    }
  }

  // The Impl it builds takes only the activity, with no marker argument.
  public final class FilterSubcomponentBuilder implements AndroidInjector.Factory {
    public FilterSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      FilterActivity activity = (FilterActivity) instance;
      checkNotNull(activity);
      return new FilterSubcomponentImpl(activity);
    }
  }

  // Injector for MainActivity with fifteen fragment children. The constructor memoizes each
  // presenter once per MainActivity instance, each child Impl reads its presenter from these
  // fields, and activityInjector adds the fifteen children to the seventeen application entries.
  public final class MainSubcomponentImpl implements AndroidInjector {
    /**
     * Typed to the HomeFragmentSubcomponent.Factory interface rather than Object because the home
     * child uses a typed factory and injector; it still goes into the same raw map as the others.
     */
    public Provider<HomeModule_HomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentBuilderProvider =
        new MainHomeInjectorProvider(this);

    /**
     * The remaining fourteen child factory providers are typed as Object and each takes this Impl.
     */
    public Provider<Object> categoriesFragmentSubcomponentBuilderProvider = new MainCategoriesInjectorProvider(this);

    public Provider<Object> searchResultsFragmentProvider = new MainResultListInjectorProvider(this);

    public Provider<Object> basketFragmentProvider = new MainBasketInjectorProvider(this);

    public Provider<Object> searchFragmentProvider = new MainSearchInjectorProvider(this);

    public Provider<Object> loginFragmentProvider = new MainLoginInjectorProvider(this);

    public Provider<Object> forgetPasswordFragmentProvider = new MainForgetPasswordInjectorProvider(this);

    public Provider<Object> registerFragmentProvider = new MainRegisterInjectorProvider(this);

    public Provider<Object> profileFragmentProvider = new MainProfileInjectorProvider(this);

    public Provider<Object> productFragmentProvider = new MainProductInjectorProvider(this);

    public Provider<Object> favoritesFragmentProvider = new MainFavoritesInjectorProvider(this);

    public Provider<Object> ordersFragmentProvider = new MainOrdersInjectorProvider(this);

    public Provider<Object> orderDetailsFragmentProvider = new MainOrderDetailsInjectorProvider(this);

    public Provider<Object> paymentResultFragmentProvider = new MainPaymentResultInjectorProvider(this);

    public Provider<Object> subCategoryFragmentProvider = new MainSubCategoryInjectorProvider(this);

    /**
     * Memoized main presenter of type app.main.LoginPresenter; it is fully qualified because the
     * simple name LoginPresenter here means app.login.LoginPresenter.
     */
    public Provider<app.main.LoginPresenter> loginPresenterImplFactoryHolder;

    public Provider<HomePresenter> homePresenterProvider;

    public Provider<CategoriesPresenterImpl> categoriesPresenterProvider;

    public Provider<ManufacturerPresenter> manufacturerPresenterProvider;

    public Provider<CartPresenterImpl> cartPresenterProvider;

    /**
     * Memoized over cartPresenterProvider through a raw cast; BasketFragment reads this field, not
     * the Impl factory.
     */
    public Provider<CartPresenter> basketPresenterProvider;

    public Provider<SearchPresenter> searchPresenterProvider;

    public Provider<LoginPresenterImpl> loginPresenterImplProvider;

    public Provider<LoginPresenter> loginPresenterProvider;

    public Provider<ForgetPasswordPresenterImpl> forgetPasswordPresenterImplProvider;

    public Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

    public Provider<RegisterPresenterImpl> registerPresenterImplProvider;

    public Provider<RegisterPresenter> registerPresenterProvider;

    /**
     * Memoized product detail presenter for ProductFragment children of the main screen, separate
     * from those of the product comment and features activities.
     */
    public Provider<ProductDetailPresenter> productDetailPresenterProvider;

    /**
     * This field has the same name as AppComponent.favoriteServiceProvider but a different element
     * type, FavoriteServiceImpl instead of FavoriteService. Inside MainSubcomponentImpl the bare
     * name always means this field. Any code here that needs the app-wide FavoriteService provider
     * must qualify it with AppComponent.this.
     */
    public Provider<FavoriteServiceImpl> favoriteServiceProvider;

    /**
     * Favorites presenter factory over this Impl's FavoriteServiceImpl factory;
     * favoritesPresenterProvider memoizes it.
     */
    public Provider<FavoritesPresenterImpl> favoritesPresenterImplProvider;

    public Provider<FavoritesPresenter> favoritesPresenterProvider;

    /**
     * Orders repository delegate factory, left unmemoized; the orders presenter and the
     * order-details presenter are both built on it.
     */
    public Provider<OrderRepositoryDelegate> ordersRepositoryDelegateProvider;

    public Provider<OrdersPresenterImpl> ordersPresenterImplProvider;

    public Provider<OrdersPresenter> ordersPresenterProvider;

    /**
     * Order-details factory of type app.login.presenter.LoginPresenterImpl, qualified because the
     * unqualified LoginPresenterImpl names the app.login class used for login.
     */
    public Provider<app.login.presenter.LoginPresenterImpl> orderDetailsPresenterImplProvider;

    public Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

    public Provider<ResultPresenterImpl> resultPresenterImplProvider;

    public Provider<ResultPresenter> resultPresenterProvider;

    /**
     * SubCategoryPresenterImpl memoized directly, with no separate unmemoized field.
     */
    public Provider<SubCategoryPresenterImpl> subCategoryPresenterImplProvider;

    public MainSubcomponentImpl(MainActivity activity, ProductAboutInjectorProvider marker) {
      // The cart-count delegate is app-wide. The main presenter built on it is memoized per
      // MainActivity instance.
      this.loginPresenterImplFactoryHolder =
          DoubleCheck.provider(new app.main.LoginPresenterFactory(AppComponent.this.cartCountDelegateProvider));
      // HomePresenter_Factory.create takes the app-wide home repository; the home child gets the
      // memoized result through HomeFragment_MembersInjector.
      this.homePresenterProvider =
          DoubleCheck.provider(HomePresenter_Factory.create(AppComponent.this.homeRepositoryProvider));
      // The categories presenter reads the combined top-menu source, and the manufacturer
      // presenter below reads the combined repository.
      this.categoriesPresenterProvider =
          DoubleCheck.provider(new CategoriesPresenterFactory(AppComponent.this.fallbackTopMenuSourceProvider));
      this.manufacturerPresenterProvider =
          DoubleCheck.provider(new ManufacturerPresenterProvider(AppComponent.this.fallbackRepositoryProvider));
      // Stored unmemoized and then memoized through a raw cast to Provider<CartPresenter>. The Impl
      // must stay assignable to CartPresenter.
      this.cartPresenterProvider =
          new CartPresenterFactory(AppComponent.this.cartContractDelegateProvider);
      this.basketPresenterProvider =
          DoubleCheck.provider((Provider) cartPresenterProvider);
      // app.search.PresenterFactory is written fully qualified; another PresenterFactory lives in
      // app.state.selector.
      this.searchPresenterProvider =
          DoubleCheck.provider(new app.search.PresenterFactory(AppComponent.this.searchRepositoryProvider));
      // The login, forget-password and register presenters are wired as in
      // LoginRegisterSubcomponentImpl but memoized separately, so fragments under MainActivity
      // never share them with LoginRegisterActivity.
      this.loginPresenterImplProvider =
          new LoginPresenterFactory(AppComponent.this.profileRepositoryProvider);
      this.loginPresenterProvider =
          DoubleCheck.provider((Provider) loginPresenterImplProvider);
      this.forgetPasswordPresenterImplProvider =
          new ForgetPasswordPresenterImpl_Factory(AppComponent.this.forgetPasswordRepositoryDelegateProvider);
      this.authRemoteDataSourceProvider =
          DoubleCheck.provider((Provider) forgetPasswordPresenterImplProvider);
      this.registerPresenterImplProvider =
          new RegisterPresenterProvider(AppComponent.this.profileRepositoryProvider);
      this.registerPresenterProvider =
          DoubleCheck.provider((Provider) registerPresenterImplProvider);
      // Memoized for the ProductFragment child hosted by MainActivity.
      this.productDetailPresenterProvider =
          DoubleCheck.provider(new ProductPresenterFactory(AppComponent.this.productApiRetryProvider));
      // The qualifier is required. Without it, the name would resolve to this subcomponent's
      // FavoriteServiceImpl field, which is still null here because it is assigned on the next
      // line, so the factory would wrap null.
      FavoriteServiceFactory favoritesRepositoryFactory =
          new FavoriteServiceFactory(AppComponent.this.favoriteServiceProvider);
      this.favoriteServiceProvider = favoritesRepositoryFactory;
      this.favoritesPresenterImplProvider =
          new FavoritesPresenterFactory(favoritesRepositoryFactory);
      this.favoritesPresenterProvider =
          DoubleCheck.provider((Provider) favoritesPresenterImplProvider);
      // Reads the app-wide orders repository; the local factory is stored and reused so both
      // presenters built below receive the same factory object.
      OrderRepositoryDelegateFactory orderRepositoryDelegateFactory =
          new OrderRepositoryDelegateFactory(AppComponent.this.ordersRepositoryProvider);
      this.ordersRepositoryDelegateProvider = orderRepositoryDelegateFactory;
      this.ordersPresenterImplProvider =
          new OrdersPresenterProvider(orderRepositoryDelegateFactory);
      this.ordersPresenterProvider =
          DoubleCheck.provider((Provider) ordersPresenterImplProvider);
      // Reads the delegate field assigned a few statements above without a qualifier; this line
      // has to stay below that assignment or the factory would receive null.
      // LoginPresenterProvider here is the app.login.presenter class that produces the
      // order-details presenter.
      this.orderDetailsPresenterImplProvider =
          new LoginPresenterProvider(ordersRepositoryDelegateProvider);
      this.orderDetailsPresenterProvider =
          DoubleCheck.provider((Provider) orderDetailsPresenterImplProvider);
      // Unmemoized result presenter factory; its memoized wrapper in the next statement is what
      // PaymentResultFragment reads.
      this.resultPresenterImplProvider =
          new ResultPresenterProvider(AppComponent.this.orderRequesterProvider);
      this.resultPresenterProvider =
          DoubleCheck.provider((Provider) resultPresenterImplProvider);
      // The sub-category presenter is memoized over the app-wide loader wrapper.
      this.subCategoryPresenterImplProvider =
          DoubleCheck.provider(new SubCategoryPresenterFactory(AppComponent.this.subCategoryLoaderProvider));
    }

    /**
     * Adds the fifteen child fragments to the seventeen application entries, presized to 32; a
     * child fragment's class can be resolved only through this dispatcher or another map that also
     * lists it.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
      Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(32);
      map.put(ProductAboutFragment.class, AppComponent.this.activityInjectorProvider);
      map.put(SplashActivity.class, AppComponent.this.splashSubcomponentBuilderProvider);
      map.put(MainActivity.class, AppComponent.this.mainSubcomponentBuilderProvider);
      map.put(FilterActivity.class, AppComponent.this.filterSubcomponentBuilderProvider);
      map.put(ProductFeaturesActivity.class, AppComponent.this.productFeaturesSubcomponentBuilderProvider);
      map.put(ProductCommentActivity.class, AppComponent.this.productCommentSubcomponentBuilderProvider);
      map.put(AddCommentActivity.class, AppComponent.this.addCommentSubcomponentBuilderProvider);
      map.put(AddressActivity.class, AppComponent.this.addressSubcomponentBuilderProvider);
      map.put(BasketContainerFragment.class, AppComponent.this.basketContainerSubcomponentBuilderProvider);
      map.put(LoginRegisterActivity.class, AppComponent.this.loginRegisterSubcomponentBuilderProvider);
      map.put(UserInformationActivity.class, AppComponent.this.userInformationSubcomponentBuilderProvider);
      map.put(AddressAddEditActivity.class, AppComponent.this.addressAddEditSubcomponentBuilderProvider);
      map.put(ChangePasswordActivity.class, AppComponent.this.changePasswordSubcomponentBuilderProvider);
      map.put(EditUserInformationActivity.class, AppComponent.this.editUserInformationSubcomponentBuilderProvider);
      map.put(SmsVerifyActivity.class, AppComponent.this.smsVerifySubcomponentBuilderProvider);
      map.put(ResetPasswordActivity.class, AppComponent.this.resetPasswordSubcomponentBuilderProvider);
      map.put(ProductPreviewActivity.class, AppComponent.this.productPreviewSubcomponentBuilderProvider);
      // HomeFragment's value is the typed factory provider; the raw map accepts it alongside the
      // Object providers.
      map.put(HomeFragment.class, homeFragmentSubcomponentBuilderProvider);
      map.put(CategoriesFragment.class, categoriesFragmentSubcomponentBuilderProvider);
      map.put(ResultListFragment.class, searchResultsFragmentProvider);
      map.put(BasketFragment.class, basketFragmentProvider);
      map.put(SearchFragment.class, searchFragmentProvider);
      map.put(LoginFragment.class, loginFragmentProvider);
      map.put(ForgetPasswordFragment.class, forgetPasswordFragmentProvider);
      map.put(RegisterFragment.class, registerFragmentProvider);
      map.put(ProfileFragment.class, profileFragmentProvider);
      map.put(ProductFragment.class, productFragmentProvider);
      map.put(FavoritesFragment.class, favoritesFragmentProvider);
      map.put(OrdersFragment.class, ordersFragmentProvider);
      map.put(OrderDetailsFragment.class, orderDetailsFragmentProvider);
      map.put(PaymentResultFragment.class, paymentResultFragmentProvider);
      map.put(SubCategoryFragment.class, subCategoryFragmentProvider);
      Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      Map stringKeyedFactories = Collections.emptyMap();
      return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    public void inject(Object instance) {
      MainActivity activity = (MainActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
      // MainActivity's presenter is the memoized main presenter (app.main.LoginPresenter) held in
      // loginPresenterImplFactoryHolder. That field name is kept as it stands; its value is the
      // presenter built on the cart-count delegate.
      activity.presenter = loginPresenterImplFactoryHolder.get();
    }

    /**
     * Child injector for a SubCategoryFragment under MainActivity.
     */
    public final class SubCategoryFragmentSubcomponentImpl implements AndroidInjector {
      public SubCategoryFragmentSubcomponentImpl(SubCategoryFragment fragment) {}

      @Override
      public void inject(Object instance) {
        SubCategoryFragment fragment = (SubCategoryFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // Every SubCategoryFragment under one MainActivity gets this memoized presenter.
        fragment.presenter = MainSubcomponentImpl.this.subCategoryPresenterImplProvider.get();
      }
    }

    public final class SubCategoryFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public SubCategoryFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        SubCategoryFragment fragment = (SubCategoryFragment) instance;
        checkNotNull(fragment);
        return new SubCategoryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a PaymentResultFragment under MainActivity.
     */
    public final class PaymentResultFragmentSubcomponentImpl implements AndroidInjector {
      public PaymentResultFragmentSubcomponentImpl(PaymentResultFragment fragment) {}

      @Override
      public void inject(Object instance) {
        PaymentResultFragment fragment = (PaymentResultFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // The result presenter is memoized per MainActivity and sits on the app-wide order
        // requester delegate.
        fragment.presenter = MainSubcomponentImpl.this.resultPresenterProvider.get();
      }
    }

    public final class PaymentResultFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public PaymentResultFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        PaymentResultFragment fragment = (PaymentResultFragment) instance;
        checkNotNull(fragment);
        return new PaymentResultFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for an OrderDetailsFragment: it gets the memoized order-details presenter,
     * which shares the orders repository delegate factory with the orders presenter.
     */
    public final class OrderDetailsFragmentSubcomponentImpl implements AndroidInjector {
      public OrderDetailsFragmentSubcomponentImpl(OrderDetailsFragment fragment) {}

      @Override
      public void inject(Object instance) {
        OrderDetailsFragment fragment = (OrderDetailsFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.orderDetailsPresenterProvider.get();
      }
    }

    public final class OrderDetailsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public OrderDetailsFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        OrderDetailsFragment fragment = (OrderDetailsFragment) instance;
        checkNotNull(fragment);
        return new OrderDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for OrdersFragment; this fragment's field is mPresenter, not presenter.
     */
    public final class OrdersFragmentSubcomponentImpl implements AndroidInjector {
      public OrdersFragmentSubcomponentImpl(OrdersFragment fragment) {}

      @Override
      public void inject(Object instance) {
        OrdersFragment fragment = (OrdersFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.mPresenter = MainSubcomponentImpl.this.ordersPresenterProvider.get();
      }
    }

    public final class OrdersFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public OrdersFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        OrdersFragment fragment = (OrdersFragment) instance;
        checkNotNull(fragment);
        return new OrdersFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a FavoritesFragment under MainActivity.
     */
    public final class FavoritesFragmentSubcomponentImpl implements AndroidInjector {
      public FavoritesFragmentSubcomponentImpl(FavoritesFragment fragment) {}

      @Override
      public void inject(Object instance) {
        FavoritesFragment fragment = (FavoritesFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // The memoized favorites presenter sits on this Impl's FavoriteServiceImpl factory over
        // the app-wide FavoriteService.
        fragment.presenter = MainSubcomponentImpl.this.favoritesPresenterProvider.get();
      }
    }

    public final class FavoritesFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public FavoritesFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        FavoritesFragment fragment = (FavoritesFragment) instance;
        checkNotNull(fragment);
        return new FavoritesFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a ProductFragment shown inside MainActivity; it takes Main's product
     * presenter and so shares nothing with ProductFragments hosted by the product comment or
     * features activities.
     */
    public final class ProductFragmentSubcomponentImpl implements AndroidInjector {
      public ProductFragmentSubcomponentImpl(ProductFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.productDetailPresenterProvider.get();
      }
    }

    public final class ProductFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ProductFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ProductFragment fragment = (ProductFragment) instance;
        checkNotNull(fragment);
        return new ProductFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a ProfileFragment under MainActivity, with the same per-injection
     * presenter construction as under LoginRegisterActivity.
     */
    public final class ProfileFragmentSubcomponentImpl implements AndroidInjector {
      public ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ProfileFragment fragment = (ProfileFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // Only the LogoutInteractor is shared; the delegate and the ProfilePresenter are new for
        // each injection.
        LogoutInteractor logoutInteractor = AppComponent.this.logoutInteractorProvider.get();
        LogoutInteractorDelegate interactorDelegate = new LogoutInteractorDelegate(logoutInteractor);
        fragment.presenter = new ProfilePresenter(interactorDelegate);
      }
    }

    public final class ProfileFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ProfileFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ProfileFragment fragment = (ProfileFragment) instance;
        checkNotNull(fragment);
        return new ProfileFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a RegisterFragment under MainActivity, reading Main's memoized register
     * presenter.
     */
    public final class RegisterFragmentSubcomponentImpl implements AndroidInjector {
      public RegisterFragmentSubcomponentImpl(RegisterFragment fragment) {}

      @Override
      public void inject(Object instance) {
        RegisterFragment fragment = (RegisterFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.registerPresenterProvider.get();
      }
    }

    public final class RegisterFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public RegisterFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        RegisterFragment fragment = (RegisterFragment) instance;
        checkNotNull(fragment);
        return new RegisterFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a ForgetPasswordFragment under MainActivity, reading Main's memoized
     * forget-password presenter.
     */
    public final class ForgetPasswordFragmentSubcomponentImpl implements AndroidInjector {
      public ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.authRemoteDataSourceProvider.get();
      }
    }

    public final class ForgetPasswordFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ForgetPasswordFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) instance;
        checkNotNull(fragment);
        return new ForgetPasswordFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a LoginFragment under MainActivity.
     */
    public final class LoginFragmentSubcomponentImpl implements AndroidInjector {
      public LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

      @Override
      public void inject(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // This is Main's app.login LoginPresenter, not the app.main presenter set on MainActivity
        // itself.
        fragment.presenter = MainSubcomponentImpl.this.loginPresenterProvider.get();
      }
    }

    public final class LoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public LoginFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        LoginFragment fragment = (LoginFragment) instance;
        checkNotNull(fragment);
        return new LoginFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a SearchFragment under MainActivity, reading the presenter built on the
     * composite search repository.
     */
    public final class SearchFragmentSubcomponentImpl implements AndroidInjector {
      public SearchFragmentSubcomponentImpl(SearchFragment fragment) {}

      @Override
      public void inject(Object instance) {
        SearchFragment fragment = (SearchFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.searchPresenterProvider.get();
      }
    }

    public final class SearchFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public SearchFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        SearchFragment fragment = (SearchFragment) instance;
        checkNotNull(fragment);
        return new SearchFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a BasketFragment under MainActivity.
     */
    public final class BasketFragmentSubcomponentImpl implements AndroidInjector {
      public BasketFragmentSubcomponentImpl(BasketFragment fragment) {}

      @Override
      public void inject(Object instance) {
        BasketFragment fragment = (BasketFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // Reads the memoized CartPresenter, not the unmemoized Impl factory.
        fragment.presenter = MainSubcomponentImpl.this.basketPresenterProvider.get();
      }
    }

    public final class BasketFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public BasketFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        BasketFragment fragment = (BasketFragment) instance;
        checkNotNull(fragment);
        return new BasketFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a ResultListFragment under MainActivity.
     */
    public final class ResultListFragmentSubcomponentImpl implements AndroidInjector {
      public ResultListFragmentSubcomponentImpl(ResultListFragment fragment) {}

      @Override
      public void inject(Object instance) {
        ResultListFragment fragment = (ResultListFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // ResultListFragment receives the manufacturer presenter built on the combined repository.
        fragment.presenter = MainSubcomponentImpl.this.manufacturerPresenterProvider.get();
      }
    }

    public final class ResultListFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public ResultListFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        ResultListFragment fragment = (ResultListFragment) instance;
        checkNotNull(fragment);
        return new ResultListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Child injector for a CategoriesFragment under MainActivity, reading the presenter built on
     * the combined top-menu source.
     */
    public final class CategoriesFragmentSubcomponentImpl implements AndroidInjector {
      public CategoriesFragmentSubcomponentImpl(CategoriesFragment fragment) {}

      @Override
      public void inject(Object instance) {
        CategoriesFragment fragment = (CategoriesFragment) instance;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        fragment.presenter = MainSubcomponentImpl.this.categoriesPresenterProvider.get();
      }
    }

    public final class CategoriesFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      public CategoriesFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector create(Object instance) {
        CategoriesFragment fragment = (CategoriesFragment) instance;
        checkNotNull(fragment);
        return new CategoriesFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Typed child injector for HomeFragment: it implements HomeFragmentSubcomponent, so inject
     * takes a HomeFragment with no cast.
     */
    public final class HomeFragmentSubcomponentImpl implements HomeModule_HomeFragment.HomeFragmentSubcomponent {
      public HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

      @Override
      public void inject(HomeFragment fragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MainSubcomponentImpl.this.activityInjector());
        // The presenter goes in through HomeFragment_MembersInjector.injectMPresenter rather than
        // by direct field assignment as in the other children.
        HomeFragment_MembersInjector.injectMPresenter(fragment, MainSubcomponentImpl.this.homePresenterProvider.get());
      }
    }

    /**
     * Typed factory: create accepts a HomeFragment directly, so there is no cast and only the null
     * check remains.
     */
    public final class HomeFragmentSubcomponentBuilder implements HomeModule_HomeFragment.HomeFragmentSubcomponent.Factory {
      public HomeFragmentSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

      @Override
      public AndroidInjector<HomeFragment> create(HomeFragment fragment) {
        checkNotNull(fragment);
        return new HomeFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Top-level factory for MainActivity; each create makes a new MainSubcomponentImpl, so every
  // MainActivity instance gets fresh memoized presenters over the shared app-wide providers.
  public final class MainSubcomponentBuilder implements AndroidInjector.Factory {
    public MainSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      MainActivity activity = (MainActivity) instance;
      checkNotNull(activity);
      return new MainSubcomponentImpl(activity, null);
    }
  }

  // Injector for SplashActivity: a delegating version repository over the app-wide
  // VersionRepository feeds a memoized splash presenter.
  public final class SplashSubcomponentImpl implements AndroidInjector {
    public Provider<DelegatingVersionRepository> versionRepositoryFactoryProvider;

    public Provider<SplashPresenter> splashPresenterProvider;

    public SplashSubcomponentImpl(SplashActivity activity, ProductAboutInjectorProvider marker) {
      // The local factory is stored in the field and also handed to SplashPresenterFactory, so
      // both refer to one object.
      VersionRepositoryProvider interactorFactory =
          new VersionRepositoryProvider(AppComponent.this.versionRepositoryProvider);
      this.versionRepositoryFactoryProvider = interactorFactory;
      this.splashPresenterProvider =
          DoubleCheck.provider(new SplashPresenterFactory(interactorFactory));
    }

    @Override
    public void inject(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponent.this.activityInjector());
      // No children, so the application dispatcher is set before the memoized splash presenter.
      activity.presenter = splashPresenterProvider.get();
    }
  }

  // Creates a new SplashSubcomponentImpl per call, after rejecting a null activity.
  public final class SplashSubcomponentBuilder implements AndroidInjector.Factory {
    public SplashSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      checkNotNull(activity);
      return new SplashSubcomponentImpl(activity, null);
    }
  }

  // Injector for ProductAboutFragment, the class keyed first in every map; it only sets the
  // fragment's Android injector from the application map.
  public final class ProductAboutSubcomponentImpl implements AndroidInjector {
    public ProductAboutSubcomponentImpl(ProductAboutFragment fragment) {}

    @Override
    public void inject(Object instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(((ProductAboutFragment) instance), AppComponent.this.activityInjector());
    }
  }

  // Builds a stateless Impl per ProductAboutFragment, after rejecting null.
  public final class ProductAboutSubcomponentBuilder implements AndroidInjector.Factory {
    public ProductAboutSubcomponentBuilder(ProductAboutInjectorProvider marker) {}

    @Override
    public AndroidInjector create(Object instance) {
      ProductAboutFragment fragment = (ProductAboutFragment) instance;
      checkNotNull(fragment);
      return new ProductAboutSubcomponentImpl(fragment);
    }
  }

  // Builder that collects the Application and creates the component; each build() call makes a
  // separate AppComponent with its own app-wide singletons.
  public static final class AppComponentBuilder implements ApplicationComponent.Holder {
    /**
     * Null until application(...) is called; build() checks it.
     */
    public Application applicationInstance;

    public AppComponentBuilder() {}

    /**
     * Stores the application and returns this for chaining; a later call replaces the earlier
     * value.
     */
    public ApplicationComponent.Holder application(Application application) {
      this.applicationInstance = application;
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if application(...) was never called, before any module is
      // created.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationInstance, Application.class);
      // Every module is a new instance on each build and is passed in the constructor's parameter
      // order; the address.form module follows the list-side AddressModule, and the trailing null
      // fills the marker argument.
      return new AppComponent(new SplashModule(),
          new AuthModule(),
          new HomeRepositoryModule(),
          new CategoriesModule(),
          new PresenterModule(),
          new CartModule(),
          new SearchModule(),
          new LoginModule(),
          new ProfileModule(),
          new EditUserInformationModule(),
          new ProductModule(),
          new AddressModule(),
          new address.form.AddressModule(),
          new OrdersModule(),
          new FavoriteModule(),
          new ChangePasswordModule(),
          new ResetPasswordModule(),
          new StateSelectorModule(),
          new ForgetPasswordModule(),
          new PreviewModule(),
          new SubCategoryModule(),
          applicationInstance,
          null);
    }

    /**
     * Constructor used by AppComponent.builder(); like the no-argument constructor, it leaves
     * applicationInstance null.
     */
    public AppComponentBuilder(ProductAboutInjectorProvider marker) {}
  }
}
