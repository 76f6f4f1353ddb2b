/*
 * Builds the networking and repository objects once for each component and hands each screen given
 * to it a ViewModelFactory. initialize links five lazily created providers: Gson and OkHttpClient
 * feed Retrofit, Retrofit feeds ApiCallInterface, and that feeds MoneyScratchRepository. Nothing
 * is built until the first injection asks for the repository. Each public inject method forwards
 * to a private helper, and the helper wraps the shared repository in a new ViewModelFactory and
 * writes it through the screen's static injector setter. Components are made only through
 * Builder.build, which uses a default UtilsModule when none was supplied.
 */
package com.app.moneyscratch.di.component;

import com.app.moneyscratch.Activities.MainActivity;
import com.app.moneyscratch.Activities.MainActivity_MembersInjector;
import com.app.moneyscratch.Activities.SpecialOffersActivity;
import com.app.moneyscratch.Activities.SpecialOffersActivity_MembersInjector;
import com.app.moneyscratch.Cashout.CashCoinAvailableCashoutActivity;
import com.app.moneyscratch.Cashout.CashCoinAvailableCashoutActivity_MembersInjector;
import com.app.moneyscratch.Cashout.CashoutLoginActivity;
import com.app.moneyscratch.Cashout.CashoutLoginActivity_MembersInjector;
import com.app.moneyscratch.Cashout.CoinCashoutActivity;
import com.app.moneyscratch.Cashout.CoinCashoutActivity_MembersInjector;
import com.app.moneyscratch.Cashout.CoinConversionActivity;
import com.app.moneyscratch.Cashout.CoinConversionActivity_MembersInjector;
import com.app.moneyscratch.Fragments.DrawerFragment;
import com.app.moneyscratch.Fragments.DrawerFragment_MembersInjector;
import com.app.moneyscratch.HomeScreenModule.HomeScreen;
import com.app.moneyscratch.HomeScreenModule.HomeScreen_MembersInjector;
import com.app.moneyscratch.HomeScreenModule.OfferFunnelFreg;
import com.app.moneyscratch.HomeScreenModule.OfferFunnelFreg_MembersInjector;
import com.app.moneyscratch.IntroFunnel.WelcomeActivity;
import com.app.moneyscratch.IntroFunnel.WelcomeActivity_MembersInjector;
import com.app.moneyscratch.PlayCardModule.FreeToPlayCardsFregment;
import com.app.moneyscratch.PlayCardModule.FreeToPlayCardsFregment_MembersInjector;
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment;
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment_MembersInjector;
import com.app.moneyscratch.ScratchModule.ExtraWin.ScratchNotiActivity;
import com.app.moneyscratch.ScratchModule.ExtraWin.ScratchNotiActivity_MembersInjector;
import com.app.moneyscratch.ScratchModule.ScratchActivity;
import com.app.moneyscratch.ScratchModule.ScratchActivity_MembersInjector;
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchActivity;
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchActivity_MembersInjector;
import com.app.moneyscratch.VIPCards.Prchased.VIPPurchasedFregment;
import com.app.moneyscratch.VIPCards.Prchased.VIPPurchasedFregment_MembersInjector;
import com.app.moneyscratch.Watch_Earn.WatchEarnFreg;
import com.app.moneyscratch.Watch_Earn.WatchEarnFreg_MembersInjector;
import com.app.moneyscratch.di.module.AppModule;
import com.app.moneyscratch.loginModule.LoginActivity;
import com.app.moneyscratch.loginModule.LoginActivity_MembersInjector;
import com.app.moneyscratch.loginModule.ReferActivity;
import com.app.moneyscratch.loginModule.ReferActivity_MembersInjector;
import com.app.moneyscratch.networkModule.ApiCallInterface;
import com.app.moneyscratch.repository.MoneyScratchRepository;
import com.app.moneyscratch.repository.ViewModelFactory;
import com.app.moneyscratch.utils.UtilsModule;
import com.app.moneyscratch.utils.UtilsModule_GetApiCallInterfaceFactory;
import com.app.moneyscratch.utils.UtilsModule_GetRepositoryFactory;
import com.app.moneyscratch.utils.UtilsModule_ProvideOkHttpClientFactory;
import com.app.moneyscratch.utils.UtilsModule_ProvideGsonFactory;
import com.app.moneyscratch.utils.UtilsModule_ProvideRetrofitFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field wraps a UtilsModule factory in DoubleCheck, so the module method runs only
   * on the first get() of this component and later calls return the cached object.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiCallInterface> getApiCallInterfaceProvider;

  /**
   * This provider sits at the end of the chain, and every ViewModelFactory receives its single
   * cached repository, so all screens injected by one component share that repository.
   */
  private Provider<MoneyScratchRepository> getRepositoryProvider;

  /**
   * The constructor is private, so only Builder.build creates components, and initialize has
   * assigned every provider before any inject method can run.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Use this when a particular UtilsModule must be supplied; otherwise create gives the same
   * result with the default module.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * The factory is not cached. Two screens get two distinct ViewModelFactory objects, yet both
   * wrap the same repository, because getRepositoryProvider is memoized.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getRepositoryProvider.get());
  }

  /**
   * Order matters here: each create call captures provider fields assigned on earlier lines.
   * Moving, for example, the Retrofit line above the Gson line would hand it a null field. No
   * object is built in this method, only the wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(UtilsModule_ProvideGsonFactory.create(builder.utilsModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(UtilsModule_ProvideOkHttpClientFactory.create(builder.utilsModule));
    // Retrofit needs both the Gson and OkHttpClient providers, so those two must be assigned
    // before this line.
    this.provideRetrofitProvider = DoubleCheck.provider(UtilsModule_ProvideRetrofitFactory.create(builder.utilsModule, provideGsonProvider, provideOkHttpClientProvider));
    this.getApiCallInterfaceProvider = DoubleCheck.provider(UtilsModule_GetApiCallInterfaceFactory.create(builder.utilsModule, provideRetrofitProvider));
    // The first get() on this provider pulls ApiCallInterface, which in turn pulls Retrofit, Gson
    // and OkHttpClient, each of them built once.
    this.getRepositoryProvider = DoubleCheck.provider(UtilsModule_GetRepositoryFactory.create(builder.utilsModule, getApiCallInterfaceProvider));
  }

  /**
   * Each public override below only delegates to a private helper, and the instance that helper
   * returns is dropped.
   */
  @Override
  public void injectRegister(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void injectScratch(ScratchActivity scratchActivity) {
    injectScratchActivity(scratchActivity);
  }

  @Override
  public void injectPlayFreeCard(FreeToPlayCardsFregment freeToPlayCardsFregment) {
    injectFreeToPlayCardsFregment(freeToPlayCardsFregment);
  }

  @Override
  public void injectVIPCard(VIPCardsFregment vipCardsFregment) {
    injectVIPCardsFregment(vipCardsFregment);
  }

  @Override
  public void injectHome(HomeScreen homeScreen) {
    injectHomeScreen(homeScreen);
  }

  @Override
  public void injectWelcome(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  /**
   * The helper carries a 2 suffix because a private injectReferActivity(ReferActivity) would have
   * the same name and parameter type as this public method, which Java does not allow.
   */
  @Override
  public void injectReferActivity(ReferActivity referActivity) {
    injectReferActivity2(referActivity);
  }

  @Override
  public void injectWatchEarn(WatchEarnFreg watchEarnFreg) {
    injectWatchEarnFreg(watchEarnFreg);
  }

  @Override
  public void injectVIPPuchasedCard(VIPPurchasedFregment vipPurchasedFregment) {
    injectVIPPurchasedFregment(vipPurchasedFregment);
  }

  @Override
  public void injectVIPScratch(VIPScratchActivity vipScratchActivity) {
    injectVIPScratchActivity(vipScratchActivity);
  }

  @Override
  public void injectScratchNoti(ScratchNotiActivity scratchNotiActivity) {
    injectScratchNotiActivity(scratchNotiActivity);
  }

  @Override
  public void injectDrawer(DrawerFragment drawerFragment) {
    injectDrawerFragment(drawerFragment);
  }

  @Override
  public void injectMain(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void injectCashoutLogin(CashoutLoginActivity cashoutLoginActivity) {
    injectCashoutLoginActivity(cashoutLoginActivity);
  }

  @Override
  public void injectCashWithdraw(CashCoinAvailableCashoutActivity cashoutActivity) {
    injectCashCoinAvailableCashoutActivity(cashoutActivity);
  }

  @Override
  public void injectCoinWithdraw(CoinCashoutActivity cashoutActivity) {
    injectCoinCashoutActivity(cashoutActivity);
  }

  @Override
  public void injectCoinConversion(CoinConversionActivity coinConversionActivity) {
    injectCoinConversionActivity(coinConversionActivity);
  }

  @Override
  public void injectOffer(OfferFunnelFreg offerFunnelFreg) {
    injectOfferFunnelFreg(offerFunnelFreg);
  }

  @Override
  public void injectSpecialOffers(SpecialOffersActivity specialOffersActivity) {
    injectSpecialOffersActivity(specialOffersActivity);
  }

  /**
   * Each helper calls the static setter of the screen's injector with a fresh factory, bypassing
   * the injector's own Provider, and returns the same instance it was given.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ScratchActivity injectScratchActivity(ScratchActivity instance) {
    ScratchActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private FreeToPlayCardsFregment injectFreeToPlayCardsFregment(FreeToPlayCardsFregment instance) {
    FreeToPlayCardsFregment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private VIPCardsFregment injectVIPCardsFregment(VIPCardsFregment instance) {
    VIPCardsFregment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private HomeScreen injectHomeScreen(HomeScreen instance) {
    HomeScreen_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ReferActivity injectReferActivity2(ReferActivity instance) {
    ReferActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private WatchEarnFreg injectWatchEarnFreg(WatchEarnFreg instance) {
    WatchEarnFreg_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private VIPPurchasedFregment injectVIPPurchasedFregment(VIPPurchasedFregment instance) {
    VIPPurchasedFregment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private VIPScratchActivity injectVIPScratchActivity(VIPScratchActivity instance) {
    VIPScratchActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ScratchNotiActivity injectScratchNotiActivity(ScratchNotiActivity instance) {
    ScratchNotiActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private DrawerFragment injectDrawerFragment(DrawerFragment instance) {
    DrawerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CashoutLoginActivity injectCashoutLoginActivity(CashoutLoginActivity instance) {
    CashoutLoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CashCoinAvailableCashoutActivity injectCashCoinAvailableCashoutActivity(CashCoinAvailableCashoutActivity instance) {
    CashCoinAvailableCashoutActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CoinCashoutActivity injectCoinCashoutActivity(CoinCashoutActivity instance) {
    CoinCashoutActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CoinConversionActivity injectCoinConversionActivity(CoinConversionActivity instance) {
    CoinConversionActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private OfferFunnelFreg injectOfferFunnelFreg(OfferFunnelFreg instance) {
    OfferFunnelFreg_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private SpecialOffersActivity injectSpecialOffersActivity(SpecialOffersActivity instance) {
    SpecialOffersActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The builder holds the optional modules. Only utilsModule is stored, and a later call to its
   * setter replaces an earlier one.
   */
  public static final class Builder {
    private UtilsModule utilsModule;

    /**
     * The constructor is private, so a Builder is reachable only through
     * DaggerAppComponent.builder or create.
     */
    private Builder() {
    }

    /**
     * A null utilsModule here means the setter was never called, so a default module is made.
     * initialize reads the module during construction, so changing the builder after build does
     * not affect the component.
     */
    public AppComponent build() {
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The argument is checked for null and then discarded. The component keeps no AppModule, so
     * this call has no effect except throwing on null.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A null argument is rejected here, so the only way to get the default module is to skip this
     * call.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }
  }
}
