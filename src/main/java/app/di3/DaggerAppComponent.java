package app.di3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import account.AccountFragment;
import account.AccountFragmentMembersInjector;
import account.AccountNavigator;
import account.AccountPresenter;
import app.di.AppGraph;
import app.error.ErrorMessageMapper;
import app.feedback.AnalyticsTracker;
import app.feedback.FeedbackManager;
import app.feedback.PushManager;
import app.feedback.PushManagerFactory;
import app.feedback.ReviewPrompter;
import app.ids.AppMembersInjector;
import app.usecase2.UseCaseLogger;
import app.usecase2.UseCaseScheduler;
import audio.AudioPlayerServiceMembersInjector;
import base.BaseActivityMembersInjector;
import dorreno.DorreNoActivityMembersInjector;
import dorreno.DorreNoFragment;
import dorreno.DorreNoFragmentMembersInjector;
import dorreno.DorreNoPresenter;
import dorreno.DorreNoRouter;
import catalog.CatalogFragment;
import catalog.CatalogFragmentMembersInjector;
import catalog.CatalogNavigator;
import catalog.CatalogPresenter;
import catalogdetail.CatalogDetailFragment;
import catalogdetail.CatalogDetailFragmentMembersInjector;
import catalogdetail.CatalogDetailNavigator;
import catalogdetail.CatalogDetailPresenter;
import category.CategoryActivityMembersInjector;
import app.category.CategoryFragment;
import category.CategoryFragmentMembersInjector;
import app.category.CategoryPresenter;
import categories.CategoryRouter;
import compare.CompareActivityMembersInjector;
import compare2.CompareFragment;
import compare.CompareFragmentMembersInjector;
import compare.ComparePresenter;
import compareproduct.CompareProductActivityMembersInjector;
import compare.CompareProductFragment;
import compareproduct.CompareProductFragmentMembersInjector;
import compareproduct.CompareProductPresenter;
import countrypicker.CountryPickerFragment;
import countrypicker.CountryPickerFragmentMembersInjector;
import countrypicker.CountryPickerPresenter;
import countrypicker.CountryPickerRouter;
import app.dashboard.DashboardFragment;
import dashboard.DashboardFragmentMembersInjector;
import app.dashboard.DashboardNavigator;
import app.dashboard.DashboardPresenter;
import devicelist.DeviceListFragment;
import devicelist.DeviceListFragmentMembersInjector;
import devicelist.DeviceListPresenter;
import downloads.DownloadsFragment;
import downloads.DownloadsFragmentMembersInjector;
import downloads.DownloadsNavigator;
import downloads.DownloadsPresenter;
import explore.ExploreFragment;
import explore.ExploreFragmentMembersInjector;
import explore.ExploreNavigator;
import explore.ExplorePresenter;
import favoriteproducts.FavoriteProductsFragment;
import favoriteproducts.FavoriteProductsFragmentMembersInjector;
import favoriteproducts.FavoriteProductsNavigator;
import favoriteproducts.FavoriteProductsPresenter;
import favoriteproducts.FavoritesProductsActivityMembersInjector;
import favorites.FavoritesActivityMembersInjector;
import app.favorites.FavoritesFragment;
import favorites.FavoritesFragmentMembersInjector;
import favorites.FavoritesPresenter;
import favorites.FavoritesRouter;
import pellara.PellaRaFragment;
import pellara.PellaRaFragmentMembersInjector;
import app.pellara.PellaRaPresenter;
import pellara.FavoritesSuppliesActivityMembersInjector;
import filters.FiltersActivityMembersInjector;
import app.filters.color.FiltersFragment;
import filters.FiltersFragmentMembersInjector;
import filters.FiltersNavigator;
import filters.FiltersPresenter;
import torvoto.TorvoToActivityMembersInjector;
import app.torvoto.TorvoToFragment;
import torvoto.TorvoToFragmentMembersInjector;
import app.torvoto.TorvoToPresenter;
import headings.HeadingsActivityMembersInjector;
import app.headings.HeadingsFragment;
import headings.HeadingsFragmentMembersInjector;
import app.headings.HeadingsPresenter;
import headings.HeadingsRouter;
import help.HelpFragment;
import help.HelpFragmentMembersInjector;
import help.HelpPresenter;
import home.HomeActivityMembersInjector;
import home.HomeNavigator;
import app.home.HomePresenter;
import info.InfoFragment;
import info.InfoFragmentMembersInjector;
import latestupdate.LatestUpdateFragmentMembersInjector;
import latestupdate.LatestUpdatePresenter;
import login.LoginFragment;
import login.LoginFragmentMembersInjector;
import login.LoginNavigator;
import login.LoginPresenter;
import app.nav.TabNavigator;
import app.news.NewsFragment;
import news.NewsFragmentMembersInjector;
import news.NewsNavigator;
import news.NewsPresenter;
import offline.ClearDownloadsUseCase;
import offline.DeleteDownloadUseCase;
import offline.GetDownloadLocationUseCase;
import offline.GetDownloadQueueUseCase;
import offline.GetDownloadsUseCase;
import overview.OverviewFragment;
import overview.OverviewFragmentMembersInjector;
import overview.OverviewPresenter;
import overview.OverviewRouter;
import podcast.detail.PodcastDetailFragment;
import podcastdetail.PodcastDetailFragmentMembersInjector;
import podcast.detail.PodcastDetailPresenter;
import podcastdetail.PodcastDetailRouter;
import podcastepisodes.PodcastEpisodesFragment;
import podcastepisodes.PodcastEpisodesFragmentMembersInjector;
import podcastepisodes.PodcastEpisodesPresenter;
import podcastepisodes.PodcastEpisodesRouter;
import podcastfilters.PodcastFiltersActivityMembersInjector;
import app.podcast.filters.PodcastFiltersFragment;
import podcastfilters.PodcastFiltersFragmentMembersInjector;
import podcastfilters.PodcastFiltersPresenter;
import podcast.player.PodcastPlayerFragment;
import podcastplayer.PodcastPlayerFragmentMembersInjector;
import podcast.player.PodcastPlayerPresenter;
import app.podcast.filter.PodcastsFragment;
import podcasts.PodcastsFragmentMembersInjector;
import podcasts.PodcastsNavigator;
import podcasts.PodcastsPresenter;
import product.ProductActivityMembersInjector;
import app.product.ProductFragment;
import product.ProductFragmentMembersInjector;
import product.ProductNavigator;
import app.product.ProductPresenter;
import products.ProductsFragment;
import products.ProductsFragmentMembersInjector;
import products.ProductsPresenter;
import products.ProductsRouter;
import productspecs.ProductSpecsFragment;
import productspecs.ProductSpecsFragmentMembersInjector;
import productspecs.ProductSpecsPresenter;
import recommendations.RecommendationsFragment;
import recommendations.RecommendationsFragmentMembersInjector;
import recommendations.RecommendationsNavigator;
import recommendations.RecommendationsPresenter;
import resources.ResourcesFragment;
import resources.ResourcesFragmentMembersInjector;
import resources.ResourcesNavigator;
import resources.ResourcesPresenter;
import app.search.SearchFragment;
import search.SearchFragmentMembersInjector;
import search.SearchNavigator;
import search.SearchPresenter;
import services.ServicesActivityMembersInjector;
import app.selvidor.ServicesFragment;
import services.ServicesFragmentMembersInjector;
import services.ServicesNavigator;
import services.ServicesPresenter;
import app.settings2.SettingsFragment;
import settings.SettingsFragmentMembersInjector;
import settings.SettingsNavigator;
import settings.SettingsPresenter;
import splash.SplashFragment;
import splash.SplashFragmentMembersInjector;
import splash.SplashNavigator;
import splash.SplashPresenter;
import supplies.SuppliesActivityMembersInjector;
import supplies.SuppliesFragment;
import supplies.SuppliesFragmentMembersInjector;
import supplies.SuppliesPresenter;
import supplies.SuppliesRouter;
import supply.SupplyActivityMembersInjector;
import supply.SupplyDocumentsFragment;
import supply.SupplyDocumentsFragmentMembersInjector;
import supply.SupplyDocumentsPresenter;
import app.productdescription2.SupplyFragment;
import supply.SupplyFragmentMembersInjector;
import supply.SupplyPresenter;
import supplypurchase.SupplyPurchaseFragment;
import supplypurchase.SupplyPurchaseFragmentMembersInjector;
import supplypurchase.SupplyPurchasePresenter;
import tutorial.TutorialFragment;
import tutorial.TutorialFragmentMembersInjector;
import tutorial.TutorialNavigator;
import tutorial.TutorialPresenter;
import warranty.WarrantyActivityMembersInjector;
import welcome.WelcomeFragment;
import welcome.WelcomeFragmentMembersInjector;
import welcome.WelcomeNavigator;
import welcome.WelcomePresenter;
import yielddetail.YieldDetailActivityMembersInjector;
import app.supplies.YieldDetailFragment;
import yielddetail.YieldDetailFragmentMembersInjector;
import yielddetail.YieldDetailNavigator;
import app.supplies.YieldDetailPresenter;
import app.yields.YieldFragment;
import yields.YieldFragmentMembersInjector;
import app.yields.YieldPresenter;

import io.reactivex.Scheduler;

import di.ActivityModule;
import di.ActivityModule_ProvideBaseActivityFactory;
import di.AppModule;
import di.AppModule_ProvideAppPreferencesFactory;
import di.AppModule_ProvideContextFactory;
import di.PresenterModule;
import di.PresenterModule_ProvideTabNavigatorFactory;
import di.UtilModule;
import di.UtilModule_ProvideLoggerFactory;
import di.UtilModule_ProvideMainSchedulerFactory;
import di.UtilModule_ProvideTaskExecutorFactory;

import com.fenbenor.presentation.App;
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity;
import com.fenbenor.presentation.scenes.compare.CompareActivity;
import com.fenbenor.presentation.scenes.dashboard.headings.HeadingsActivity;
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity;
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity;
import com.fenbenor.presentation.scenes.favorites.products.FavoritesProductsActivity;
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity;
import com.fenbenor.presentation.scenes.filters.FiltersActivity;
import com.fenbenor.presentation.scenes.home.HomeActivity;
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity;
import com.fenbenor.presentation.scenes.products.category.CategoryActivity;
import com.fenbenor.presentation.scenes.products.product.ProductActivity;
import com.fenbenor.presentation.scenes.products.product.compare2.CompareProductActivity;
import com.fenbenor.presentation.scenes.services.ServicesActivity;
import com.fenbenor.presentation.scenes.services.dorreno.DorreNoActivity;
import com.fenbenor.presentation.scenes.services.warranty.WarrantyActivity;
import com.fenbenor.presentation.scenes.supplies.SuppliesActivity;
import com.fenbenor.presentation.scenes.supplies.latestUpdate.LatestUpdateFragment;
import com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity;
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity;
import com.fenbenor.presentation.services.AudioPlayerService;

