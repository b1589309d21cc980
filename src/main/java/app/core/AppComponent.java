package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.telmero.bwallet.app.App;
import com.telmero.bwallet.mvvm.AccountViewModel;
import com.telmero.bwallet.mvvm.DeviceViewModel;
import com.telmero.bwallet.mvvm.MerchantViewModel;
import com.telmero.bwallet.mvvm.RpViewModel;
import com.telmero.bwallet.mvvm.TradeViewModel;
import com.telmero.bwallet.ui.MainActivity;
import com.telmero.bwallet.ui.MapSearchActivity;
import com.telmero.bwallet.ui.MsgCenterActivity;
import com.telmero.bwallet.ui.RedpacketActivity;
import com.telmero.bwallet.ui.RpDetailActivity;
import com.telmero.bwallet.ui.SplashActivity;
import com.telmero.bwallet.ui.adapter.AddressNearbyAdapter;
import com.telmero.bwallet.ui.adapter.AddressSearchAdapter;
import com.telmero.bwallet.ui.adapter.CdbTradeAdapter;
import com.telmero.bwallet.ui.adapter.DeviceListAdapter;
import com.telmero.bwallet.ui.adapter.MerchantListAdapter;
import com.telmero.bwallet.ui.adapter.MsgListAdapter;
import com.telmero.bwallet.ui.adapter.RefundRecordAdapter;
import com.telmero.bwallet.ui.adapter.RpContractAdapter;
import com.telmero.bwallet.ui.adapter.TradeAdapter;
import com.telmero.bwallet.ui.adapter.UserListAdapter;
import com.telmero.bwallet.ui.adapter.WalletBankAdapter;
import com.telmero.bwallet.ui.adapter.WalletInfoAdapter;
import com.telmero.bwallet.ui.home.HomeFragment;
import com.telmero.bwallet.ui.home.MerchantSwitchFragment;
import com.telmero.bwallet.ui.login.AboutActivity;
import com.telmero.bwallet.ui.login.AccountCancelActivity;
import com.telmero.bwallet.ui.login.AccountPhoneActivity;
import com.telmero.bwallet.ui.login.LoginActivity;
import com.telmero.bwallet.ui.login.ManagerEditActivity;
import com.telmero.bwallet.ui.login.ManagerListActivity;
import com.telmero.bwallet.ui.login.MerchantSwitchActivity;
import com.telmero.bwallet.ui.login.MineFragment;
import com.telmero.bwallet.ui.login.ResetPwdActivity;
import com.telmero.bwallet.ui.login.ResetValidActivity;
import com.telmero.bwallet.ui.login.SettingActivity;
import com.telmero.bwallet.ui.pay.AuthCenterActivity;
import com.telmero.bwallet.ui.pay.BonusTradeFragment;
import com.telmero.bwallet.ui.pay.CdbActivity;
import com.telmero.bwallet.ui.pay.CdbWithdrawActivity;
import com.telmero.bwallet.ui.pay.DeviceBindingActivity;
import com.telmero.bwallet.ui.pay.DeviceDetailActivity;
import com.telmero.bwallet.ui.pay.DeviceListActivity;
import com.telmero.bwallet.ui.pay.MerchantBpListActivity;
import com.telmero.bwallet.ui.pay.MerchantBpTaxActivity;
import com.telmero.bwallet.ui.pay.MerchantBpTaxPayActivity;
import com.telmero.bwallet.ui.pay.MerchantIdsActivity;
import com.telmero.bwallet.ui.pay.MerchantInfoActivity;
import com.telmero.bwallet.ui.pay.MerchantRegisterActivity;
import com.telmero.bwallet.ui.test.TestActivity;
import com.telmero.bwallet.ui.test.TestEncryptActivity;
import com.telmero.bwallet.ui.trade.RefundRecordActivity;
import com.telmero.bwallet.ui.trade.TradeActivity;
import com.telmero.bwallet.ui.trade.TradeAnalysisFragment;
import com.telmero.bwallet.ui.trade.TradeDetailActivity;
import com.telmero.bwallet.ui.trade.TradeFragment;
import com.telmero.bwallet.ui.wallet.MyWalletActivity;
import com.telmero.bwallet.ui.wallet.WalletBindActivity;
import com.telmero.bwallet.ui.wallet.WalletCodeActivity;

