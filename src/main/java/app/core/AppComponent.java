/*
 * Wires the app's objects together with Dagger and Hilt. AppComponent holds the app-wide
 * instances, and nested builders create a retained component per activity-retained scope, an
 * activity component per activity, a fragment component per fragment and a view-model component
 * per view model. Each SwitchingProvider maps an integer id to one binding, and its get() pulls
 * its own dependencies from the AppComponent fields, so objects are created lazily, in dependency
 * order, on first use. One ApiClient creates every service interface; these feed five repositories
 * that also get the IO dispatcher and a new RemoteDataSource, and the five view models receive
 * those repositories plus a new ErrorManager.
 */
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
import com.telmero.bwallet.ui.adapter.BillListAdapter;
import com.telmero.bwallet.ui.home.ExtFragment;
import com.telmero.bwallet.ui.login.AccountActivity;
import com.telmero.bwallet.ui.login.LoginFragment;
import com.telmero.bwallet.ui.login.ManagerListFragment;
import com.telmero.bwallet.ui.login.ResetPwdFragment;
import com.telmero.bwallet.ui.login.SettingFragment;
import com.telmero.bwallet.ui.pay.AuditQueryFragment;
import com.telmero.bwallet.ui.pay.AuthInfoActivity;
import com.telmero.bwallet.ui.pay.BillListFragment;
import com.telmero.bwallet.ui.pay.BindFragment;
import com.telmero.bwallet.ui.pay.PayContainerActivity;
import com.telmero.bwallet.ui.pay.TradeDetailFragment;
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
import app.activity.ActivityService;
import app.auth.MerchantApi;
import api.TradeService;
import app.auth.ActivityRepository;
import app.auth.ActivityRepositoryImpl;
import app.auth.AuthApi;
import app.auth.DeviceRepository;
import app.auth.DeviceRepositoryImpl;
import app.auth.TradeApi;
import app.auth.TradeRepositoryImpl;
import app.auth.WalletRemoteDataSource;
import app.auth.WalletRemoteRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import app.config.BonusTradeBinder;
import app.config.CdbBinder;
import app.config.DeviceListBinder;
import app.config.MerchantIdsBinder;
import app.config.MerchantRegisterBinder;
import app.data.RemoteDataSource;
import error.ErrorManager;
import error.ErrorModule;
import app.media.ApiClient;
import media.ConfigHolder;
import app.media.FileTransfer;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Root component, one per application. Every subcomponent keeps a reference to it and reads its
 * provider fields directly, so those fields act as the store of app-wide instances.
 */
public final class AppComponent extends InjectableFragmentBase {
  /**
   * Source of the application Context for ErrorModule and ConfigHolder. Providers read it when
   * get() runs, not when they are created.
   */
  public final ApplicationContextModule appModule;

  /**
   * Passed to each SwitchingProvider so that its get() can call back into this component's fields
   * and factory methods.
   */
  public final AppComponent self = this;

  /**
   * Cached ApiClient (id 1). Ids 0, 7, 9, 11 and 13 call create() on this one instance, and
   * FileTransfer (id 2) is built on it, so all of them share a single client.
   */
  public Provider<ApiClient> sessionStore;

  /**
   * Cached ApiService (id 0). It is handed to App in injectApp and to WalletRemoteRepository in id
   * 3.
   */
  public Provider<ApiService> httpInterceptor;

  /**
   * Cached FileTransfer (id 2). MerchantIdsActivity, MerchantRegisterActivity, TestEncryptActivity
   * and AuthInfoActivity all receive this same instance.
   */
  public Provider<FileTransfer> dataRepository;

  /**
   * Cached IO dispatcher (id 4), passed as the CoroutineContext to each of the five repositories.
   */
  public Provider<CoroutineContext> ioContext;

  public Provider<ConfigHolder> configProvider;