import app.usecase.AccountUseCase;
import usecase.ApplyFiltersUseCase;
import app.usecase.AutoLoginCheckUseCase;
import app.usecase.CachedPodcastLoader;
import usecase.ClearSearchHistoryUseCase;
import usecase.CompleteLoginUseCase;
import usecase.FindCarePacksUseCase;
import usecase.GetAccountDetailsUseCase;
import usecase.GetAppConfigUseCase;
import usecase.GetAppVersionUseCase;
import usecase.GetAssetsUseCase;
import usecase.GetCatalogDetailUseCase;
import usecase.GetCatalogUseCase;
import usecase.GetCategoriesUseCase;
import usecase.GetCategoryBannerUseCase;
import usecase.GetCategoryItemsUseCase;
import usecase.GetCategoryPageUseCase;
import usecase.GetCategoryProductsUseCase;
import usecase.GetCategoryTreeUseCase;
import usecase.GetCategoryUseCase;
import usecase.GetComparedProductsUseCase;
import usecase.GetCompareSlotsUseCase;
import usecase.GetCountriesUseCase;
import usecase.GetCurrentCountryUseCase;
import usecase.GetDashboardDevicesUseCase;
import usecase.GetDashboardUseCase;
import usecase.GetDeviceSettingsUseCase;
import usecase.GetDevicesUseCase;
import usecase.GetExploreCategoriesUseCase;
import usecase.GetExploreProductsUseCase;
import usecase.GetFavoriteProductCountUseCase;
import usecase.GetFavoriteProductsUseCase;
import usecase.GetFavoriteSuppliesUseCase;
import usecase.GetFavoriteSupplyCountUseCase;
import usecase.GetFeaturedPodcastsUseCase;
import usecase.GetFeedbackStateUseCase;
import usecase.GetFiltersUseCase;
import usecase.GetHeadingGroupsUseCase;
import usecase.GetHeadingListUseCase;
import usecase.GetHeadingOverviewUseCase;
import usecase.GetHeadingsUseCase;
import usecase.GetHomeContentUseCase;
import app.usecase.GetLatestPodcasts;
import usecase.GetLatestUpdatesUseCase;
import usecase.GetLoginConfigUseCase;
import usecase.GetNewsUseCase;
import usecase.GetNotificationSettingsUseCase;
import usecase.GetOnboardingStateUseCase;
import app.usecase.GetPodcast;
import usecase.GetPodcastCategoriesUseCase;
import usecase.GetPodcastDetailsUseCase;
import usecase.GetPodcastEpisodesUseCase;
import usecase.GetPodcastFiltersUseCase;
import usecase.GetPodcastProgressUseCase;
import usecase.GetProductAccessoriesUseCase;
import usecase.GetProductAvailabilityUseCase;
import usecase.GetProductDetailsUseCase;
import usecase.GetProductPricesUseCase;
import usecase.GetProductRangeUseCase;
import usecase.GetProductSheetUseCase;
import usecase.GetProductSpecsUseCase;
import usecase.GetProductSuppliesUseCase;
import usecase.GetProductVariantsUseCase;
import usecase.GetRecentSearchesUseCase;
import usecase.GetRecommendedProductsUseCase;
import usecase.GetResourceTypesUseCase;
import usecase.GetResourcesUseCase;
import usecase.GetSearchFiltersUseCase;
import usecase.GetSearchHistoryUseCase;
import usecase.GetSearchResultsUseCase;
import usecase.GetSearchSuggestionsUseCase;
import usecase.GetSessionUseCase;
import usecase.GetSettingsUseCase;
import usecase.GetStoredCredentialsUseCase;
import usecase.GetSuppliesUseCase;
import usecase.GetSupplyCategoriesUseCase;
import usecase.GetSupplyCompatibilityUseCase;
import usecase.GetSupplyDocumentsUseCase;
import usecase.GetSupplyOffersUseCase;
import usecase.GetSupplyPricesUseCase;
import usecase.GetSupplyUpdatesUseCase;
import usecase.GetSupplyUseCase;
import usecase.GetUserDevicesUseCase;
import usecase.GetYieldComparisonUseCase;
import usecase.GetYieldDetailsUseCase;
import usecase.GetYieldHistoryUseCase;
import usecase.GetYieldsUseCase;
import usecase.LoadImageUseCase;
import app.usecase.LoggedWithTokenRefreshUseCase;
import app.usecase.LoginCompletableUseCase;
import app.usecase.LoginUseCase;
import app.usecase.LogoutUseCase;
import usecase.MarkProductViewedUseCase;
import usecase.PreloadPodcastsUseCase;
import usecase.PreloadProductsUseCase;
import usecase.RefreshToken;
import usecase.RegisterDeviceUseCase;
import usecase.RemoveFavoriteProductUseCase;
import usecase.RemoveFavoriteSupplyUseCase;
import usecase.ResetPasswordUseCase;
import usecase.SaveFeedbackStateUseCase;
import usecase.SaveImageUseCase;
import usecase.SavePodcastProgressUseCase;
import usecase.SaveSearchUseCase;
import usecase.SearchAllUseCase;
import usecase.SearchPodcastsUseCase;
import usecase.SearchProductsUseCase;
import usecase.SearchWithFiltersUseCase;
import usecase.ShareProductUseCase;
import usecase.SyncDevicesUseCase;
import usecase.ValidateSessionUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Entry point for the app-wide object graph. Every call to create builds a separate
 * AppComponentImpl, and each activity graph made from it keeps a reference back to that one
 * instance.
 */
public final class DaggerAppComponent {
  /**
   * The factory holds no state. Two create calls on it, or on two factories, give two independent
   * graphs whose fields share nothing.
   */
  public static AppComponent.AppFactory factory() {
    return new AppComponentFactoryImpl();
  }

  /**
   * Builds an AppComponentImpl from the Application and the AppGraph. The AppGraph supplies every
   * repository, store and analytics client used below.
   */
  private static final class AppComponentFactoryImpl implements AppComponent.AppFactory {
    @Override
    public AppComponent create(Application application, AppGraph appGraph) {
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(appGraph);
      // New AppModule and UtilModule instances are made on every create, so two components never
      // share module objects. Only the AppGraph and Application come from the caller.
      return new AppComponentImpl(new AppModule(),new UtilModule(),appGraph,application);
    }
  }

  /**
   * App-level graph. Fields assigned in initialize are set once per component and reached by every
   * activity subcomponent through appComponent. Every private builder method returns a new object
   * on each call.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Handed to each activity factory, so every activity graph reads these same app-level fields
     * instead of building its own.
     */
    private final AppComponentImpl self = this;

    /**
     * Read on every builder call and never copied into fields. An object built later sees whatever
     * the AppGraph returns at that moment.
     */
    private final AppGraph dependencies;

    /**
     * Despite its name, this holds the Scheduler value from UtilModule's main-scheduler factory. It
     * is passed to many presenters and injected as the scheduler into PodcastsFragment and
     * SearchFragment.
     */
    private Provider<Scheduler> sharedPreferencesProvider;

    /**
     * Despite its name, this holds the UseCaseScheduler from the task-executor factory. Every use
     * case built in this file takes it.
     */
    private Provider<UseCaseScheduler> apiClientProvider;

    /**
     * Despite its name, this holds the UseCaseLogger. Every use case built in this file takes it,
     * right after the scheduler.
     */
    private Provider<UseCaseLogger> apiConfigProvider;

    /**
     * Holds the Application given to create. It is consumed only by the Context factory in
     * initialize.
     */
    private Provider<Application> applicationProvider;

    /**
     * Context derived from the Application. Routers, ReviewPrompter and the AnalyticsTracker
     * factory use it, never the activity.
     */
    private Provider<Context> contextProvider;

    /**
     * Unlike its neighbours, this is not passed through DoubleCheck.provider. It keeps the AppGraph
     * rather than the preferences, so each get() asks the AppGraph again.
     */
    private Provider<SharedPreferences> sharedPreferencesSupplier;

    /**
     * Despite its name, this holds the AnalyticsTracker. Nearly every screen gets it as its
     * tracker helper, and several routers and navigators take it too.
     */
    private Provider<AnalyticsTracker> storeProvider;