import api.ApiService;
import api.ApiService2;
import api.DeviceApi;
import app.auth.MerchantApi;
import api.TradeService;
import app.auth.ActivityRepository;
import app.auth.ActivityRepositoryImpl;
import app.auth.AuthApi;
import app.auth.DeviceRepository;
import app.auth.DeviceRepositoryImpl;
import auth.RpRepository;
import auth.TradeRepository;
import app.auth.TradeRepositoryImpl;
import app.auth.WalletRemoteDataSource;
import app.auth.WalletRemoteRepository;
import builder.ActivityComponentBuilder;
import builder.ComponentBuilder;
import builder.FragmentComponentBuilder;
import builder.ViewModelComponentBuilder;
import config.BonusTradeInjector;
import config.CdbInjector;
import config.DeviceListInjector;
import config.MerchantIdsInjector;
import config.MerchantRegisterInjector;
import data.RemoteDataSource;
import di.AppModule;
import di.AppModuleProviders;
import error.ErrorManager;
import error.ErrorModule;
import factory.ViewModelFactories;
import factory.ViewModelFactoriesBuilder;
import home.MerchantSwitchInjector;
import inject.DaggerProvider;
import lifecycle.RetainedLifecycle;
import lifecycle.ViewModelContext;
import app.media.ApiClient;
import media.ConfigHolder;
import app.media.FileTransfer;
import module.AuthApiServiceModule;
import module.ConfigModule;
import module.DeviceModule;
import module.MerchantApiModule;
import module.OtherApiServiceModule;
import module.SessionModule;
import module.TradeModule;
import redpacket.AddressInjector;
import redpacket.MsgListInjector;
import redpacket.RpContractInjector;
import session.ManagerListInjector;
import support.Checks;
import support.MapBuilder;
import support.ProviderWrapper;
import support.SetBuilder;
import test.TestEncryptInjector;
import trade.RefundRecordInjector;
import trade.TradeFragmentInjector;
import viewmodel.AccountViewModelFactory;
import viewmodel.AccountViewModelKey;
import viewmodel.DeviceViewModelFactory;
import viewmodel.DeviceViewModelKey;
import viewmodel.MerchantViewModelFactory;
import viewmodel.MerchantViewModelKey;
import viewmodel.RpViewModelFactory;
import viewmodel.RpViewModelKey;
import viewmodel.TradeViewModelFactory;
import viewmodel.TradeViewModelKey;
import viewmodel.ViewModelInjector;
import wallet.MyWalletInjector;
import wallet.WalletCodeInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

/**
 * Root of the component tree. It holds the app-wide bindings, and every nested builder and
 * implementation keeps a reference back to it so it can reach those providers.
 */
public final class AppComponent extends InjectableFragmentBase {
  public final AppModule appModule;

  public final AppComponent self = this;

  public DaggerProvider<ApiClient> sessionStore;

  public DaggerProvider<ApiService> httpInterceptor;

  public DaggerProvider<FileTransfer> dataRepository;

  public DaggerProvider<CoroutineContext> ioContext;

  public DaggerProvider<ConfigHolder> configProvider;

  public DaggerProvider<WalletRemoteRepository> tradeManager;

  public DaggerProvider<AuthApi> tradeManagerScoped;

  public DaggerProvider<DeviceApi> cardRepository;

  public DaggerProvider<DeviceRepositoryImpl> cardSource;

  public DaggerProvider<DeviceRepository> accountSync;

  public DaggerProvider<MerchantApi> orderRepository;

  public DaggerProvider<ActivityRepositoryImpl> walletSource;

  public DaggerProvider<ActivityRepository> deviceRepository;

  public DaggerProvider<ApiService2> logRepository;

  public DaggerProvider<WalletRemoteDataSource> coreUseCaseSource;

  public DaggerProvider<RpRepository> rpRepository;

  public DaggerProvider<TradeService> tradeDetailRepository;

  public DaggerProvider<TradeRepositoryImpl> tradeSource;

  public DaggerProvider<TradeRepository> tradeRepository;