  /**
   * Unwrapped provider for id 3, so each get() on this field builds a new WalletRemoteRepository.
   * View models read tradeManagerScoped instead.
   */
  public Provider<WalletRemoteRepository> tradeManager;

  /**
   * Caching wrapper over tradeManager. The raw cast hands out the WalletRemoteRepository it builds
   * under the AuthApi type, and AccountViewModel reads it.
   */
  public Provider<AuthApi> tradeManagerScoped;

  public Provider<DeviceApi> cardRepository;

  /**
   * Unwrapped provider for id 6. Reading it directly would build a new DeviceRepositoryImpl on
   * each call.
   */
  public Provider<DeviceRepositoryImpl> cardSource;

  /**
   * Caches the DeviceRepositoryImpl from cardSource and serves it as DeviceRepository to
   * DeviceViewModel.
   */
  public Provider<DeviceRepository> accountSync;

  public Provider<ActivityService> orderRepository;

  /**
   * Unwrapped provider for id 8, which builds an ActivityRepositoryImpl on each get().
   */
  public Provider<ActivityRepositoryImpl> walletSource;

  /**
   * Caches the ActivityRepositoryImpl from walletSource under the ActivityRepository type.
   * RpViewModel is the one that reads it.
   */
  public Provider<ActivityRepository> deviceRepository;

  public Provider<ApiService2> logRepository;

  /**
   * Unwrapped provider for id 10, which builds a WalletRemoteDataSource on each get().
   */
  public Provider<WalletRemoteDataSource> coreUseCaseSource;

  /**
   * Caches the WalletRemoteDataSource from coreUseCaseSource under the MerchantApi type.
   * MerchantViewModel is the one that reads it.
   */
  public Provider<MerchantApi> rpRepository;

  /**
   * Cached TradeService (id 13). TradeRepositoryImpl and TradeDetailFragment both use it, so they
   * talk through the same instance.
   */
  public Provider<TradeService> tradeDetailRepository;

  public Provider<TradeRepositoryImpl> tradeSource;

  /**
   * Caches the TradeRepositoryImpl from tradeSource as TradeApi for TradeViewModel.
   */
  public Provider<TradeApi> tradeRepository;