    /**
     * Order matters here. Each factory receives the current value of the fields passed to it, so a
     * field must be assigned before the line that hands it on. Moving a line up would pass null.
     */
    private void initialize(AppModule appModule,
        UtilModule utilModule,
        AppGraph appGraph,
        Application applicationParam) {
      this.sharedPreferencesProvider = DoubleCheck.provider(UtilModule_ProvideMainSchedulerFactory.create(utilModule));
      // Must follow the line above, because the task-executor factory is built from the
      // main-scheduler field.
      this.apiClientProvider = DoubleCheck.provider(UtilModule_ProvideTaskExecutorFactory.create(utilModule, sharedPreferencesProvider));
      this.apiConfigProvider = DoubleCheck.provider(UtilModule_ProvideLoggerFactory.create(utilModule));
      // Must come before the Context factory, which takes this field.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Must follow the Application line. Moving it up would hand the factory a null field.
      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
      // Takes the appGraph parameter directly, so it does not depend on the dependencies field.
      this.sharedPreferencesSupplier = new SharedPreferencesProvider(appGraph);
      // Last, because it needs both contextProvider and sharedPreferencesSupplier already
      // assigned.
      this.storeProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModule, contextProvider, sharedPreferencesSupplier));
    }

    /**
     * New on every call, with its own RefreshToken. The audio service and each podcast presenter
     * get separate loaders.
     */
    private CachedPodcastLoader cachedPodcastLoader() {
      return new CachedPodcastLoader(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(dependencies.getContentType()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Only the App injection below uses this. It builds fresh AutoLoginCheck, Account and
     * LoginCompletable use cases, and through AccountUseCase one RefreshToken.
     */
    private LoggedWithTokenRefreshUseCase loggedWithTokenRefreshUseCase() {
      return new LoggedWithTokenRefreshUseCase(autoLoginCheckUseCase(), accountUseCase(), loginCompletableUseCase(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Takes only the content type plus scheduler and logger, with no RefreshToken. Login, home and
     * downloads presenters call it as well.
     */
    private LoginCompletableUseCase loginCompletableUseCase() {
      return new LoginCompletableUseCase(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Also called from many activity presenters. Each call builds its own RefreshToken, so no two
     * callers share one.
     */
    private AccountUseCase accountUseCase() {
      return new AccountUseCase(Preconditions.checkNotNullFromComponent(dependencies.getAssetStore()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Built fresh on each call. getPodcast and searchPodcastsUseCase each nest their own copy.
     */
    private GetLatestPodcasts getLatestPodcasts() {
      return new GetLatestPodcasts(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(dependencies.getContentType()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * One call creates two RefreshToken instances: one here and one inside the nested
     * GetLatestPodcasts.
     */
    private GetPodcast getPodcast() {
      return new GetPodcast(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), getLatestPodcasts(), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * A single injection builds three RefreshToken instances: two through getPodcast and one
     * through cachedPodcastLoader. The tracker is the shared app-level field.
     */
    private AudioPlayerService injectAudioPlayerServiceMembers(AudioPlayerService instance) {
      AudioPlayerServiceMembersInjector.injectGetPodcast(instance, getPodcast());
      AudioPlayerServiceMembersInjector.injectCachedPodcastLoader(instance, cachedPodcastLoader());
      AudioPlayerServiceMembersInjector.injectTrackerHelper(instance, storeProvider.get());
      return instance;
    }

    /**
     * Only the token-refresh use case is set on App. This runs from injectApp and needs no
     * activity.
     */
    private App injectAppMembers(App instance) {
      AppMembersInjector.injectCheckTokenHasExpired(instance, loggedWithTokenRefreshUseCase());
      return instance;
    }

    /**
     * New on every call. Every use case that takes a RefreshToken gets its own instance, so
     * nothing held in it is shared through this method.
     */
    private RefreshToken refreshToken() {
      return new RefreshToken(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Stateless to build. Dashboard, explore, settings, account, downloads and session use cases
     * each get a separate instance.
     */
    private AutoLoginCheckUseCase autoLoginCheckUseCase() {
      return new AutoLoginCheckUseCase(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Sets dependencies before initialize. initialize itself reads only its parameters, but every
     * builder method reads the field.
     */
    private AppComponentImpl(AppModule appModuleParam,
        UtilModule utilModuleParam,
        AppGraph appGraphParam,
        Application applicationParam) {
      this.dependencies = appGraphParam;
      initialize(appModuleParam,utilModuleParam,appGraphParam,applicationParam);
    }

    @Override
    public void injectApp(App app) {
      // Injection happens in place and the instance is not returned. The caller keeps its own
      // reference.
      injectAppMembers(app);
    }

    @Override
    public void injectAudioPlayerService(AudioPlayerService audioService) {
      injectAudioPlayerServiceMembers(audioService);
    }

    @Override
    public ActivityComponent.ActivityFactory activityFactory() {
      // Each call returns a new factory, but all of them point at this component. Activities
      // therefore share the app-level fields.
      return new ActivitySubcomponentFactoryImpl(self);
    }

    /**
     * Adapts the AppGraph's preferences to Provider. It keeps the AppGraph, not the preferences, so
     * the value is fetched on every get().
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppGraph dependencies;

      SharedPreferencesProvider(AppGraph dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getPreferences());
      }
    }
  }

  /**
   * Creates one activity graph per Activity. All graphs it creates share the app component passed
   * in.
   */
  private static final class ActivitySubcomponentFactoryImpl implements ActivityComponent.ActivityFactory {
    private final AppComponentImpl appComponent;

    private ActivitySubcomponentFactoryImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityComponent create(Activity activity) {
      Preconditions.checkNotNull(activity);
      // Fresh PresenterModule and ActivityModule for each activity, so two activities never share
      // module objects.
      return new ActivitySubcomponentImpl(appComponent,new PresenterModule(),new ActivityModule(),activity);
    }
  }

  /**
   * Per-activity graph. Fields assigned in initialize belong to the one Activity given to create.
   * App-level fields, and the private builder methods on AppComponentImpl, are reached through
   * appComponent.
   */
  private static final class ActivitySubcomponentImpl implements ActivityComponent {
    private final ActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    /**
     * Holds the Activity given to create. It is read only by the base-activity factory.
     */
    private Provider<Activity> activityProvider;

    /**
     * The ABaseActivity every navigator, ErrorMessageMapper and FeedbackManager in this graph is
     * built on. A screen injected here works against this activity.
     */
    private Provider<ABaseActivity> baseActivityProvider;

    /**
     * Despite its name, this holds the PushManager built from the base activity. Presenters that
     * take a PushManager share this one field per activity.
     */
    private Provider<PushManager> fragmentProvider;

    /**
     * TabNavigator for this activity. The tab-hosting activities read it through the field instead
     * of building one per injection.
     */
    private Provider<TabNavigator> navigatorProvider;

    /**
     * Tracker first, then a new presenter. The presenter brings its own SuppliesRouter and account
     * use case.
     */
    private SupplyPurchaseFragment injectSupplyPurchaseFragmentMembers(SupplyPurchaseFragment instance) {
      SupplyPurchaseFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyPurchaseFragmentMembersInjector.injectPresenter(instance, supplyPurchasePresenter());
      return instance;
    }

    /**
     * The presenter is new on each injection; the tracker is the shared app-level field.
     */
    private YieldFragment injectYieldFragmentMembers(YieldFragment instance) {
      YieldFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldFragmentMembersInjector.injectPresenter(instance, yieldPresenter());
      return instance;
    }

    /**
     * dashboardNavigator() runs twice: once inside dashboardPresenter and once here. The fragment
     * and its presenter hold separate navigators over the same ABaseActivity.
     */
    private DashboardFragment injectDashboardFragmentMembers(DashboardFragment instance) {
      DashboardFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DashboardFragmentMembersInjector.injectPresenter(instance, dashboardPresenter());
      DashboardFragmentMembersInjector.injectNavigator(instance, dashboardNavigator());
      return instance;
    }

    /**
     * overviewRouter() is built twice here too, once for the presenter and once for the fragment.
     * The analytics client is fetched from the AppGraph on each injection.
     */
    private OverviewFragment injectOverviewFragmentMembers(OverviewFragment instance) {
      OverviewFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      OverviewFragmentMembersInjector.injectPresenter(instance, overviewPresenter());
      OverviewFragmentMembersInjector.injectRouter(instance, overviewRouter());
      OverviewFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Explore gets only tracker and presenter. Its navigator lives inside the presenter.
     */
    private ExploreFragment injectExploreFragmentMembers(ExploreFragment instance) {
      ExploreFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ExploreFragmentMembersInjector.injectPresenter(instance, explorePresenter());
      return instance;
    }

    /**
     * The base-activity session use case is set first, then the subclass members. The router set
     * here is a different FavoritesRouter from the one inside FavoritesPresenter.
     */
    private FavoritesActivity injectFavoritesActivityMembers(FavoritesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      FavoritesActivityMembersInjector.injectRouter(instance, favoritesRouter());
      return instance;
    }

    private FavoritesFragment injectFavoritesFragmentMembers(FavoritesFragment instance) {
      FavoritesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesFragmentMembersInjector.injectPresenter(instance, favoritesPresenter());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities, with no router or presenter.
     */
    private FavoritesProductsActivity injectFavoritesProductsActivityMembers(FavoritesProductsActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesProductsActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesProductsActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Same shape as the product favorites activity above.
     */
    private FavoritesSuppliesActivity injectFavoritesSuppliesActivityMembers(FavoritesSuppliesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesSuppliesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesSuppliesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Presenter before tracker. For member injection the order only matters if a setter reads
     * another member.
     */
    private PellaRaFragment injectPellaRaFragmentMembers(PellaRaFragment instance) {
      PellaRaFragmentMembersInjector.injectPresenter(instance, pellaRaPresenter());
      PellaRaFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Only the session use case and the analytics client are set. This activity gets no tracker
     * and no tab navigator.
     */
    private FiltersActivity injectFiltersActivityMembers(FiltersActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FiltersActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * The analytics client comes straight from the AppGraph. The presenter builds its own
     * FiltersNavigator from Context and activity.
     */
    private FiltersFragment injectFiltersFragmentMembers(FiltersFragment instance) {
      FiltersFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FiltersFragmentMembersInjector.injectPresenter(instance, filtersPresenter());
      FiltersFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Base session use case, then tracker and the shared tab navigator.
     */
    private TorvoToActivity injectTorvoToActivityMembers(TorvoToActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      TorvoToActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      TorvoToActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * ReviewPrompter is new on each injection and built on the app Context, not on this activity.
     */
    private TorvoToFragment injectTorvoToFragmentMembers(TorvoToFragment instance) {
      TorvoToFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      TorvoToFragmentMembersInjector.injectPresenter(instance, torvoToPresenter());
      TorvoToFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private HeadingsActivity injectHeadingsActivityMembers(HeadingsActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      HeadingsActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HeadingsActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Router and presenter are built independently. The presenter does not receive this
     * HeadingsRouter.
     */
    private HeadingsFragment injectHeadingsFragmentMembers(HeadingsFragment instance) {
      HeadingsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HeadingsFragmentMembersInjector.injectRouter(instance, headingsRouter());
      HeadingsFragmentMembersInjector.injectPresenter(instance, headingsPresenter());
      return instance;
    }

    /**
     * homeNavigator() is built twice, once inside homePresenter and once here. The activity and
     * its presenter hold separate navigators.
     */
    private HomeActivity injectHomeActivityMembers(HomeActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      HomeActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HomeActivityMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      HomeActivityMembersInjector.injectPresenter(instance, homePresenter());
      HomeActivityMembersInjector.injectNavigator(instance, homeNavigator());
      return instance;
    }

    /**
     * The presenter combines supply updates, latest updates and the app-level account use case.
     */
    private LatestUpdateFragment injectLatestUpdateFragmentMembers(LatestUpdateFragment instance) {
      LatestUpdateFragmentMembersInjector.injectPresenter(instance, latestUpdatePresenter());
      LatestUpdateFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    private CatalogFragment injectCatalogFragmentMembers(CatalogFragment instance) {
      CatalogFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CatalogFragmentMembersInjector.injectPresenter(instance, catalogPresenter());
      return instance;
    }

    /**
     * The presenter built here carries eleven collaborators, including the login navigator.
     */
    private LoginFragment injectLoginFragmentMembers(LoginFragment instance) {
      LoginFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      LoginFragmentMembersInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }

    private CatalogDetailFragment injectCatalogDetailFragmentMembers(CatalogDetailFragment instance) {
      CatalogDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CatalogDetailFragmentMembersInjector.injectPresenter(instance, catalogDetailPresenter());
      return instance;
    }

    /**
     * Four members: tracker, analytics client, presenter and a new ReviewPrompter.
     */
    private HelpFragment injectHelpFragmentMembers(HelpFragment instance) {
      HelpFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HelpFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      HelpFragmentMembersInjector.injectPresenter(instance, helpPresenter());
      HelpFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      return instance;
    }

    /**
     * The presenter reuses the app-level podcast builders, so it has its own GetPodcast and
     * loader.
     */
    private PodcastDetailFragment injectPodcastDetailFragmentMembers(PodcastDetailFragment instance) {
      PodcastDetailFragmentMembersInjector.injectPresenter(instance, podcastDetailPresenter());
      PodcastDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    private PodcastEpisodesFragment injectPodcastEpisodesFragmentMembers(PodcastEpisodesFragment instance) {
      PodcastEpisodesFragmentMembersInjector.injectPresenter(instance, podcastEpisodesPresenter());
      PodcastEpisodesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Like FiltersActivity, only the session use case and analytics client are set.
     */
    private PodcastFiltersActivity injectPodcastFiltersActivityMembers(PodcastFiltersActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      PodcastFiltersActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * The presenter nests a podcast search, so each injection builds two RefreshToken instances.
     */
    private PodcastFiltersFragment injectPodcastFiltersFragmentMembers(PodcastFiltersFragment instance) {
      PodcastFiltersFragmentMembersInjector.injectPresenter(instance, podcastFiltersPresenter());
      PodcastFiltersFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      PodcastFiltersFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * The presenter holds a FeedbackManager built on this activity.
     */
    private PodcastPlayerFragment injectPodcastPlayerFragmentMembers(PodcastPlayerFragment instance) {
      PodcastPlayerFragmentMembersInjector.injectPresenter(instance, podcastPlayerPresenter());
      PodcastPlayerFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Besides tracker and presenter, this gets the app-level Scheduler value directly as its
     * scheduler, the same object its presenter receives.
     */
    private PodcastsFragment injectPodcastsFragmentMembers(PodcastsFragment instance) {
      PodcastsFragmentMembersInjector.injectPresenter(instance, podcastsPresenter());
      PodcastsFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      PodcastsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      PodcastsFragmentMembersInjector.injectScheduler(instance, appComponent.sharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The only tab activity here that also takes the analytics client.
     */
    private ProductActivity injectProductActivityMembers(ProductActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      ProductActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      ProductActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * The fragment gets its own accessories and compared-products use cases, separate from
     * anything inside ProductSpecsPresenter.
     */
    private ProductSpecsFragment injectProductSpecsFragmentMembers(ProductSpecsFragment instance) {
      ProductSpecsFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      ProductSpecsFragmentMembersInjector.injectPresenter(instance, productSpecsPresenter());
      ProductSpecsFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      ProductSpecsFragmentMembersInjector.injectGetProductAccessoriesUseCase(instance, getProductAccessoriesUseCase());
      ProductSpecsFragmentMembersInjector.injectGetComparedProductsUseCase(instance, getComparedProductsUseCase());
      ProductSpecsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * GetProductPricesUseCase is injected on the fragment, not passed to ProductPresenter.
     */
    private ProductFragment injectProductFragmentMembers(ProductFragment instance) {
      ProductFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      ProductFragmentMembersInjector.injectPresenter(instance, productPresenter());
      ProductFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      ProductFragmentMembersInjector.injectGetProductPricesUseCase(instance, getProductPricesUseCase());
      return instance;
    }

    /**
     * Seven members. SearchProducts and ProductAvailability are built here apart from the
     * presenter's own search use cases.
     */
    private SearchFragment injectSearchFragmentMembers(SearchFragment instance) {
      SearchFragmentMembersInjector.injectPresenter(instance, searchPresenter());
      SearchFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SearchFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      SearchFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      SearchFragmentMembersInjector.injectSearchProductsUseCase(instance, searchProductsUseCase());
      SearchFragmentMembersInjector.injectGetProductAvailabilityUseCase(instance, getProductAvailabilityUseCase());
      SearchFragmentMembersInjector.injectScheduler(instance, appComponent.sharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private ServicesActivity injectServicesActivityMembers(ServicesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      ServicesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ServicesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Order matters here. The base-activity factory needs activityProvider, and the PushManager
     * and TabNavigator factories both need baseActivityProvider. Moving a line up would pass a
     * null field.
     */
    private void initialize(PresenterModule presenterModuleParam,
        ActivityModule activityModuleParam,
        Activity activityParam) {
      // Holds the Activity passed to create.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Must come before fragmentProvider and navigatorProvider, which both take this field.
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ProvideBaseActivityFactory.create(activityModuleParam, activityProvider));
      this.fragmentProvider = DoubleCheck.provider(PushManagerFactory.create(baseActivityProvider));
      this.navigatorProvider = DoubleCheck.provider(PresenterModule_ProvideTabNavigatorFactory.create(presenterModuleParam, baseActivityProvider));
    }

    /**
     * The presenter is built with its own ServicesNavigator and a current-country use case.
     */
    private ServicesFragment injectServicesFragmentMembers(ServicesFragment instance) {
      ServicesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ServicesFragmentMembersInjector.injectPresenter(instance, servicesPresenter());
      return instance;
    }

    private SettingsFragment injectSettingsFragmentMembers(SettingsFragment instance) {
      SettingsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SettingsFragmentMembersInjector.injectPresenter(instance, settingsPresenter());
      return instance;
    }

    /**
     * Tracker, a new ReviewPrompter, then a presenter that builds its own AccountNavigator.
     */
    private AccountFragment injectAccountFragmentMembers(AccountFragment instance) {
      AccountFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      AccountFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      AccountFragmentMembersInjector.injectPresenter(instance, accountPresenter());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private DorreNoActivity injectDorreNoActivityMembers(DorreNoActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      DorreNoActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DorreNoActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private SuppliesActivity injectSuppliesActivityMembers(SuppliesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      SuppliesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SuppliesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The presenter bundles supply lists, supply categories, the account use case and a
     * SuppliesRouter.
     */
    private SuppliesFragment injectSuppliesFragmentMembers(SuppliesFragment instance) {
      SuppliesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SuppliesFragmentMembersInjector.injectPresenter(instance, suppliesPresenter());
      return instance;
    }

    private ProductsFragment injectProductsFragmentMembers(ProductsFragment instance) {
      ProductsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductsFragmentMembersInjector.injectPresenter(instance, productsPresenter());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private SupplyActivity injectSupplyActivityMembers(SupplyActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      SupplyActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private CategoryActivity injectCategoryActivityMembers(CategoryActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CategoryActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CategoryActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The presenter built here takes eleven collaborators.
     */
    private SupplyFragment injectSupplyFragmentMembers(SupplyFragment instance) {
      SupplyFragmentMembersInjector.injectPresenter(instance, supplyPresenter());
      SupplyFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Six members. Prices, availability and category use cases are built for the fragment in
     * addition to the ones inside CategoryPresenter.
     */
    private CategoryFragment injectCategoryFragmentMembers(CategoryFragment instance) {
      CategoryFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CategoryFragmentMembersInjector.injectPresenter(instance, categoryPresenter());
      CategoryFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      CategoryFragmentMembersInjector.injectGetProductPricesUseCase(instance, getProductPricesUseCase());
      CategoryFragmentMembersInjector.injectGetProductAvailabilityUseCase(instance, getProductAvailabilityUseCase());
      CategoryFragmentMembersInjector.injectGetCategoryUseCase(instance, getCategoryUseCase());
      return instance;
    }

    private SupplyDocumentsFragment injectSupplyDocumentsFragmentMembers(SupplyDocumentsFragment instance) {
      SupplyDocumentsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyDocumentsFragmentMembersInjector.injectPresenter(instance, supplyDocumentsPresenter());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragmentMembers(WelcomeFragment instance) {
      WelcomeFragmentMembersInjector.injectPresenter(instance, welcomePresenter());
      WelcomeFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * The presenter receives both the app-level auto-login and login-completable use cases.
     */
    private DownloadsFragment injectDownloadsFragmentMembers(DownloadsFragment instance) {
      DownloadsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DownloadsFragmentMembersInjector.injectPresenter(instance, downloadsPresenter());
      return instance;
    }

    private TutorialFragment injectTutorialFragmentMembers(TutorialFragment instance) {
      TutorialFragmentMembersInjector.injectPresenter(instance, tutorialPresenter());
      TutorialFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private CompareActivity injectCompareActivityMembers(CompareActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CompareActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CompareActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private WarrantyActivity injectWarrantyActivityMembers(WarrantyActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      WarrantyActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      WarrantyActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Same base-then-subclass order as the other tab activities.
     */
    private YieldDetailActivity injectYieldDetailActivityMembers(YieldDetailActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      YieldDetailActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldDetailActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private CompareProductActivity injectCompareProductActivityMembers(CompareProductActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CompareProductActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CompareProductActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The presenter gets detail, history and comparison use cases. Each of them takes its
     * RefreshToken as the last argument.
     */
    private YieldDetailFragment injectYieldDetailFragmentMembers(YieldDetailFragment instance) {
      YieldDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldDetailFragmentMembersInjector.injectPresenter(instance, yieldDetailPresenter());
      return instance;
    }

    /**
     * Sets appComponent before initialize. initialize reads only its parameters, but every builder
     * method reads appComponent.
     */
    private ActivitySubcomponentImpl(AppComponentImpl appComponent,
        PresenterModule presenterModuleParam,
        ActivityModule activityModuleParam, Activity activityParam) {
      this.appComponent = appComponent;
      initialize(presenterModuleParam,activityModuleParam,activityParam);
    }

    private GetSettingsUseCase getSettingsUseCase() {
      return new GetSettingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SyncDevicesUseCase syncDevicesUseCase() {
      // Device repository first, then content type. The argument order follows the constructor and
      // differs from some other device use cases.
      return new SyncDevicesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private CompareProductFragment injectCompareProductFragmentMembers(CompareProductFragment instance) {
      CompareProductFragmentMembersInjector.injectPresenter(instance, compareProductPresenter());
      return instance;
    }

    private GetCategoryProductsUseCase getCategoryProductsUseCase() {
      return new GetCategoryProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ClearDownloadsUseCase clearDownloadsUseCase() {
      // Holds a RefreshToken from the app component, so each settings presenter gets a new one.
      return new ClearDownloadsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetYieldHistoryUseCase getYieldHistoryUseCase() {
      // RefreshToken goes last for this and the other yield and supply use cases. Most other use
      // cases take it before the scheduler, so the argument order must follow each constructor.
      return new GetYieldHistoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private LoginUseCase loginUseCase() {
      return new LoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetProductSuppliesUseCase getProductSuppliesUseCase() {
      return new GetProductSuppliesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ComparePresenter comparePresenter() {
      // Same four arguments as CompareProductPresenter. Each presenter builds its own compare-slot
      // and compared-product use cases.
      return new ComparePresenter(getCompareSlotsUseCase(), getComparedProductsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetCatalogUseCase getCatalogUseCase() {
      // Country repository before asset store. GetCatalogDetailUseCase takes the same two in the
      // opposite order.
      return new GetCatalogUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetOnboardingStateUseCase getOnboardingStateUseCase() {
      return new GetOnboardingStateUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetAppConfigUseCase getAppConfigUseCase() {
      // Nests a new GetAppVersionUseCase on every call.
      return new GetAppConfigUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), getAppVersionUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CompareProductPresenter compareProductPresenter() {
      return new CompareProductPresenter(getCompareSlotsUseCase(), getComparedProductsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private CompleteLoginUseCase completeLoginUseCase() {
      // Nests GetUserDevicesUseCase. GetNewsUseCase is built with the same argument shape.
      return new CompleteLoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), getUserDevicesUseCase(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    private LatestUpdatePresenter latestUpdatePresenter() {
      return new LatestUpdatePresenter(getSupplyUpdatesUseCase(), appComponent.accountUseCase(), getLatestUpdatesUseCase(), errorMessageMapper());
    }

    private GetProductDetailsUseCase getProductDetailsUseCase() {
      return new GetProductDetailsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private YieldPresenter yieldPresenter() {
      return new YieldPresenter(getYieldsUseCase(), errorMessageMapper());
    }

    private GetLoginConfigUseCase getLoginConfigUseCase() {
      return new GetLoginConfigUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CatalogPresenter catalogPresenter() {
      // Takes the per-activity PushManager field plus a new CatalogNavigator.
      return new CatalogPresenter(getCatalogUseCase(), fragmentProvider.get(), catalogNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetResourcesUseCase getResourcesUseCase() {
      return new GetResourcesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private DashboardPresenter dashboardPresenter() {
      // Builds its own DashboardNavigator, separate from the one the fragment gets.
      return new DashboardPresenter(getDashboardUseCase(), getAssetsUseCase(), getDashboardDevicesUseCase(), appComponent.autoLoginCheckUseCase(), dashboardNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetCatalogDetailUseCase getCatalogDetailUseCase() {
      return new GetCatalogDetailUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CatalogNavigator catalogNavigator() {
      return new CatalogNavigator(baseActivityProvider.get());
    }

    private GetAppVersionUseCase getAppVersionUseCase() {
      return new GetAppVersionUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private DashboardNavigator dashboardNavigator() {
      return new DashboardNavigator(baseActivityProvider.get());
    }

    private GetCountriesUseCase getCountriesUseCase() {
      return new GetCountriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetPodcastProgressUseCase getPodcastProgressUseCase() {
      return new GetPodcastProgressUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ResetPasswordUseCase resetPasswordUseCase() {
      return new ResetPasswordUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private OverviewPresenter overviewPresenter() {
      // Passes a GetHeadingsUseCase here, while GetHeadingOverviewUseCase nests another. One
      // presenter therefore holds two.
      return new OverviewPresenter(getHeadingOverviewUseCase(), getHeadingsUseCase(), getCurrentCountryUseCase(), overviewRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetPodcastFiltersUseCase getPodcastFiltersUseCase() {
      // Two RefreshToken instances per call: one here and one inside the GetLatestPodcasts nested
      // by searchPodcastsUseCase.
      return new GetPodcastFiltersUseCase(searchPodcastsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSupplyUseCase getSupplyUseCase() {
      return new GetSupplyUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private OverviewRouter overviewRouter() {
      // Built on the app Context, not the activity, so it does not hold this subcomponent's
      // Activity.
      return new OverviewRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    private GetFiltersUseCase getFiltersUseCase() {
      // Reads both the product and supply repositories. ApplyFiltersUseCase takes the same six
      // arguments.
      return new GetFiltersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private FavoriteProductsFragment injectFavoriteProductsFragmentMembers(FavoriteProductsFragment instance) {
      FavoriteProductsFragmentMembersInjector.injectPresenter(instance, favoriteProductsPresenter());
      return instance;
    }

    private LoginPresenter loginPresenter() {
      // Eleven collaborators. The app-level LoginCompletableUseCase and the activity-level
      // LoginUseCase are separate objects.
      return new LoginPresenter(getLoginConfigUseCase(), appComponent.loginCompletableUseCase(), completeLoginUseCase(), getStoredCredentialsUseCase(), fragmentProvider.get(), appComponent.storeProvider.get(), getAssetsUseCase(), loginUseCase(), resetPasswordUseCase(), loginNavigator(), errorMessageMapper());
    }

    private SettingsPresenter settingsPresenter() {
      // Thirteen collaborators, with three RefreshToken instances built along the way: device
      // settings, clear downloads and the account use case.
      return new SettingsPresenter(getDeviceSettingsUseCase(), logoutUseCase(), getNotificationSettingsUseCase(), getSettingsUseCase(), clearDownloadsUseCase(), appComponent.accountUseCase(), getAssetsUseCase(), getAppConfigUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), appComponent.storeProvider.get(), settingsNavigator(),
          errorMessageMapper());
    }

    private GetExploreProductsUseCase getExploreProductsUseCase() {
      // Nests its own explore-categories and product-details use cases. explorePresenter passes
      // separate instances of both alongside it.
      return new GetExploreProductsUseCase(getExploreCategoriesUseCase(), getProductDetailsUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetYieldComparisonUseCase getYieldComparisonUseCase() {
      return new GetYieldComparisonUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private LoginNavigator loginNavigator() {
      return new LoginNavigator(baseActivityProvider.get());
    }

    private SettingsNavigator settingsNavigator() {
      return new SettingsNavigator(baseActivityProvider.get());
    }

    private GetLatestUpdatesUseCase getLatestUpdatesUseCase() {
      return new GetLatestUpdatesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getUpdateRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetPodcastCategoriesUseCase getPodcastCategoriesUseCase() {
      return new GetPodcastCategoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private NewsPresenter newsPresenter() {
      return new NewsPresenter(getNewsUseCase(), newsNavigator(), errorMessageMapper());
    }

    private ShareProductUseCase shareProductUseCase() {
      return new ShareProductUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetPodcastDetailsUseCase getPodcastDetailsUseCase() {
      return new GetPodcastDetailsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SearchPodcastsUseCase searchPodcastsUseCase() {
      // Nests the app component's GetLatestPodcasts, which brings its own RefreshToken.
      return new SearchPodcastsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.getLatestPodcasts(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private NewsNavigator newsNavigator() {
      return new NewsNavigator(baseActivityProvider.get());
    }

    private ReviewPrompter reviewPrompter() {
      // Built on the app Context. Every screen that takes a ReviewPrompter gets a new one.
      return new ReviewPrompter(appComponent.contextProvider.get());
    }

    private ExplorePresenter explorePresenter() {
      // Twelve collaborators. Three RefreshToken instances come from episodes, details and
      // featured podcasts.
      return new ExplorePresenter(getExploreCategoriesUseCase(), getProductDetailsUseCase(), getExploreProductsUseCase(), getPodcastEpisodesUseCase(), getPodcastDetailsUseCase(), getFeaturedPodcastsUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), exploreNavigator(), appComponent.sharedPreferencesProvider.get(), loadImageUseCase(), errorMessageMapper());
    }

    private GetComparedProductsUseCase getComparedProductsUseCase() {
      return new GetComparedProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CatalogDetailPresenter catalogDetailPresenter() {
      return new CatalogDetailPresenter(getCatalogDetailUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), catalogDetailNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private SplashPresenter splashPresenter() {
      // Eleven collaborators. Preloading products and podcasts builds two RefreshToken instances.
      return new SplashPresenter(preloadProductsUseCase(), preloadPodcastsUseCase(), appComponent.autoLoginCheckUseCase(), getSessionUseCase(), syncDevicesUseCase(), registerDeviceUseCase(), getOnboardingStateUseCase(), fragmentProvider.get(), splashNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private ExploreNavigator exploreNavigator() {
      return new ExploreNavigator(baseActivityProvider.get());
    }

    private GetYieldsUseCase getYieldsUseCase() {
      return new GetYieldsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private CatalogDetailNavigator catalogDetailNavigator() {
      return new CatalogDetailNavigator(baseActivityProvider.get());
    }

    private SplashNavigator splashNavigator() {
      return new SplashNavigator(baseActivityProvider.get());
    }

    private ErrorMessageMapper errorMessageMapper() {
      // New for every presenter. It holds this subcomponent's ABaseActivity and an analytics
      // client fetched from the AppGraph on each call.
      return new ErrorMessageMapper(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    private GetYieldDetailsUseCase getYieldDetailsUseCase() {
      return new GetYieldDetailsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private CountryPickerPresenter countryPickerPresenter() {
      return new CountryPickerPresenter(getCountriesUseCase(), countryPickerRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private SuppliesPresenter suppliesPresenter() {
      return new SuppliesPresenter(getSuppliesUseCase(), getSupplyCategoriesUseCase(), appComponent.accountUseCase(), suppliesRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private FavoritesPresenter favoritesPresenter() {
      return new FavoritesPresenter(getFavoriteProductCountUseCase(), getFavoriteSupplyCountUseCase(), getAssetsUseCase(), fragmentProvider.get(), favoritesRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetDevicesUseCase getDevicesUseCase() {
      return new GetDevicesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CountryPickerRouter countryPickerRouter() {
      return new CountryPickerRouter(appComponent.contextProvider.get());
    }

    private SuppliesRouter suppliesRouter() {
      // Context, analytics client and tracker, in that order. CategoryRouter takes the same three.
      return new SuppliesRouter(appComponent.contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()), appComponent.storeProvider.get());
    }

    private FavoriteProductsPresenter favoriteProductsPresenter() {
      return new FavoriteProductsPresenter(getFavoriteProductsUseCase(), removeFavoriteProductUseCase(), fragmentProvider.get(), loadImageUseCase(), favoriteProductsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetRecommendedProductsUseCase getRecommendedProductsUseCase() {
      return new GetRecommendedProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetFeedbackStateUseCase getFeedbackStateUseCase() {
      return new GetFeedbackStateUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SupplyPresenter supplyPresenter() {
      return new SupplyPresenter(getLatestUpdatesUseCase(), getSupplyPricesUseCase(), getSupplyUseCase(), getSupplyCompatibilityUseCase(), getPellaRaUseCase(), getAssetsUseCase(), getSuppliesUseCase(), removeFavoriteSupplyUseCase(), getAssetsUseCase(), getFavoriteSupplyCountUseCase(), errorMessageMapper());
    }

    private FavoriteProductsNavigator favoriteProductsNavigator() {
      return new FavoriteProductsNavigator(baseActivityProvider.get());
    }

    private GetProductSheetUseCase getProductSheetUseCase() {
      return new GetProductSheetUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetHomeContentUseCase getHomeContentUseCase() {
      return new GetHomeContentUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SupplyDocumentsPresenter supplyDocumentsPresenter() {
      return new SupplyDocumentsPresenter(getSupplyDocumentsUseCase(), appComponent.accountUseCase(), errorMessageMapper());
    }

    private FavoritesRouter favoritesRouter() {
      return new FavoritesRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    private SearchProductsUseCase searchProductsUseCase() {
      return new SearchProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private HelpPresenter helpPresenter() {
      return new HelpPresenter(getCurrentCountryUseCase(), errorMessageMapper());
    }

    private PreloadPodcastsUseCase preloadPodcastsUseCase() {
      return new PreloadPodcastsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PellaRaPresenter pellaRaPresenter() {
      return new PellaRaPresenter(getLatestUpdatesUseCase(), getPellaRaUseCase(), getAssetsUseCase(), removeFavoriteSupplyUseCase(), errorMessageMapper());
    }

    private GetCategoryUseCase getCategoryUseCase() {
      return new GetCategoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastDetailPresenter podcastDetailPresenter() {
      return new PodcastDetailPresenter(getPodcastDetailsUseCase(), appComponent.getPodcast(), appComponent.cachedPodcastLoader(), getPodcastProgressUseCase(), savePodcastProgressUseCase(), podcastDetailRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private PreloadProductsUseCase preloadProductsUseCase() {
      return new PreloadProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private FiltersPresenter filtersPresenter() {
      // The scheduler comes before the navigator here, unlike most presenters, where it sits just
      // before the ErrorMessageMapper.
      return new FiltersPresenter(applyFiltersUseCase(), getFiltersUseCase(), appComponent.accountUseCase(), appComponent.sharedPreferencesProvider.get(), filtersNavigator(), errorMessageMapper());
    }

    private GetProductPricesUseCase getProductPricesUseCase() {
      return new GetProductPricesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private NewsFragment injectNewsFragmentMembers(NewsFragment instance) {
      NewsFragmentMembersInjector.injectPresenter(instance, newsPresenter());
      return instance;
    }

    private PodcastDetailRouter podcastDetailRouter() {
      return new PodcastDetailRouter(appComponent.contextProvider.get());
    }

    private GetCurrentCountryUseCase getCurrentCountryUseCase() {
      return new GetCurrentCountryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private FiltersNavigator filtersNavigator() {
      // Takes both the app Context and this activity.
      return new FiltersNavigator(appComponent.contextProvider.get(), baseActivityProvider.get());
    }

    private GetCompareSlotsUseCase getCompareSlotsUseCase() {
      return new GetCompareSlotsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastEpisodesPresenter podcastEpisodesPresenter() {
      return new PodcastEpisodesPresenter(getPodcastEpisodesUseCase(), appComponent.sharedPreferencesProvider.get(), podcastEpisodesRouter(), errorMessageMapper());
    }

    private WelcomePresenter welcomePresenter() {
      return new WelcomePresenter(getAppConfigUseCase(), welcomeNavigator(), errorMessageMapper());
    }

    private GetSearchHistoryUseCase getSearchHistoryUseCase() {
      // Nests recent-searches and suggestions use cases. Only the suggestions one takes a
      // RefreshToken.
      return new GetSearchHistoryUseCase(getRecentSearchesUseCase(), getSearchSuggestionsUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetProductSpecsUseCase getProductSpecsUseCase() {
      return new GetProductSpecsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastEpisodesRouter podcastEpisodesRouter() {
      return new PodcastEpisodesRouter(appComponent.contextProvider.get());
    }

    private WelcomeNavigator welcomeNavigator() {
      return new WelcomeNavigator(baseActivityProvider.get());
    }

    private GetAssetsUseCase getAssetsUseCase() {
      return new GetAssetsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetCategoryItemsUseCase getCategoryItemsUseCase() {
      // Reads both repositories and nests a GetCategoryPageUseCase, so each call builds two
      // RefreshToken instances.
      return new GetCategoryItemsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getCategoryPageUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private CountryPickerFragment injectCountryPickerFragmentMembers(CountryPickerFragment instance) {
      CountryPickerFragmentMembersInjector.injectPresenter(instance, countryPickerPresenter());
      return instance;
    }

    private PodcastFiltersPresenter podcastFiltersPresenter() {
      return new PodcastFiltersPresenter(getPodcastCategoriesUseCase(), getPodcastFiltersUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private TutorialPresenter tutorialPresenter() {
      return new TutorialPresenter(fragmentProvider.get(), tutorialNavigator(), errorMessageMapper());
    }

    private GetProductRangeUseCase getProductRangeUseCase() {
      return new GetProductRangeUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetCategoryPageUseCase getCategoryPageUseCase() {
      return new GetCategoryPageUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastPlayerPresenter podcastPlayerPresenter() {
      // Builds a new FeedbackManager, so the player and ProductPresenter never share one.
      return new PodcastPlayerPresenter(getPodcastDetailsUseCase(), appComponent.cachedPodcastLoader(), appComponent.getPodcast(), feedbackManager(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private TutorialNavigator tutorialNavigator() {
      return new TutorialNavigator(baseActivityProvider.get());
    }

    private GetHeadingsUseCase getHeadingsUseCase() {
      return new GetHeadingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetProductAvailabilityUseCase getProductAvailabilityUseCase() {
      return new GetProductAvailabilityUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastsPresenter podcastsPresenter() {
      // Uses the app component's GetLatestPodcasts directly, and again inside
      // searchPodcastsUseCase: two separate instances.
      return new PodcastsPresenter(appComponent.getLatestPodcasts(), searchPodcastsUseCase(), loadImageUseCase(), podcastsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private SavePodcastProgressUseCase savePodcastProgressUseCase() {
      return new SavePodcastProgressUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetHeadingGroupsUseCase getHeadingGroupsUseCase() {
      return new GetHeadingGroupsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetProductAccessoriesUseCase getProductAccessoriesUseCase() {
      return new GetProductAccessoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastsNavigator podcastsNavigator() {
      return new PodcastsNavigator(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    private GetSupplyCompatibilityUseCase getSupplyCompatibilityUseCase() {
      return new GetSupplyCompatibilityUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetCategoryTreeUseCase getCategoryTreeUseCase() {
      // Nests GetCategoriesUseCase. ProductsPresenter builds its own GetCategoriesUseCase as well.
      return new GetCategoryTreeUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), getCategoriesUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSearchSuggestionsUseCase getSearchSuggestionsUseCase() {
      return new GetSearchSuggestionsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private DeviceListPresenter deviceListPresenter() {
      return new DeviceListPresenter(getDevicesUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private SaveFeedbackStateUseCase saveFeedbackStateUseCase() {
      return new SaveFeedbackStateUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private MarkProductViewedUseCase markProductViewedUseCase() {
      return new MarkProductViewedUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSuppliesUseCase getSuppliesUseCase() {
      return new GetSuppliesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private ProductSpecsPresenter productSpecsPresenter() {
      return new ProductSpecsPresenter(getCurrentCountryUseCase(), getProductSpecsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private RemoveFavoriteSupplyUseCase removeFavoriteSupplyUseCase() {
      return new RemoveFavoriteSupplyUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSupplyCategoriesUseCase getSupplyCategoriesUseCase() {
      return new GetSupplyCategoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private GetSupplyUpdatesUseCase getSupplyUpdatesUseCase() {
      return new GetSupplyUpdatesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private ProductPresenter productPresenter() {
      // Thirteen collaborators. The FeedbackManager and SaveImageUseCase are new for this
      // presenter.
      return new ProductPresenter(getProductSheetUseCase(), getProductVariantsUseCase(), markProductViewedUseCase(), shareProductUseCase(), getProductDetailsUseCase(), getProductSuppliesUseCase(), getCurrentCountryUseCase(), fragmentProvider.get(), feedbackManager(), saveImageUseCase(), productNavigator(), appComponent.sharedPreferencesProvider.get(),
          errorMessageMapper());
    }

    private GetAccountDetailsUseCase getAccountDetailsUseCase() {
      return new GetAccountDetailsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSupplyDocumentsUseCase getSupplyDocumentsUseCase() {
      return new GetSupplyDocumentsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private GetFavoriteSuppliesUseCase getPellaRaUseCase() {
      return new GetFavoriteSuppliesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ProductNavigator productNavigator() {
      return new ProductNavigator(baseActivityProvider.get());
    }

    private GetSupplyPricesUseCase getSupplyPricesUseCase() {
      return new GetSupplyPricesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetStoredCredentialsUseCase getStoredCredentialsUseCase() {
      return new GetStoredCredentialsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ClearSearchHistoryUseCase clearSearchHistoryUseCase() {
      return new ClearSearchHistoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private DeviceListFragment injectDeviceListFragmentMembers(DeviceListFragment instance) {
      DeviceListFragmentMembersInjector.injectPresenter(instance, deviceListPresenter());
      return instance;
    }

    private ResourcesPresenter resourcesPresenter() {
      return new ResourcesPresenter(getResourceTypesUseCase(), getResourcesUseCase(), resourcesNavigator(), errorMessageMapper());
    }

    private YieldDetailPresenter yieldDetailPresenter() {
      return new YieldDetailPresenter(getYieldDetailsUseCase(), getYieldHistoryUseCase(), getYieldComparisonUseCase(), yieldDetailNavigator(), errorMessageMapper());
    }

    private GetCategoriesUseCase getCategoriesUseCase() {
      return new GetCategoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetDeviceSettingsUseCase getDeviceSettingsUseCase() {
      return new GetDeviceSettingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ResourcesNavigator resourcesNavigator() {
      return new ResourcesNavigator(baseActivityProvider.get());
    }

    private YieldDetailNavigator yieldDetailNavigator() {
      return new YieldDetailNavigator(baseActivityProvider.get());
    }

    private FindCarePacksUseCase findCarePacksUseCase() {
      return new FindCarePacksUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSupplyOffersUseCase getSupplyOffersUseCase() {
      return new GetSupplyOffersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private GetDownloadQueueUseCase getDownloadQueueUseCase() {
      return new GetDownloadQueueUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SupplyPurchasePresenter supplyPurchasePresenter() {
      return new SupplyPurchasePresenter(getSupplyOffersUseCase(), appComponent.accountUseCase(), suppliesRouter(), errorMessageMapper());
    }

    private RemoveFavoriteProductUseCase removeFavoriteProductUseCase() {
      return new RemoveFavoriteProductUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private TorvoToPresenter torvoToPresenter() {
      return new TorvoToPresenter(getCurrentCountryUseCase(), errorMessageMapper());
    }

    private GetFeaturedPodcastsUseCase getFeaturedPodcastsUseCase() {
      return new GetFeaturedPodcastsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetDownloadsUseCase getDownloadsUseCase() {
      // Nests stored-credentials and download-location use cases. DeleteDownloadUseCase builds a
      // separate location use case.
      return new GetDownloadsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), getStoredCredentialsUseCase(), getDownloadLocationUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private HeadingsPresenter headingsPresenter() {
      return new HeadingsPresenter(getHeadingListUseCase(), getHeadingGroupsUseCase(), fragmentProvider.get(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private ResourcesFragment injectResourcesFragmentMembers(ResourcesFragment instance) {
      ResourcesFragmentMembersInjector.injectPresenter(instance, resourcesPresenter());
      return instance;
    }

    private FeedbackManager feedbackManager() {
      // New on each call and tied to this activity. Its feedback state is read and saved through
      // use cases built alongside it.
      return new FeedbackManager(baseActivityProvider.get(), getFeedbackStateUseCase(), saveFeedbackStateUseCase());
    }

    private GetDownloadLocationUseCase getDownloadLocationUseCase() {
      return new GetDownloadLocationUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private HeadingsRouter headingsRouter() {
      return new HeadingsRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private RecommendationsFragment injectRecommendationsFragmentMembers(RecommendationsFragment instance) {
      RecommendationsFragmentMembersInjector.injectPresenter(instance, recommendationsPresenter());
      return instance;
    }

    private GetSearchFiltersUseCase getSearchFiltersUseCase() {
      return new GetSearchFiltersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetCategoryBannerUseCase getCategoryBannerUseCase() {
      return new GetCategoryBannerUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private HomePresenter homePresenter() {
      return new HomePresenter(getAssetsUseCase(), getHomeContentUseCase(), appComponent.loginCompletableUseCase(), getCurrentCountryUseCase(), fragmentProvider.get(), appComponent.storeProvider.get(), homeNavigator(), errorMessageMapper());
    }

    private GetResourceTypesUseCase getResourceTypesUseCase() {
      return new GetResourceTypesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetDashboardUseCase getDashboardUseCase() {
      return new GetDashboardUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private HomeNavigator homeNavigator() {
      return new HomeNavigator(baseActivityProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Typed to Bitmap. Every presenter that loads images builds its own instance.
     */
    private LoadImageUseCase<Bitmap> loadImageUseCase() {
      return new LoadImageUseCase<>(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getImageRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private AccountPresenter accountPresenter() {
      return new AccountPresenter(appComponent.accountUseCase(), getAssetsUseCase(), getAccountDetailsUseCase(), getCurrentCountryUseCase(), appComponent.autoLoginCheckUseCase(), accountNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetHeadingOverviewUseCase getHeadingOverviewUseCase() {
      // Nests a GetHeadingsUseCase separate from the one overviewPresenter passes alongside it.
      return new GetHeadingOverviewUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getHeadingsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private RecommendationsPresenter recommendationsPresenter() {
      return new RecommendationsPresenter(getRecommendedProductsUseCase(), recommendationsNavigator(), errorMessageMapper());
    }

    private AccountNavigator accountNavigator() {
      return new AccountNavigator(baseActivityProvider.get());
    }

    private GetNewsUseCase getNewsUseCase() {
      return new GetNewsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), getUserDevicesUseCase(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Sets only the session use case. Every tab activity above calls this same injector first and
     * then adds its own members.
     */
    private ABaseActivity injectBaseActivityMembers(ABaseActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      return instance;
    }

    private RecommendationsNavigator recommendationsNavigator() {
      return new RecommendationsNavigator(baseActivityProvider.get());
    }

    private DorreNoPresenter dorreNoPresenter() {
      return new DorreNoPresenter(findCarePacksUseCase(), dorreNoRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetExploreCategoriesUseCase getExploreCategoriesUseCase() {
      return new GetExploreCategoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private SplashFragment injectSplashFragmentMembers(SplashFragment instance) {
      SplashFragmentMembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }

    private SearchAllUseCase searchAllUseCase() {
      // Nests searchPodcastsUseCase, so one call builds two RefreshToken instances.
      return new SearchAllUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), searchPodcastsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private DorreNoRouter dorreNoRouter() {
      return new DorreNoRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    private GetPodcastEpisodesUseCase getPodcastEpisodesUseCase() {
      return new GetPodcastEpisodesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SearchWithFiltersUseCase searchWithFiltersUseCase() {
      // Wraps searchAllUseCase and a filters use case. It adds no RefreshToken of its own.
      return new SearchWithFiltersUseCase(searchAllUseCase(), getSearchFiltersUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ProductsPresenter productsPresenter() {
      return new ProductsPresenter(getCategoriesUseCase(), getProductRangeUseCase(), productsRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetFavoriteSupplyCountUseCase getFavoriteSupplyCountUseCase() {
      return new GetFavoriteSupplyCountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private DorreNoFragment injectDorreNoFragmentMembers(DorreNoFragment instance) {
      DorreNoFragmentMembersInjector.injectPresenter(instance, dorreNoPresenter());
      return instance;
    }

    private SaveSearchUseCase saveSearchUseCase() {
      return new SaveSearchUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ProductsRouter productsRouter() {
      return new ProductsRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    private GetFavoriteProductCountUseCase getFavoriteProductCountUseCase() {
      return new GetFavoriteProductCountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetSearchResultsUseCase getSearchResultsUseCase() {
      return new GetSearchResultsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private CategoryPresenter categoryPresenter() {
      return new CategoryPresenter(getCategoryTreeUseCase(), getCategoryBannerUseCase(), getCategoryItemsUseCase(), getFiltersUseCase(), getCategoryProductsUseCase(), fragmentProvider.get(), loadImageUseCase(), categoryRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private GetFavoriteProductsUseCase getFavoriteProductsUseCase() {
      return new GetFavoriteProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SearchPresenter searchPresenter() {
      // Seven RefreshToken instances are built per presenter: suggestions 1, search with filters
      // 2, podcast search 1, save search 1, results 1, current country 1. SearchPodcastsUseCase
      // appears twice, once directly and once inside searchWithFiltersUseCase.
      return new SearchPresenter(getSearchHistoryUseCase(), searchWithFiltersUseCase(), searchPodcastsUseCase(), saveSearchUseCase(), getSearchResultsUseCase(), clearSearchHistoryUseCase(), getCurrentCountryUseCase(), loadImageUseCase(), searchNavigator(), errorMessageMapper());
    }

    private CategoryRouter categoryRouter() {
      // Context, analytics client and tracker, in the same order as SuppliesRouter.
      return new CategoryRouter(appComponent.contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()), appComponent.storeProvider.get());
    }

    private ApplyFiltersUseCase applyFiltersUseCase() {
      return new ApplyFiltersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    private SearchNavigator searchNavigator() {
      return new SearchNavigator(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    private DownloadsPresenter downloadsPresenter() {
      return new DownloadsPresenter(getDownloadsUseCase(), getDownloadQueueUseCase(), deleteDownloadUseCase(), appComponent.autoLoginCheckUseCase(), appComponent.loginCompletableUseCase(), downloadsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private RegisterDeviceUseCase registerDeviceUseCase() {
      return new RegisterDeviceUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the tracker is set. This fragment gets no presenter.
     */
    private InfoFragment injectInfoFragmentMembers(InfoFragment instance) {
      InfoFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    private DeleteDownloadUseCase deleteDownloadUseCase() {
      return new DeleteDownloadUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), getDownloadLocationUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private DownloadsNavigator downloadsNavigator() {
      return new DownloadsNavigator(baseActivityProvider.get());
    }

    private GetProductVariantsUseCase getProductVariantsUseCase() {
      return new GetProductVariantsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetDashboardDevicesUseCase getDashboardDevicesUseCase() {
      return new GetDashboardDevicesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ValidateSessionUseCase validateSessionUseCase() {
      // New for every activity injection. It nests GetSessionUseCase, which nests the app-level
      // auto-login check.
      return new ValidateSessionUseCase(getSessionUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetHeadingListUseCase getHeadingListUseCase() {
      return new GetHeadingListUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getHeadingGroupsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ServicesPresenter servicesPresenter() {
      return new ServicesPresenter(getCurrentCountryUseCase(), servicesNavigator(), errorMessageMapper());
    }

    private GetSessionUseCase getSessionUseCase() {
      // Asset store first, then a new auto-login check. splashPresenter builds one as well.
      return new GetSessionUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.autoLoginCheckUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetRecentSearchesUseCase getRecentSearchesUseCase() {
      return new GetRecentSearchesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is set. This fragment gets no tracker.
     */
    private CompareFragment injectCompareFragmentMembers(CompareFragment instance) {
      CompareFragmentMembersInjector.injectPresenter(instance, comparePresenter());
      return instance;
    }

    private ServicesNavigator servicesNavigator() {
      return new ServicesNavigator(baseActivityProvider.get(), appComponent.storeProvider.get());
    }

    private GetUserDevicesUseCase getUserDevicesUseCase() {
      return new GetUserDevicesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private SaveImageUseCase<Bitmap> saveImageUseCase() {
      // Typed to Bitmap like the image loader. It is used only by ProductPresenter.
      return new SaveImageUseCase<>(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getImageRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private GetNotificationSettingsUseCase getNotificationSettingsUseCase() {
      return new GetNotificationSettingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    @Override
    public void injectCompareActivity(CompareActivity compareActivity) {
      injectCompareActivityMembers(compareActivity);
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
      injectTutorialFragmentMembers(tutorialFragment);
    }

    @Override
    public void injectProductSpecsFragment(ProductSpecsFragment productSpecsFragment) {
      injectProductSpecsFragmentMembers(productSpecsFragment);
    }

    @Override
    public void injectProductFragment(ProductFragment productFragment) {
      injectProductFragmentMembers(productFragment);
    }

    @Override
    public void injectWarrantyActivity(WarrantyActivity activity) {
      injectWarrantyActivityMembers(activity);
    }

    @Override
    public void injectDeviceListFragment(DeviceListFragment deviceListFragment) {
      injectDeviceListFragmentMembers(deviceListFragment);
    }

    @Override
    public void injectFavoritesSuppliesActivity(
        FavoritesSuppliesActivity favoritesSuppliesActivity) {
      injectFavoritesSuppliesActivityMembers(favoritesSuppliesActivity);
    }

    @Override
    public void injectDownloadsFragment(DownloadsFragment downloadsFragment) {
      injectDownloadsFragmentMembers(downloadsFragment);
    }

    @Override
    public void injectBaseActivity(ABaseActivity aBaseActivity) {
      // Sets only the session use case. Subclasses with their own inject method get that and their
      // extra members there.
      injectBaseActivityMembers(aBaseActivity);
    }

    @Override
    public void injectSupplyActivity(SupplyActivity supplyActivity) {
      injectSupplyActivityMembers(supplyActivity);
    }

    @Override
    public void injectResourcesFragment(ResourcesFragment resourcesFragment) {
      injectResourcesFragmentMembers(resourcesFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragmentMembers(settingsFragment);
    }

    @Override
    public void injectCatalogFragment(CatalogFragment catalogFragment) {
      injectCatalogFragmentMembers(catalogFragment);
    }

    @Override
    public void injectRecommendationsFragment(RecommendationsFragment recommendationsFragment) {
      injectRecommendationsFragmentMembers(recommendationsFragment);
    }

    @Override
    public void injectServicesActivity(ServicesActivity servicesActivity) {
      injectServicesActivityMembers(servicesActivity);
    }

    @Override
    public void injectCompareFragment(CompareFragment compareFragment) {
      injectCompareFragmentMembers(compareFragment);
    }

    @Override
    public void injectHeadingsActivity(HeadingsActivity headingsActivity) {
      injectHeadingsActivityMembers(headingsActivity);
    }

    @Override
    public void injectTorvoToFragment(TorvoToFragment torvoToFragment) {
      injectTorvoToFragmentMembers(torvoToFragment);
    }

    @Override
    public void injectFiltersActivity(FiltersActivity filtersActivity) {
      // Unlike the tab activities, this one ends up without a tracker or tab navigator.
      injectFiltersActivityMembers(filtersActivity);
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
      injectFavoritesFragmentMembers(favoritesFragment);
    }

    @Override
    public void injectPodcastEpisodesFragment(PodcastEpisodesFragment podcastEpisodesFragment) {
      injectPodcastEpisodesFragmentMembers(podcastEpisodesFragment);
    }

    @Override
    public void injectFavoriteProductsFragment(FavoriteProductsFragment favoriteProductsFragment) {
      injectFavoriteProductsFragmentMembers(favoriteProductsFragment);
    }

    @Override
    public void injectTorvoToActivity(TorvoToActivity torvoToActivity) {
      injectTorvoToActivityMembers(torvoToActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivityMembers(homeActivity);
    }

    @Override
    public void injectSuppliesFragment(SuppliesFragment suppliesFragment) {
      injectSuppliesFragmentMembers(suppliesFragment);
    }

    @Override
    public void injectHeadingsFragment(HeadingsFragment headingsFragment) {
      injectHeadingsFragmentMembers(headingsFragment);
    }

    @Override
    public void injectHelpFragment(HelpFragment helpFragment) {
      injectHelpFragmentMembers(helpFragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      injectWelcomeFragmentMembers(welcomeFragment);
    }

    @Override
    public void injectCatalogDetailFragment(CatalogDetailFragment catalogDetailFragment) {
      injectCatalogDetailFragmentMembers(catalogDetailFragment);
    }

    @Override
    public void injectServicesFragment(ServicesFragment servicesFragment) {
      injectServicesFragmentMembers(servicesFragment);
    }

    @Override
    public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
      injectFavoritesActivityMembers(favoritesActivity);
    }

    @Override
    public void injectNewsFragment(NewsFragment newsFragment) {
      injectNewsFragmentMembers(newsFragment);
    }

    @Override
    public void injectExploreFragment(ExploreFragment exploreFragment) {
      injectExploreFragmentMembers(exploreFragment);
    }

    @Override
    public void injectPodcastsFragment(PodcastsFragment podcastsFragment) {
      injectPodcastsFragmentMembers(podcastsFragment);
    }

    @Override
    public void injectCategoryFragment(CategoryFragment categoryFragment) {
      injectCategoryFragmentMembers(categoryFragment);
    }

    @Override
    public void injectPodcastPlayerFragment(PodcastPlayerFragment podcastPlayerFragment) {
      injectPodcastPlayerFragmentMembers(podcastPlayerFragment);
    }

    @Override
    public void injectPellaRaFragment(
        PellaRaFragment pellaRaFragment) {
      injectPellaRaFragmentMembers(pellaRaFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragmentMembers(loginFragment);
    }

    @Override
    public void injectCategoryActivity(CategoryActivity categoryActivity) {
      injectCategoryActivityMembers(categoryActivity);
    }

    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
      injectOverviewFragmentMembers(overviewFragment);
    }

    @Override
    public void injectFiltersFragment(FiltersFragment filtersFragment) {
      injectFiltersFragmentMembers(filtersFragment);
    }

    @Override
    public void injectYieldFragment(YieldFragment yieldFragment) {
      injectYieldFragmentMembers(yieldFragment);
    }

    @Override
    public void injectLatestUpdateFragment(LatestUpdateFragment latestUpdateFragment) {
      injectLatestUpdateFragmentMembers(latestUpdateFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      injectAccountFragmentMembers(accountFragment);
    }

    @Override
    public void injectPodcastFiltersFragment(PodcastFiltersFragment podcastFiltersFragment) {
      injectPodcastFiltersFragmentMembers(podcastFiltersFragment);
    }

    @Override
    public void injectYieldDetailFragment(YieldDetailFragment yieldDetailFragment) {
      injectYieldDetailFragmentMembers(yieldDetailFragment);
    }

    @Override
    public void injectSupplyFragment(SupplyFragment supplyFragment) {
      injectSupplyFragmentMembers(supplyFragment);
    }

    @Override
    public void injectPodcastDetailFragment(PodcastDetailFragment podcastDetailFragment) {
      injectPodcastDetailFragmentMembers(podcastDetailFragment);
    }

    @Override
    public void injectSupplyPurchaseFragment(SupplyPurchaseFragment supplyPurchaseFragment) {
      injectSupplyPurchaseFragmentMembers(supplyPurchaseFragment);
    }

    @Override
    public void injectProductsFragment(ProductsFragment productsFragment) {
      injectProductsFragmentMembers(productsFragment);
    }

    @Override
    public void injectProductActivity(ProductActivity productActivity) {
      injectProductActivityMembers(productActivity);
    }

    @Override
    public void injectInfoFragment(InfoFragment infoFragment) {
      injectInfoFragmentMembers(infoFragment);
    }

    @Override
    public void injectDorreNoActivity(DorreNoActivity activity) {
      injectDorreNoActivityMembers(activity);
    }

    @Override
    public void injectSuppliesActivity(SuppliesActivity suppliesActivity) {
      injectSuppliesActivityMembers(suppliesActivity);
    }

    @Override
    public void injectDorreNoFragment(DorreNoFragment dorreNoFragment) {
      injectDorreNoFragmentMembers(dorreNoFragment);
    }

    @Override
    public void injectYieldDetailActivity(YieldDetailActivity yieldDetailActivity) {
      injectYieldDetailActivityMembers(yieldDetailActivity);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragmentMembers(dashboardFragment);
    }

    @Override
    public void injectPodcastFiltersActivity(PodcastFiltersActivity podcastFiltersActivity) {
      // Like FiltersActivity, only the session use case and analytics client are set.
      injectPodcastFiltersActivityMembers(podcastFiltersActivity);
    }

    @Override
    public void injectCompareProductFragment(CompareProductFragment compareProductFragment) {
      injectCompareProductFragmentMembers(compareProductFragment);
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      injectSplashFragmentMembers(splashFragment);
    }

    @Override
    public void injectCompareProductActivity(CompareProductActivity activity) {
      injectCompareProductActivityMembers(activity);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragmentMembers(searchFragment);
    }

    @Override
    public void injectSupplyDocumentsFragment(SupplyDocumentsFragment supplyDocumentsFragment) {
      injectSupplyDocumentsFragmentMembers(supplyDocumentsFragment);
    }

    @Override
    public void injectCountryPickerFragment(CountryPickerFragment countryPickerFragment) {
      injectCountryPickerFragmentMembers(countryPickerFragment);
    }

    @Override
    public void injectFavoritesProductsActivity(FavoritesProductsActivity activity) {
      injectFavoritesProductsActivityMembers(activity);
    }
  }
}