  /**
   * initProviders runs inside the constructor, so every provider field is set before the component
   * is returned. Nothing is built yet, because each SwitchingProvider only creates its object when
   * get() is called.
   */
  public AppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initProviders(appModuleParam);
  }

  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public Set<Boolean> booleanFlags() {
    // This component contributes no boolean flags, so the result is an empty immutable set.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each build() on it makes a separate retained component.
    return new SubcomponentBuilder(self);
  }

  /**
   * A new ErrorManager and ErrorModule are built on every call. Each view model and each
   * RemoteDataSource therefore gets its own ErrorManager.
   */
  public final ErrorManager createBillingUseCase() {
    return new ErrorManager(createBillingModule());
  }

  public final ErrorModule createBillingModule() {
    return new ErrorModule(AppModuleProviders.provide(appModule));
  }

  // Bindings stored without a wrap are re-created on each get(); wrapped ones are shared.
  @SuppressWarnings("unchecked")
  public final void initProviders(final AppModule appModuleParam) {
    // The SwitchingProviders read sibling fields only inside get(), so the order of these
    // assignments does not matter. What matters is that all of them are set before the first
    // get(). The number passed to each one must match its case in SwitchingProvider.get().
    this.sessionStore = ProviderWrapper.wrap(new SwitchingProvider<ApiClient>(self, 1));
    this.httpInterceptor = ProviderWrapper.wrap(new SwitchingProvider<ApiService>(self, 0));
    this.dataRepository = ProviderWrapper.wrap(new SwitchingProvider<FileTransfer>(self, 2));
    this.ioContext = ProviderWrapper.wrap(new SwitchingProvider<CoroutineContext>(self, 4));
    this.configProvider = ProviderWrapper.wrap(new SwitchingProvider<ConfigHolder>(self, 5));
    // tradeManager is left unwrapped and makes a new WalletRemoteRepository on each get(). View
    // models reach it through tradeManagerScoped, which wraps it, so they share one instance.
    this.tradeManager = new SwitchingProvider<WalletRemoteRepository>(self, 3);
    this.tradeManagerScoped = ProviderWrapper.wrap((DaggerProvider) tradeManager);
    this.cardRepository = ProviderWrapper.wrap(new SwitchingProvider<DeviceApi>(self, 7));
    // cardSource, walletSource, coreUseCaseSource and tradeSource follow the same pattern. The raw
    // field builds a new object on each get(). The wrapped field beside it is the one that view
    // models read.
    this.cardSource = new SwitchingProvider<DeviceRepositoryImpl>(self, 6);
    this.accountSync = ProviderWrapper.wrap((DaggerProvider) cardSource);
    this.orderRepository = ProviderWrapper.wrap(new SwitchingProvider<MerchantApi>(self, 9));
    this.walletSource = new SwitchingProvider<ActivityRepositoryImpl>(self, 8);
    this.deviceRepository = ProviderWrapper.wrap((DaggerProvider) walletSource);
    this.logRepository = ProviderWrapper.wrap(new SwitchingProvider<ApiService2>(self, 11));
    this.coreUseCaseSource = new SwitchingProvider<WalletRemoteDataSource>(self, 10);
    this.rpRepository = ProviderWrapper.wrap((DaggerProvider) coreUseCaseSource);
    this.tradeDetailRepository = ProviderWrapper.wrap(new SwitchingProvider<TradeService>(self, 13));
    this.tradeSource = new SwitchingProvider<TradeRepositoryImpl>(self, 12);
    this.tradeRepository = ProviderWrapper.wrap((DaggerProvider) tradeSource);
  }

  public final App injectApp(App instance) {
    // Calling httpInterceptor.get() here first builds the shared ApiClient through sessionStore
    // and then the ApiService. Later lookups reuse both, since both providers are wrapped.
    App_MembersInjector.injectHttpInterceptor(instance, httpInterceptor.get());
    return instance;
  }

  public final RemoteDataSource createCoreUseCase() {
    // The ConfigHolder comes from the wrapped configProvider and is shared. The ErrorManager is
    // new on every call. Cases 3, 6, 8, 10 and 12 each call this method, so each repository gets
    // its own RemoteDataSource.
    return new RemoteDataSource(configProvider.get(), createBillingUseCase());
  }

  /**
   * setAppModule must be called before build(). build() fails through Checks.checkSet while
   * appModule is still null.
   */
  public static final class AppComponentBuilder {
    public AppModule appModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder setAppModule(AppModule appModule) {
      // A null module is rejected here, at the point where it is set, not later at build().
      this.appModule = Checks.checkNotNull(appModule);
      return this;
    }

    public InjectableFragmentBase build() {
      Checks.checkSet(appModule, AppModule.class);
      return new AppComponent(appModule);
    }
  }

  /**
   * One class stands in for every binding, and the int id selects which object get() creates. Ids
   * 0 to 13 are handled. Any other id only fails when get() is called, by throwing AssertionError,
   * and not when the provider is constructed.
   */
  public static final class SwitchingProvider<T> implements DaggerProvider<T> {
    public final AppComponent appComponent;

    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    // Creates the binding selected by id.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: {
          // Every API service (cases 0, 7, 9, 11 and 13) and the FileTransfer in case 2 are built
          // on the ApiClient from sessionStore. Because that provider is wrapped, they all share
          // one client.
          return (T) AuthApiServiceModule.provide(appComponent.sessionStore.get());
        }

        case 1: {
          return (T) new ApiClient();
        }

        case 2: {
          return (T) new FileTransfer(appComponent.sessionStore.get());
        }

        case 3: {
          // The ids used here must stay in step with initProviders. This case takes
          // httpInterceptor (id 0) and ioContext (id 4), plus a new RemoteDataSource.
          return (T) new WalletRemoteRepository(appComponent.httpInterceptor.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 4: {
          return (T) ConfigModule.provide();
        }

        case 5: {
          // The ConfigHolder is derived from the AppModule passed to the constructor.
          return (T) SessionModule.provide(AppModuleProviders.provide(appComponent.appModule));
        }

        case 6: {
          return (T) new DeviceRepositoryImpl(appComponent.cardRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 7: {
          return (T) DeviceModule.provide(appComponent.sessionStore.get());
        }

        case 8: {
          return (T) new ActivityRepositoryImpl(appComponent.orderRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 9: {
          return (T) MerchantApiModule.provide(appComponent.sessionStore.get());
        }

        case 10: {
          return (T) new WalletRemoteDataSource(appComponent.logRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 11: {
          return (T) OtherApiServiceModule.provide(appComponent.sessionStore.get());
        }

        case 12: {
          return (T) new TradeRepositoryImpl(appComponent.tradeDetailRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 13: {
          return (T) TradeModule.provide(appComponent.sessionStore.get());
        }

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Each build() creates a new ActivityRetainedCImpl. Nothing is shared between them except the
   * parent AppComponent.
   */
  public static final class SubcomponentBuilder implements ComponentBuilder {
    public final AppComponent appComponent;

    public SubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentHolderBase build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }

  public static final class ActivityRetainedCImpl extends ComponentHolderBase {
    public DaggerProvider<RetainedLifecycle> lifecycleProvider;

    public final ActivityRetainedCImpl self = this;

    public final AppComponent appComponent;

    public ActivityRetainedCImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize();
    }

    @Override
    public RetainedLifecycle retainedLifecycle() {
      // The lifecycle provider is wrapped, so repeated calls on the same retained component return
      // one RetainedLifecycle.
      return this.lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, self);
    }

    public final void initialize() {
      this.lifecycleProvider = ProviderWrapper.wrap(new SwitchingProvider<RetainedLifecycle>(appComponent, self, 0));
    }

    public static final class SwitchingProvider<T> implements DaggerProvider<T> {
      public final AppComponent appComponent;

      public final ActivityRetainedCImpl retainedComponent;

      public final int id;

      public SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // This provider has only one binding, so 0 is the only valid id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) dagger.hilt.android.internal.managers.c_2.a();
      }
    }
  }

  /**
   * Holds one provider per view model type. The providers are not wrapped, so every get() builds a
   * new view model and runs member injection on it.
   */
  public static final class ViewModelCImpl extends HiltViewModelFactoryBase {
    public DaggerProvider<AccountViewModel> accountViewModelProvider;

    public DaggerProvider<DeviceViewModel> deviceViewModelProvider;

    public DaggerProvider<MerchantViewModel> merchantViewModelProvider;

    public DaggerProvider<RpViewModel> rpViewModelProvider;

    public DaggerProvider<TradeViewModel> tradeViewModelProvider;

    public final ViewModelCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, SavedStateHandle handle, ViewModelContext context) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      initialize(handle, context);
    }

    @Override
    public Map<String, DaggerProvider<ViewModel>> viewModelProviders() {
      // The keys are the view models' fully qualified class names, and lookups by class name
      // depend on them matching exactly. The size hint of 5 equals the number of entries added.
      return MapBuilder.<String, DaggerProvider<ViewModel>>newMapBuilder(5).put("com.telmero.bwallet.mvvm.AccountViewModel", (DaggerProvider) accountViewModelProvider).put("com.telmero.bwallet.mvvm.DeviceViewModel", (DaggerProvider) deviceViewModelProvider).put("com.telmero.bwallet.mvvm.MerchantViewModel", (DaggerProvider) merchantViewModelProvider).put("com.telmero.bwallet.mvvm.RpViewModel", (DaggerProvider) rpViewModelProvider).put("com.telmero.bwallet.mvvm.TradeViewModel", (DaggerProvider) tradeViewModelProvider).build();
    }

    public final void initialize(SavedStateHandle handle, ViewModelContext context) {
      this.accountViewModelProvider = new SwitchingProvider<AccountViewModel>(appComponent, retainedComponent, self, 0);
      this.deviceViewModelProvider = new SwitchingProvider<DeviceViewModel>(appComponent, retainedComponent, self, 1);
      this.merchantViewModelProvider = new SwitchingProvider<MerchantViewModel>(appComponent, retainedComponent, self, 2);
      this.rpViewModelProvider = new SwitchingProvider<RpViewModel>(appComponent, retainedComponent, self, 3);
      this.tradeViewModelProvider = new SwitchingProvider<TradeViewModel>(appComponent, retainedComponent, self, 4);
    }

    /**
     * Member injection runs after the factory has constructed the view model, and it supplies a
     * new ErrorManager each time.
     */
    public final AccountViewModel injectAccountViewModel(AccountViewModel instance) {
      ViewModelInjector.inject(instance, appComponent.createBillingUseCase());
      return instance;
    }

    public final DeviceViewModel injectDeviceViewModel(DeviceViewModel instance) {
      ViewModelInjector.inject(instance, appComponent.createBillingUseCase());
      return instance;
    }

    public final MerchantViewModel injectMerchantViewModel(MerchantViewModel instance) {
      ViewModelInjector.inject(instance, appComponent.createBillingUseCase());
      return instance;
    }

    public final RpViewModel injectRpViewModel(RpViewModel instance) {
      ViewModelInjector.inject(instance, appComponent.createBillingUseCase());
      return instance;
    }

    public final TradeViewModel injectTradeViewModel(TradeViewModel instance) {
      ViewModelInjector.inject(instance, appComponent.createBillingUseCase());
      return instance;
    }

    public static final class SwitchingProvider<T> implements DaggerProvider<T> {
      public final AppComponent appComponent;

      public final ActivityRetainedCImpl retainedComponent;

      public final ViewModelCImpl viewModelComponent;

      public final int id;

      public SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ViewModelCImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: {
            // Each view model receives its repository from the wrapped provider, so every
            // AccountViewModel from this component shares one WalletRemoteRepository. The same
            // applies to the other four cases and their repositories.
            return (T) viewModelComponent.injectAccountViewModel(AccountViewModelFactory.create(appComponent.tradeManagerScoped.get()));
          }

          case 1: {
            return (T) viewModelComponent.injectDeviceViewModel(DeviceViewModelFactory.create(appComponent.accountSync.get()));
          }

          case 2: {
            return (T) viewModelComponent.injectMerchantViewModel(MerchantViewModelFactory.create(appComponent.deviceRepository.get()));
          }

          case 3: {
            return (T) viewModelComponent.injectRpViewModel(RpViewModelFactory.create(appComponent.rpRepository.get()));
          }

          case 4: {
            return (T) viewModelComponent.injectTradeViewModel(TradeViewModelFactory.create(appComponent.tradeRepository.get()));
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Empty inject methods below mean that activity has no members set by this component.
   */
  public static final class ActivityCImpl extends AppComponentBase {
    public final ActivityCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public void inject(DeviceBindingActivity injectedInstance) {
    }

    @Override
    public void inject(ResetValidActivity injectedInstance) {
    }

    @Override
    public void inject(MerchantRegisterActivity injectedInstance) {
      injectMerchantRegisterActivity(injectedInstance);
    }

    @Override
    public void inject(MsgCenterActivity injectedInstance) {
      injectMsgCenterActivity(injectedInstance);
    }

    @Override
    public void inject(CdbActivity injectedInstance) {
      injectCdbActivity(injectedInstance);
    }

    @Override
    public void inject(RefundRecordActivity injectedInstance) {
      injectRefundRecordActivity(injectedInstance);
    }

    @Override
    public void inject(MerchantIdsActivity injectedInstance) {
      injectMerchantIdsActivity(injectedInstance);
    }

    @Override
    public void inject(SettingActivity injectedInstance) {
    }

    @Override
    public void inject(AboutActivity injectedInstance) {
    }

    @Override
    public void inject(MainActivity injectedInstance) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, retainedComponent, self);
    }

    @Override
    public void inject(MapSearchActivity injectedInstance) {
      injectMapSearchActivity(injectedInstance);
    }

    public Set<String> viewModelKeys() {
      // The keys of the five view models that the activity's ViewModel factory can create. Adding
      // a view model means adding its key here and its entry in ViewModelCImpl.
      return SetBuilder.<String>newSetBuilder(5).add(AccountViewModelKey.provide()).add(DeviceViewModelKey.provide()).add(MerchantViewModelKey.provide()).add(RpViewModelKey.provide()).add(TradeViewModelKey.provide()).build();
    }

    /**
     * Each injection creates a new adapter, so two instances of an activity never share one.
     */
    public final CdbActivity injectCdbActivity(CdbActivity instance) {
      CdbInjector.inject(instance, new CdbTradeAdapter());
      return instance;
    }

    public final DeviceListActivity injectDeviceListActivity(DeviceListActivity instance) {
      DeviceListInjector.inject(instance, new DeviceListAdapter());
      return instance;
    }

    public final ManagerListActivity injectManagerListActivity(ManagerListActivity instance) {
      ManagerListInjector.inject(instance, new UserListAdapter());
      return instance;
    }

    /**
     * The nearby list and the search list get separate adapter instances.
     */
    public final MapSearchActivity injectMapSearchActivity(MapSearchActivity instance) {
      AddressInjector.injectNearby(instance, new AddressNearbyAdapter());
      AddressInjector.injectSearch(instance, new AddressSearchAdapter());
      return instance;
    }

    public final MerchantIdsActivity injectMerchantIdsActivity(MerchantIdsActivity instance) {
      // MerchantIdsActivity, MerchantRegisterActivity and TestEncryptActivity all receive the one
      // FileTransfer held by the wrapped dataRepository.
      MerchantIdsInjector.inject(instance, appComponent.dataRepository.get());
      return instance;
    }

    public final MerchantRegisterActivity injectMerchantRegisterActivity(MerchantRegisterActivity instance) {
      MerchantRegisterInjector.inject(instance, appComponent.dataRepository.get());
      return instance;
    }

    public final MsgCenterActivity injectMsgCenterActivity(MsgCenterActivity instance) {
      MsgListInjector.inject(instance, new MsgListAdapter());
      return instance;
    }

    public final MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
      MyWalletInjector.inject(instance, new WalletInfoAdapter());
      return instance;
    }

    public final RedpacketActivity injectRedpacketActivity(RedpacketActivity instance) {
      RpContractInjector.inject(instance, new RpContractAdapter());
      return instance;
    }

    public final RefundRecordActivity injectRefundRecordActivity(RefundRecordActivity instance) {
      RefundRecordInjector.inject(instance, new RefundRecordAdapter());
      return instance;
    }

    public final TestEncryptActivity injectTestEncryptActivity(TestEncryptActivity instance) {
      TestEncryptInjector.inject(instance, appComponent.dataRepository.get());
      return instance;
    }

    public final WalletCodeActivity injectWalletCodeActivity(WalletCodeActivity instance) {
      WalletCodeInjector.inject(instance, new WalletBankAdapter());
      return instance;
    }

    @Override
    public ViewModelFactories.Builder activityViewModelFactories() {
      // A new ViewModelCBuilder is created on every call. Each view model scope built from it gets
      // a fresh ViewModelCImpl.
      return ViewModelFactoriesBuilder.create(viewModelKeys(), new ViewModelCBuilder(appComponent, retainedComponent));
    }

    @Override
    public void inject(MerchantBpTaxActivity injectedInstance) {
    }

    @Override
    public void inject(CdbWithdrawActivity injectedInstance) {
    }

    @Override
    public void inject(AccountCancelActivity injectedInstance) {
    }

    @Override
    public void inject(MerchantSwitchActivity injectedInstance) {
    }

    @Override
    public void inject(RpDetailActivity injectedInstance) {
    }

    @Override
    public void inject(TestEncryptActivity injectedInstance) {
      injectTestEncryptActivity(injectedInstance);
    }

    @Override
    public void inject(TradeDetailActivity injectedInstance) {
    }

    @Override
    public void inject(AccountPhoneActivity injectedInstance) {
    }

    @Override
    public void inject(AuthCenterActivity injectedInstance) {
    }

    @Override
    public void inject(WalletBindActivity injectedInstance) {
    }

    @Override
    public void inject(WalletCodeActivity injectedInstance) {
      injectWalletCodeActivity(injectedInstance);
    }

    @Override
    public void inject(MerchantInfoActivity injectedInstance) {
    }

    @Override
    public void inject(ManagerListActivity injectedInstance) {
      injectManagerListActivity(injectedInstance);
    }

    @Override
    public void inject(ResetPwdActivity injectedInstance) {
    }

    @Override
    public void inject(TestActivity injectedInstance) {
    }

    @Override
    public void inject(ManagerEditActivity injectedInstance) {
    }

    @Override
    public void inject(LoginActivity injectedInstance) {
    }

    @Override
    public void inject(MerchantBpListActivity injectedInstance) {
    }

    @Override
    public void inject(RedpacketActivity injectedInstance) {
      injectRedpacketActivity(injectedInstance);
    }

    @Override
    public void inject(SplashActivity injectedInstance) {
    }

    @Override
    public void inject(DeviceDetailActivity injectedInstance) {
    }

    @Override
    public void inject(MerchantBpTaxPayActivity injectedInstance) {
    }

    @Override
    public void inject(MyWalletActivity injectedInstance) {
      injectMyWalletActivity(injectedInstance);
    }

    @Override
    public void inject(TradeActivity injectedInstance) {
    }

    @Override
    public void inject(DeviceListActivity injectedInstance) {
      injectDeviceListActivity(injectedInstance);
    }
  }

  /**
   * The fragment component keeps references to its activity, retained and app components, and
   * resolves view model factories through its activity.
   */
  public static final class FragmentCImpl extends MixinBase {
    public final FragmentCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public final ActivityCImpl activityComponent;

    public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelFactories.Builder fragmentViewModelFactories() {
      // Fragments use the same key set and builder as their host activity, so they can create the
      // same five view models.
      return activityComponent.activityViewModelFactories();
    }

    @Override
    public void inject(MineFragment injectedInstance) {
    }

    @Override
    public void inject(TradeAnalysisFragment injectedInstance) {
    }

    @Override
    public void inject(TradeFragment injectedInstance) {
      injectTradeFragment(injectedInstance);
    }

    @Override
    public void inject(MerchantSwitchFragment injectedInstance) {
      injectMerchantSwitchFragment(injectedInstance);
    }

    @Override
    public void inject(HomeFragment injectedInstance) {
    }

    @Override
    public void inject(BonusTradeFragment injectedInstance) {
      injectBonusTradeFragment(injectedInstance);
    }

    public final BonusTradeFragment injectBonusTradeFragment(BonusTradeFragment instance) {
      // TradeFragment and BonusTradeFragment each get a new TradeAdapter. No adapter instance is
      // shared between fragments.
      BonusTradeInjector.inject(instance, new TradeAdapter());
      return instance;
    }

    public final MerchantSwitchFragment injectMerchantSwitchFragment(MerchantSwitchFragment instance) {
      MerchantSwitchInjector.inject(instance, new MerchantListAdapter());
      return instance;
    }

    public final TradeFragment injectTradeFragment(TradeFragment instance) {
      TradeFragmentInjector.inject(instance, new TradeAdapter());
      return instance;
    }
  }

  /**
   * Both savedStateHandle and viewModelContext must be set before build(). Each setter rejects
   * null, and build() fails if either one is still unset.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelContext viewModelContext;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedCImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public HiltViewModelFactoryBase build() {
      Checks.checkSet(savedStateHandle, SavedStateHandle.class);
      Checks.checkSet(viewModelContext, ViewModelContext.class);
      return new ViewModelCImpl(appComponent, retainedComponent, savedStateHandle, viewModelContext);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Checks.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelContext(ViewModelContext context) {
      this.viewModelContext = Checks.checkNotNull(context);
      return this;
    }
  }

  /**
   * fragment must be set before build(). The setter rejects null, and build() fails if it was
   * never called.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public final ActivityCImpl activityComponent;

    public FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public MixinBase build() {
      Checks.checkSet(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, retainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Checks.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * activity must be set before build(). The setter rejects null, and build() fails if it was
   * never called.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ActivityCBuilder(AppComponent appComponent, ActivityRetainedCImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Checks.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      Checks.checkSet(activity, Activity.class);
      return new ActivityCImpl(appComponent, retainedComponent, activity);
    }
  }
}