  /**
   * Stores the module first, because the providers created in initProviders read
   * appComponent.appModule whenever they build ids 5 or the ErrorModule.
   */
  public AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
    initProviders(appModuleParam);
  }

  /**
   * Entry to the builder. setAppModule must be called on it before build().
   */
  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(App app) {
    // The first call resolves httpInterceptor, which in turn builds the ApiClient and then the
    // ApiService. App then receives that shared service through AppHelper.setComponent.
    injectApp(app);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Returning an empty set supplies no value for this option, so Hilt uses its default handling
    // of Fragment.getContext.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call. Each build() on it yields a separate
    // ActivityRetainedCImpl, but all of them share this component's cached instances.
    return new SubcomponentBuilder(self);
  }

  /**
   * Not cached. Each call builds a new ErrorManager over a new ErrorModule, so every view model
   * and every RemoteDataSource gets its own.
   */
  public final ErrorManager createBillingUseCase() {
    return new ErrorManager(createBillingModule());
  }

  public final ErrorModule createBillingModule() {
    // Wraps the application Context taken from appModule.
    return new ErrorModule(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
  }

  // Bindings stored without a wrap are re-created on each get(); wrapped ones are shared.
  @SuppressWarnings("unchecked")
  public final void initProviders(final ApplicationContextModule appModuleParam) {
    // No object is built here; each wrapper defers to its SwitchingProvider until the first get().
    // All fields must be assigned before any get(), because the providers read these fields at
    // that point.
    this.sessionStore = DoubleCheck.provider(new SwitchingProvider<ApiClient>(self, 1));
    this.httpInterceptor = DoubleCheck.provider(new SwitchingProvider<ApiService>(self, 0));
    this.dataRepository = DoubleCheck.provider(new SwitchingProvider<FileTransfer>(self, 2));
    this.ioContext = DoubleCheck.provider(new SwitchingProvider<CoroutineContext>(self, 4));
    this.configProvider = DoubleCheck.provider(new SwitchingProvider<ConfigHolder>(self, 5));
    this.tradeManager = new SwitchingProvider<WalletRemoteRepository>(self, 3);
    // This reads the tradeManager field, so it must come after that field is assigned; in the
    // other order DoubleCheck.provider would receive null and throw. The same applies to the four
    // wrapper lines below, each of which follows its raw provider.
    this.tradeManagerScoped = DoubleCheck.provider((Provider) tradeManager);
    this.cardRepository = DoubleCheck.provider(new SwitchingProvider<DeviceApi>(self, 7));
    this.cardSource = new SwitchingProvider<DeviceRepositoryImpl>(self, 6);
    this.accountSync = DoubleCheck.provider((Provider) cardSource);
    this.orderRepository = DoubleCheck.provider(new SwitchingProvider<ActivityService>(self, 9));
    this.walletSource = new SwitchingProvider<ActivityRepositoryImpl>(self, 8);
    this.deviceRepository = DoubleCheck.provider((Provider) walletSource);
    this.logRepository = DoubleCheck.provider(new SwitchingProvider<ApiService2>(self, 11));
    this.coreUseCaseSource = new SwitchingProvider<WalletRemoteDataSource>(self, 10);
    this.rpRepository = DoubleCheck.provider((Provider) coreUseCaseSource);
    this.tradeDetailRepository = DoubleCheck.provider(new SwitchingProvider<TradeService>(self, 13));
    this.tradeSource = new SwitchingProvider<TradeRepositoryImpl>(self, 12);
    this.tradeRepository = DoubleCheck.provider((Provider) tradeSource);
  }

  public final App injectApp(App instance) {
    // The cached ApiService is resolved here. The App instance is returned unchanged so the call
    // can be chained.
    AppHelper.setComponent(instance, httpInterceptor.get());
    return instance;
  }

  public final RemoteDataSource createCoreUseCase() {
    // Each call returns a new RemoteDataSource; only its ConfigHolder is shared. The five
    // repository branches call this once per repository they build, and because they are read
    // through caching wrappers, each repository normally holds one RemoteDataSource.
    return new RemoteDataSource(configProvider.get(), createBillingUseCase());
  }

  /**
   * setAppModule must be called before build(). build() fails through Preconditions.checkBuilderRequirement while
   * appModule is still null.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule is called; build() checks it.
     */
    public ApplicationContextModule appModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder setAppModule(ApplicationContextModule appModule) {
      // Null is rejected at once here instead of at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a separate AppComponent with its own set of cached instances.
     */
    public InjectableFragmentBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponent(appModule);
    }
  }

  /**
   * One class serves fourteen app-level bindings, with id selecting the branch in get(). Unless
   * the provider is wrapped by DoubleCheck, each get() runs its branch again and returns a new
   * object.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    /**
     * Valid values are 0 to 13; any other value reaches the default branch.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    // Creates the binding selected by id.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // For example, the first get() on id 3 resolves httpInterceptor (id 0), which resolves
      // sessionStore (id 1) to build the ApiClient and then creates ApiService. It then resolves
      // ioContext (id 4) and calls createCoreUseCase, which builds ConfigHolder (id 5) on first
      // use.
      switch (id) {
        case 0: {
          // Goes through sessionStore so that this service and ids 7, 9, 11 and 13 are all created
          // by the one cached ApiClient.
          return (T) appComponent.sessionStore.get().create(ApiService.class);
        }

        case 1: {
          return (T) new ApiClient();
        }

        case 2: {
          // Built on the cached ApiClient rather than a new one.
          return (T) new FileTransfer(appComponent.sessionStore.get());
        }

        case 3: {
          // Ids 6, 8, 10 and 12 follow the same pattern: a cached service interface, the IO
          // dispatcher and a new RemoteDataSource.
          return (T) new WalletRemoteRepository(appComponent.httpInterceptor.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 4: {
          // The wrapper around id 4 keeps the first reference returned here.
          return (T) Dispatchers.getIO();
        }

        case 5: {
          // The ConfigHolder is derived from the ApplicationContextModule passed to the constructor.
          return (T) new ConfigHolder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
        }

        case 6: {
          // The DeviceApi comes from cardRepository (id 7), which is itself created by the shared
          // ApiClient.
          return (T) new DeviceRepositoryImpl(appComponent.cardRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 7: {
          return (T) appComponent.sessionStore.get().create(DeviceApi.class);
        }

        case 8: {
          // The ActivityService from orderRepository (id 9) backs this repository.
          return (T) new ActivityRepositoryImpl(appComponent.orderRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 9: {
          return (T) appComponent.sessionStore.get().create(ActivityService.class);
        }

        case 10: {
          // The ApiService2 from logRepository (id 11) backs this source.
          return (T) new WalletRemoteDataSource(appComponent.logRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 11: {
          return (T) appComponent.sessionStore.get().create(ApiService2.class);
        }

        case 12: {
          // The TradeService from id 13 is the same instance that TradeDetailFragment receives.
          return (T) new TradeRepositoryImpl(appComponent.tradeDetailRepository.get(), appComponent.ioContext.get(), appComponent.createCoreUseCase());
        }

        case 13: {
          return (T) appComponent.sessionStore.get().create(TradeService.class);
        }

        // An unknown id fails loudly. Adding a binding therefore needs both a case here and a
        // field assigned in initProviders.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no input, so build() cannot fail for missing state; it only ties the new retained
   * component to the given AppComponent.
   */
  public static final class SubcomponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public SubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentHolderBase build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }

  /**
   * Shared by every activity component and view-model component created through it. Apart from
   * view-model creation, its own state is the lifecycle object.
   */
  public static final class ActivityRetainedCImpl extends ComponentHolderBase {
    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public final ActivityRetainedCImpl self = this;

    public final AppComponent appComponent;

    public ActivityRetainedCImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      // Runs initialize from the constructor, so the lifecycle provider is never null once the
      // object exists.
      initialize();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The lifecycle provider is wrapped, so repeated calls on the same retained component return
      // one ActivityRetainedLifecycle.
      return this.lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here holds this retained component, so view models for
      // that activity resolve against it.
      return new ActivityCBuilder(appComponent, self);
    }

    public final void initialize() {
      // The DoubleCheck wrap is what keeps one lifecycle object per retained component, whatever
      // the factory call returns.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, self, 0));
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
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
        // Only id 0 exists at this level; any other id is a programming error and throws.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Built once for each view-model request through ViewModelCBuilder. Its five providers are
   * unwrapped, so each get() constructs a new view model, while the repository passed in is the
   * app-wide cached one.
   */
  public static final class ViewModelCImpl extends HiltViewModelFactoryBase {
    public Provider<AccountViewModel> accountViewModelProvider;

    public Provider<DeviceViewModel> deviceViewModelProvider;

    public Provider<MerchantViewModel> merchantViewModelProvider;

    public Provider<RpViewModel> rpViewModelProvider;

    public Provider<TradeViewModel> tradeViewModelProvider;

    public final ViewModelCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, SavedStateHandle handle, ViewModelLifecycle context) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      initialize(handle, context);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and must match the strings in
      // ActivityCImpl.viewModelKeys. Adding a view model means adding its name in both places.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5).put("com.telmero.bwallet.mvvm.AccountViewModel", (Provider) accountViewModelProvider).put("com.telmero.bwallet.mvvm.DeviceViewModel", (Provider) deviceViewModelProvider).put("com.telmero.bwallet.mvvm.MerchantViewModel", (Provider) merchantViewModelProvider).put("com.telmero.bwallet.mvvm.RpViewModel", (Provider) rpViewModelProvider).put("com.telmero.bwallet.mvvm.TradeViewModel", (Provider) tradeViewModelProvider).build();
    }

    /**
     * handle and context are accepted, but none of the five bindings reads them.
     */
    public final void initialize(SavedStateHandle handle, ViewModelLifecycle context) {
      this.accountViewModelProvider = new SwitchingProvider<AccountViewModel>(appComponent, retainedComponent, self, 0);
      this.deviceViewModelProvider = new SwitchingProvider<DeviceViewModel>(appComponent, retainedComponent, self, 1);
      this.merchantViewModelProvider = new SwitchingProvider<MerchantViewModel>(appComponent, retainedComponent, self, 2);
      this.rpViewModelProvider = new SwitchingProvider<RpViewModel>(appComponent, retainedComponent, self, 3);
      this.tradeViewModelProvider = new SwitchingProvider<TradeViewModel>(appComponent, retainedComponent, self, 4);
    }

    public final AccountViewModel injectAccountViewModel(AccountViewModel instance) {
      // Runs after construction: the view model is first built with its repository, then its
      // errorManager field is set to a new ErrorManager. The four methods below do the same for
      // their types.
      instance.errorManager = appComponent.createBillingUseCase();
      return instance;
    }

    public final DeviceViewModel injectDeviceViewModel(DeviceViewModel instance) {
      instance.errorManager = appComponent.createBillingUseCase();
      return instance;
    }

    public final MerchantViewModel injectMerchantViewModel(MerchantViewModel instance) {
      instance.errorManager = appComponent.createBillingUseCase();
      return instance;
    }

    public final RpViewModel injectRpViewModel(RpViewModel instance) {
      instance.errorManager = appComponent.createBillingUseCase();
      return instance;
    }

    public final TradeViewModel injectTradeViewModel(TradeViewModel instance) {
      instance.errorManager = appComponent.createBillingUseCase();
      return instance;
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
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
        // Each case builds the view model with its cached repository, then passes it through the
        // matching inject method. The ids match the order used in initialize.
        switch (id) {
          case 0: {
            return (T) viewModelComponent.injectAccountViewModel(new AccountViewModel(appComponent.tradeManagerScoped.get()));
          }

          case 1: {
            return (T) viewModelComponent.injectDeviceViewModel(new DeviceViewModel(appComponent.accountSync.get()));
          }

          case 2: {
            // MerchantViewModel receives the WalletRemoteDataSource cached in rpRepository.
            return (T) viewModelComponent.injectMerchantViewModel(new MerchantViewModel(appComponent.rpRepository.get()));
          }

          case 3: {
            // RpViewModel receives the ActivityRepositoryImpl cached in deviceRepository.
            return (T) viewModelComponent.injectRpViewModel(new RpViewModel(appComponent.deviceRepository.get()));
          }

          case 4: {
            return (T) viewModelComponent.injectTradeViewModel(new TradeViewModel(appComponent.tradeRepository.get()));
          }

          // Only ids 0 to 4 are assigned in initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity instance. Each inject overload sets the fields of one activity type, and an
   * empty body means that type gets nothing from this component. Adapters are created new on every
   * injection, while FileTransfer and TradeService come from the app-wide cache.
   */
  public static final class ActivityCImpl extends AppComponentBase {
    public final ActivityCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    /**
     * The activity is required by the builder but is not stored, because no binding here reads it.
     */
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
      // The MerchantRegisterActivity receives the shared FileTransfer through
      // injectMerchantRegisterActivity.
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
      // The fragment builder carries this activity component, so fragments reach the same retained
      // component and view-model factory.
      return new FragmentCBuilder(appComponent, retainedComponent, self);
    }

    @Override
    public void inject(MapSearchActivity injectedInstance) {
      injectMapSearchActivity(injectedInstance);
    }

    public Set<String> viewModelKeys() {
      // Must list the same class names as ViewModelCImpl.getHiltViewModelMap. The factory uses
      // this set to decide which view models it creates.
      return SetBuilder.<String>newSetBuilder(5).add("com.telmero.bwallet.mvvm.AccountViewModel").add("com.telmero.bwallet.mvvm.DeviceViewModel").add("com.telmero.bwallet.mvvm.MerchantViewModel").add("com.telmero.bwallet.mvvm.RpViewModel").add("com.telmero.bwallet.mvvm.TradeViewModel").build();
    }

    public final CdbActivity injectCdbActivity(CdbActivity instance) {
      // A new CdbTradeAdapter is handed over through CdbBinder.injectAdapter instead of being
      // assigned directly to a field.
      CdbBinder.injectAdapter(instance, new CdbTradeAdapter());
      return instance;
    }

    public final DeviceListActivity injectDeviceListActivity(DeviceListActivity instance) {
      DeviceListBinder.injectAdapter(instance, new DeviceListAdapter());
      return instance;
    }

    public final ManagerListActivity injectManagerListActivity(ManagerListActivity instance) {
      // A new UserListAdapter per injection; ManagerListFragment gets its own separate one.
      instance.mAdapter = new UserListAdapter();
      return instance;
    }

    public final MapSearchActivity injectMapSearchActivity(MapSearchActivity instance) {
      // Two separate adapters are created, one for nearby results and one for search results, so
      // each list has its own instance.
      instance.mAdapter = new AddressNearbyAdapter();
      instance.mSearchAdapter = new AddressSearchAdapter();
      return instance;
    }

    public final MerchantIdsActivity injectMerchantIdsActivity(MerchantIdsActivity instance) {
      // The shared FileTransfer is passed through MerchantIdsBinder rather than assigned directly.
      MerchantIdsBinder.injectAdapter(instance, appComponent.dataRepository.get());
      return instance;
    }

    public final MerchantRegisterActivity injectMerchantRegisterActivity(MerchantRegisterActivity instance) {
      MerchantRegisterBinder.injectHelper(instance, appComponent.dataRepository.get());
      return instance;
    }

    public final MsgCenterActivity injectMsgCenterActivity(MsgCenterActivity instance) {
      instance.mAdapter = new MsgListAdapter();
      return instance;
    }

    public final MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
      instance.mAdapter = new WalletInfoAdapter();
      return instance;
    }

    public final RedpacketActivity injectRedpacketActivity(RedpacketActivity instance) {
      instance.adapter = new RpContractAdapter();
      return instance;
    }

    public final RefundRecordActivity injectRefundRecordActivity(RefundRecordActivity instance) {
      instance.adapter = new RefundRecordAdapter();
      return instance;
    }

    public final TestEncryptActivity injectTestEncryptActivity(TestEncryptActivity instance) {
      // Same FileTransfer instance that the merchant activities and AuthInfoActivity receive.
      instance.mOkUtils = appComponent.dataRepository.get();
      return instance;
    }

    public final WalletCodeActivity injectWalletCodeActivity(WalletCodeActivity instance) {
      instance.bankAdapter = new WalletBankAdapter();
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new ViewModelCBuilder over this activity's retained component. View
      // models requested by this activity, and by its fragments through FragmentCImpl, therefore
      // resolve against the same retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(appComponent, retainedComponent));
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

    // The navigation-graph containers of the other version (entry points of their Hilt_ bases)
    @Override public void injectAccountActivity(AccountActivity instance) {}
    @Override public void injectPayContainerActivity(PayContainerActivity instance) {}
    /**
     * okDownloader is the shared FileTransfer, the same object the merchant activities get.
     */
    @Override public void injectAuthInfoActivity(AuthInfoActivity instance) { instance.okDownloader = appComponent.dataRepository.get(); }

    @Override
    public void inject(LoginActivity injectedInstance) {
    }

    @Override
    public void inject(MerchantBpListActivity injectedInstance) {
    }

    @Override
    public void inject(RedpacketActivity injectedInstance) {
      // The RedpacketActivity is injected through injectRedpacketActivity, which sets a new
      // RpContractAdapter.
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
      // The DeviceListActivity is injected through injectDeviceListActivity, which hands it a new
      // DeviceListAdapter via DeviceListBinder.
      injectDeviceListActivity(injectedInstance);
    }
  }

  /**
   * One per fragment instance. It adds only adapters and the shared TradeService, and defers
   * view-model creation to its activity component.
   */
  public static final class FragmentCImpl extends MixinBase {
    public final FragmentCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public final ActivityCImpl activityComponent;

    /**
     * The fragment is checked by the builder but not stored, because no binding here reads it.
     */
    public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means fragments see the same view-model keys and the same retained component as
      // their activity.
      return activityComponent.getHiltInternalFactoryFactory();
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

    // The fragments of the navigation graphs (other version)
    @Override public void injectLoginFragment(LoginFragment instance) {}
    @Override public void injectResetPwdFragment(ResetPwdFragment instance) {}
    @Override public void injectSettingFragment(SettingFragment instance) {}
    /**
     * A new UserListAdapter for each injected fragment.
     */
    @Override public void injectManagerListFragment(ManagerListFragment instance) { instance.adapter = new UserListAdapter(); }
    @Override public void injectExtFragment(ExtFragment instance) {}
    @Override public void injectAuditQueryFragment(AuditQueryFragment instance) {}
    @Override public void injectBindFragment(BindFragment instance) {}
    /**
     * A new BillListAdapter is created for each injected BillListFragment.
     */
    @Override public void injectBillListFragment(BillListFragment instance) { instance.mAdapter = new BillListAdapter(); }
    /**
     * The fragment receives the cached TradeService directly, the same instance that
     * TradeRepositoryImpl uses.
     */
    @Override public void injectTradeDetailFragment(TradeDetailFragment instance) { instance.service = appComponent.tradeDetailRepository.get(); }

    @Override
    public void inject(BonusTradeFragment injectedInstance) {
      injectBonusTradeFragment(injectedInstance);
    }

    public final BonusTradeFragment injectBonusTradeFragment(BonusTradeFragment instance) {
      // The TradeAdapter here is separate from the one TradeFragment receives; each injection
      // creates its own.
      BonusTradeBinder.injectAdapter(instance, new TradeAdapter());
      return instance;
    }

    public final MerchantSwitchFragment injectMerchantSwitchFragment(MerchantSwitchFragment instance) {
      // A new MerchantListAdapter is created for each injected MerchantSwitchFragment.
      instance.adapter = new MerchantListAdapter();
      return instance;
    }

    public final TradeFragment injectTradeFragment(TradeFragment instance) {
      // A new TradeAdapter is created for each injected TradeFragment.
      instance.mAdapter = new TradeAdapter();
      return instance;
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must be set before build(); neither has a
   * default.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelContext;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl retainedComponent;

    public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedCImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public HiltViewModelFactoryBase build() {
      // Checked in this order, so when both values are missing the error names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelContext, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, retainedComponent, savedStateHandle, viewModelContext);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected immediately rather than at build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle context) {
      // Null is rejected immediately rather than at build().
      this.viewModelContext = Preconditions.checkNotNull(context);
      return this;
    }
  }

  /**
   * fragment() must be called before build(); the other fields are fixed when the builder is
   * created.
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
      // Fails if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, retainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected immediately rather than at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * activity() must be called before build(); the component and retained component are fixed when
   * the builder is created.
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
      // Null is rejected immediately rather than at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      // Fails if activity() was never called. The new component shares the retained component
      // given to this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, retainedComponent, activity);
    }
  }
}
