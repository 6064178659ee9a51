/*
 * Builds the app's object graph with Dagger in two levels: each create call makes one app-level
 * component from an Application and an AppGraph, and that component hands out a factory that makes
 * one activity-level subcomponent per Activity. The app component keeps a few memoized providers
 * (the main Scheduler, UseCaseScheduler, UseCaseLogger, Context and AnalyticsTracker) and reads
 * repositories and stores from the AppGraph each time a use case is built. The subcomponent adds
 * memoized providers for the Activity's ABaseActivity, a PushManager and a TabNavigator. Every use
 * case, presenter, router and mapper is built new on each call from these pieces, so no two
 * injected screens share one. The inject methods only assign fields through the MembersInjector
 * classes, so a screen must call its inject method before it reads any injected field.
 */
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
import app.feedback.ReviewPrompter;
import app.feedback.PushManager;
import app.feedback.PushManagerFactory;
import app.feedback.BadgeSnackView;
import app.ids.AppMembersInjector;
import app.usecase2.UseCaseLogger;
import app.usecase2.UseCaseScheduler;
import audio.AudioPlayerServiceMembersInjector;
import base.BaseActivityMembersInjector;
import dorreno.DorreNoActivityMembersInjector;
import dorreno.DorreNoFragment;
import dorreno.DorreNoFragmentMembersInjector;
import dorreno.DorreNoPresenter;
import leaderboard.LeaderboardFragment;
import catalog.CatalogFragmentMembersInjector;
import leaderboard.LeaderboardPresenter;
import app.myscore.MyScoreFragment;
import catalogdetail.CatalogDetailFragmentMembersInjector;
import app.myscore.SceneRouter;
import app.myscore.MyScorePresenter;
import category.CategoryActivityMembersInjector;
import app.category.CategoryFragment;
import category.CategoryFragmentMembersInjector;
import app.category.CategoryPresenter;
import compare.CompareActivityMembersInjector;
import compare2.CompareFragment;
import compare.CompareFragmentMembersInjector;
import compareproduct.CompareProductActivityMembersInjector;
import compare.CompareProductFragment;
import compareproduct.CompareProductFragmentMembersInjector;
import myteam.MyTeamFragment;
import countrypicker.CountryPickerFragmentMembersInjector;
import myteam.MyTeamPresenter;
import myteam.LeaderBoardNavigator;
import contactsupport.ContactSupportFragment;
import dashboard.DashboardFragmentMembersInjector;
import contactsupport.ContactSupportRouter;
import contactsupport.ContactSupportPresenter;
import app.privacy.PrivacyFragment;
import devicelist.DeviceListFragmentMembersInjector;
import app.privacy.PrivacyPresenter;
import app.chat.ChatBotFragment;
import downloads.DownloadsFragmentMembersInjector;
import app.chat.ChatNavigator;
import app.chat.ChatBotPresenter;
import app.downloads.DownloadedFilesFragment;
import explore.ExploreFragmentMembersInjector;
import app.downloads.DownloadsRouter;
import app.downloads.DownloadedFilesPresenter;
import favorites.FavoritesProductsFragment;
import favoriteproducts.FavoriteProductsFragmentMembersInjector;
import favoriteproducts.FavoritesProductsActivityMembersInjector;
import favorites.FavoritesActivityMembersInjector;
import app.favorites.FavoritesFragment;
import favorites.FavoritesFragmentMembersInjector;
import app.pellara.FavoritesSuppliesFragment;
import pellara.PellaRaFragmentMembersInjector;
import app.pellara.PellaRaPresenter;
import pellara.FavoritesSuppliesActivityMembersInjector;
import filters.FiltersActivityMembersInjector;
import app.filters.color.FiltersFragment;
import filters.FiltersFragmentMembersInjector;
import app.filters.color.FilterPresenter;
import torvoto.TorvoToActivityMembersInjector;
import app.torvoto.TorvoToFragment;
import torvoto.TorvoToFragmentMembersInjector;
import app.torvoto.TorvoToPresenter;
import headings.HeadingsActivityMembersInjector;
import app.headings.HeadingsFragment;
import headings.HeadingsFragmentMembersInjector;
import app.headings.HeadingsPresenter;
import app.headings.HeadingNavigator;
import home.HomeActivityMembersInjector;
import app.home.HomeRouter;
import app.home.HomePresenter;
import app.ui.ChallengesFragment;
import info.InfoFragmentMembersInjector;
import latestupdate.LatestUpdateFragmentMembersInjector;
import login.LoginFragmentMembersInjector;
import app.nav.TabNavigator;
import news.NewsFragmentMembersInjector;
import app.chatbot.ConnectedChatBotUseCase;
import app.chatbot.SendChatBotMessage;
import app.chatbot.AccountChatBotIdUseCase;
import app.chatbot.ChatBotListUseCase;
import app.chatbot.ConversationIdUseCase;
import app.dashboard.DashboardFragment;
import overview.OverviewFragmentMembersInjector;
import app.dashboard.DashboardPresenter;
import app.dashboard.DashboardNavigator;
import podcast.detail.PodcastDetailFragment;
import podcastdetail.PodcastDetailFragmentMembersInjector;
import podcast.detail.PodcastDetailPresenter;
import podcast.detail.PodcastPlayerLauncher;
import app.podcast.PodcastDownloadsFragment;
import podcastepisodes.PodcastEpisodesFragmentMembersInjector;
import app.podcast.PodcastDownloadPresenter;
import app.podcast.PodcastDetailNavigator;
import podcastfilters.PodcastFiltersActivityMembersInjector;
import app.podcast.filters.PodcastFiltersFragment;
import podcastfilters.PodcastFiltersFragmentMembersInjector;
import app.podcast.filters.PodcastFilterPresenter;
import podcast.player.PodcastPlayerFragment;
import podcastplayer.PodcastPlayerFragmentMembersInjector;
import podcast.player.PodcastPlayerPresenter;
import app.podcast.filter.PodcastsFragment;
import podcasts.PodcastsFragmentMembersInjector;
import app.podcast.filter.PodcastNavigator;
import app.podcast.filter.PodcastListPresenter;
import product.ProductActivityMembersInjector;
import app.product.ProductFragment;
import product.ProductFragmentMembersInjector;
import app.product.ProductRouter;
import app.product.ProductPresenter;
import categories.CategoriesFragment;
import products.ProductsFragmentMembersInjector;
import categories.CategoriesPresenter;
import categories.CategoryRouter;
import app.productdescription.ProductDescriptionFragment;
import productspecs.ProductSpecsFragmentMembersInjector;
import app.productdescription.ProductDescriptionPresenter;
import scan.ScanFragment;
import recommendations.RecommendationsFragmentMembersInjector;
import scan.ScanRouter;
import scan.ScanPresenter;
import qualification.QualificationFragment;
import resources.ResourcesFragmentMembersInjector;
import qualification.QualificationRouter;
import qualification.QualificationPresenter;
import app.search.SearchFragment;
import search.SearchFragmentMembersInjector;
import app.search.Navigator;
import app.search.SearchPresenter;
import services.ServicesActivityMembersInjector;
import app.selvidor.ServicesFragment;
import services.ServicesFragmentMembersInjector;
import app.selvidor.ServicesRouter;
import app.selvidor.ServicesLandingPresenter;
import app.settings2.SettingsFragment;
import settings.SettingsFragmentMembersInjector;
import app.settings2.SettingsRouter;
import app.settings2.SettingsPresenter;
import splash.SplashFragment;
import splash.SplashFragmentMembersInjector;
import splash.SplashRouter;
import splash.SplashPresenter;
import supplies.SuppliesActivityMembersInjector;
import supplies.SuppliesFragmentMembersInjector;
import supplies.SuppliesPresenter;
import supplies.SuppliesRouter;
import supply.SupplyActivityMembersInjector;
import app.productdescription2.SupplyFragment;
import supply.SupplyDocumentsFragmentMembersInjector;
import supply.SupplyFragmentMembersInjector;
import app.productdescription2.SupplyDocumentPresenter;
import app.yields.YieldFragment;
import supplypurchase.SupplyPurchaseFragmentMembersInjector;
import app.yields.YieldPresenter;
import tutorial.TutorialFragment;
import tutorial.TutorialFragmentMembersInjector;
import tutorial.TutorialRouter;
import tutorial.TutorialPresenter;
import warranty.WarrantyActivityMembersInjector;
import norlavik.NorlaVikFragment;
import welcome.WelcomeFragmentMembersInjector;
import norlavik.NorlaVikRouter;
import norlavik.NorlaVikPresenter;
import yielddetail.YieldDetailActivityMembersInjector;
import app.supplies.YieldDetailFragment;
import yielddetail.YieldDetailFragmentMembersInjector;
import app.supplies.YieldDetailPresenter;
import pelsavik.PelsaVikFragment;
import yields.YieldFragmentMembersInjector;
import pelsavik.PelsaVikPresenter;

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
import app.usecase.FiltersUseCase;
import app.usecase.AutoLoginCheckUseCase;
import app.usecase.CachedPodcastLoader;
import app.usecase.LoginUsernameUseCase;
import app.usecase.SupportContactUseCase;
import app.usecase.ProductCategories;
import app.usecase.AccountFromFileUseCase;
import app.usecase.SetIsPrivateForChallenge;
import app.usecase.SetNorlaVikShown;
import app.usecase.CachedAccountUseCase;
import app.usecase.AccountChallengesUseCase;
import app.usecase.ChallengesUseCase;
import app.usecase.ProductsWithCacheUseCase;
import app.usecase.ProductsConnectionStatus;
import app.usecase.ProductsUseCase;
import app.usecase.CategoryProductsLoader;
import app.usecase.ProductsByCategoryUseCase;
import app.usecase.ProductCategoryUseCase;
import app.usecase.ProductsWithCountUseCase;
import app.usecase.ProductPriceUseCase2;
import app.usecase.ProductDetailUseCase;
import app.usecase.ChallengesLoader;
import app.usecase.GetChallenges;
import app.usecase.ContactSupportSubmit;
import app.usecase.SupportInfoLoader;
import app.usecase.LocaleCountriesLoader;
import app.usecase.ContactSupportWsLocale;
import app.usecase.ProductListUseCase;
import app.usecase.SyncDownloadedFiles;
import app.usecase.ProductsAndCategories;
import app.usecase.GetFavoriteProducts;
import app.usecase.SupplyUseCase;
import app.usecase.SupplyDocumentsLoader;
import app.usecase.PodcastUseCase;
import app.usecase.IsLoggedUseCase;
import app.usecase.CountProducts;
import app.usecase.GetProductCategories;
import app.usecase.DashboardHeadingsUseCase;
import app.usecase.DashboardUseCase;
import app.usecase.GetCacheDashboardUseCase;
import app.usecase.ConstantFalse;
import app.usecase.LatestPodcasts;
import app.usecase.DownloadDocument;
import app.usecase.LoginCredentialsUseCase;
import app.usecase.ContactSupportWsLocaleUseCase;
import app.usecase.SetDeviceLocale;
import app.usecase.CheckLoginStatus;
import app.usecase.GetPodcast;
import app.usecase.PodcastFiltersUseCase;
import app.usecase.SetPodcastFavorite;
import app.usecase.PodcastListLoader;
import app.usecase.CountPodcasts;
import app.usecase.PodcastLoader;
import app.usecase.ProductPriceUseCase;
import app.usecase.SearchUseCase;
import app.usecase.SetProductSynchronized;
import app.usecase.ProductWithPriceUseCase;
import app.usecase.GetCacheCategoriesUseCase;
import app.usecase.ProductWithFallbackUseCase;
import app.usecase.GetProductWithTab;
import app.usecase.FavoriteProductUseCase;
import app.usecase.ProductDetailUseCase2;
import app.usecase.SearchHistoryUseCase;
import app.usecase.LoadProductsUseCase;
import app.usecase.AccountDeleteUseCase;
import app.usecase.AccountRefreshUseCase;
import app.usecase.SearchSaveUseCase;
import app.usecase.SearchOverviewUseCase;
import app.usecase.SearchUseCase2;
import app.usecase.SearchRecipesUseCase;
import app.usecase.LoggedAccountUseCase;
import app.usecase.ClearCatalogueData;
import app.usecase.LoginTokenUseCase;
import app.usecase.SuppliesUseCase;
import app.usecase.SuppliesCacheUseCase;
import app.usecase.SuppliesByLocaleUseCase;
import app.usecase.SuppliesByCategoryUseCase;
import app.usecase.SuppliesYield;
import app.usecase.GetSupplyCount;
import app.usecase.SuppliesUpdateUseCase;
import app.usecase.SuppliesCountUseCase;
import app.usecase.ContactSupportUseCase;
import app.usecase.SuppliesLoader;
import app.usecase.SuppliesUseCase2;
import app.usecase.YieldSupplyLoader;
import app.usecase.PrintersUseCase;
import app.usecase.StoreImageSaveUseCase;
import app.usecase.LoggedWithTokenRefreshUseCase;
import app.usecase.LoginCompletableUseCase;
import app.usecase.IsLoggedIn;
import app.usecase.SetWsLocale;
import app.usecase.ProductDetailUseCase4;
import app.usecase.PodcastRefreshUseCase;
import app.usecase.RecentProducts;
import app.usecase.RefreshTokenUseCase;
import app.usecase.ConfigAndLoginUseCase;
import app.usecase.ProductCategoryName;
import app.usecase.SupplyDocumentsUseCase;
import app.usecase.LogoutUseCase2;
import app.usecase.Logout;
import app.usecase.StoreImageLoadUseCase;
import app.usecase.PodcastFetcher;
import app.usecase.SearchProducts2;
import app.usecase.SearchUseCase3;
import app.usecase.SearchPodcasts;
import app.usecase.RefreshProductPrice;
import app.usecase.SearchProducts;
import app.usecase.LocalizedProductUseCase;
import app.usecase.ConfigLocaleUseCase;
import app.usecase.VersionCheckUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no state of its own; factory() is the only way in, and the nested classes hold all the
 * wiring and all the memoized providers.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new factory on every call; the factory keeps nothing, so callers may keep it or
   * throw it away without changing which graph they get.
   */
  public static AppComponent.AppFactory factory() {
    return new AppComponentFactoryImpl();
  }

  /**
   * Checks the two runtime inputs and then builds new AppModule and UtilModule instances, so each
   * create call yields a fully independent graph with its own memoized providers.
   */
  private static final class AppComponentFactoryImpl implements AppComponent.AppFactory {
    @Override
    public AppComponent create(Application application, AppGraph appGraph) {
      // Fails fast with NullPointerException on a null Application, before any module or provider
      // exists.
      Preconditions.checkNotNull(application);
      // A null AppGraph is rejected here too; otherwise it would only surface later, when the
      // first use case or the preferences adapter reads from it.
      Preconditions.checkNotNull(appGraph);
      // Example: two create calls with the same Application give two components, each with its own
      // Scheduler, UseCaseScheduler and AnalyticsTracker, because DoubleCheck memoizes per
      // provider object and each component builds its own providers.
      return new AppComponentImpl(new AppModule(),new UtilModule(),appGraph,application);
    }
  }

  /**
   * App-wide graph. Five providers are wrapped in DoubleCheck and so yield one object each for the
   * component's lifetime; the AppGraph getters and every use-case method here return a new or
   * re-read value per call. Activity subcomponents reach straight into this class's private fields
   * and helper methods, which nesting in one outer class allows.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Same object as this; handed to activityFactory so every activity factory it returns points
     * back to this component and its memoized providers.
     */
    private final AppComponentImpl self = this;

    /**
     * Source of repositories, stores, preferences and the analytics client. Each getter result is
     * passed through checkNotNullFromComponent when a use case is built, so a null from the
     * AppGraph throws NullPointerException at build time rather than later inside the use case.
     */
    private final AppGraph dependencies;

    /**
     * Despite its name, this holds the Scheduler value from UtilModule's main-scheduler factory. It
     * is passed to many presenters and injected as the scheduler into PodcastsFragment and
     * SearchFragment.
     */
    private Provider<Scheduler> sharedPreferencesProvider;

    /**
     * One UseCaseScheduler per component, built from the main Scheduler provider; every use case
     * constructed in this file receives it alongside the logger.
     */
    private Provider<UseCaseScheduler> apiClientProvider;

    /**
     * One UseCaseLogger per component, paired with the UseCaseScheduler in every use-case
     * constructor here.
     */
    private Provider<UseCaseLogger> apiConfigProvider;

    /**
     * Wraps the Application given to create and returns that same instance on every get().
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized Context derived from the Application provider; routers and navigators that take a
     * Context get this shared value, never the screen's Activity.
     */
    private Provider<Context> contextProvider;

    /**
     * Unlike its neighbours, this is not passed through DoubleCheck.provider. It keeps the AppGraph
     * rather than the preferences, so each get() asks the AppGraph again.
     */
    private Provider<SharedPreferences> sharedPreferencesSupplier;

    /**
     * Memoized AnalyticsTracker built from the Context and preferences providers. Every
     * injectTrackerHelper call, the audio service, the login, settings and home presenters and
     * many routers all receive this single object.
     */
    private Provider<AnalyticsTracker> storeProvider;

    /**
     * Builds the providers in dependency order. Each factory receives the field values as they are
     * at the moment of its create call, so a provider used as an argument must already be
     * assigned; a field still null at that point would be handed over as null.
     */
    private void initialize(AppModule appModule,
        UtilModule utilModule,
        AppGraph appGraph,
        Application applicationParam) {
      // Main Scheduler comes first because the UseCaseScheduler factory on the next line takes
      // this provider as input.
      this.sharedPreferencesProvider = DoubleCheck.provider(UtilModule_ProvideMainSchedulerFactory.create(utilModule));
      // DoubleCheck defers building until the first get(), then keeps that UseCaseScheduler for
      // the component's whole life.
      this.apiClientProvider = DoubleCheck.provider(UtilModule_ProvideTaskExecutorFactory.create(utilModule, sharedPreferencesProvider));
      // The logger factory takes no other provider, so its position is free; it is memoized like
      // the scheduler.
      this.apiConfigProvider = DoubleCheck.provider(UtilModule_ProvideLoggerFactory.create(utilModule));
      // The Application provider must exist before the Context provider on the next line takes it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Must be assigned before storeProvider, whose factory takes it.
      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
      // storeProvider's factory receives this adapter; how often the tracker itself is built is
      // decided by storeProvider's own memoization, not by this adapter.
      this.sharedPreferencesSupplier = new SharedPreferencesProvider(appGraph);
      // Last, because it needs both the Context provider and the preferences adapter assigned
      // above.
      this.storeProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModule, contextProvider, sharedPreferencesSupplier));
    }

    /**
     * New CachedPodcastLoader per call, fed by the AppGraph log store and content type plus a
     * fresh RefreshTokenUseCase. The audio service, the podcast detail presenter and the podcast
     * player presenter each call this and so each hold a separate loader.
     */
    private CachedPodcastLoader cachedPodcastLoader() {
      return new CachedPodcastLoader(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(dependencies.getContentType()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Worked count: one call builds five objects, this one plus an AutoLoginCheckUseCase, an
     * AccountUseCase with its own RefreshTokenUseCase, and a LoginCompletableUseCase; only the
     * scheduler and logger are reused from the component.
     */
    private LoggedWithTokenRefreshUseCase loggedWithTokenRefreshUseCase() {
      return new LoggedWithTokenRefreshUseCase(autoLoginCheckUseCase(), accountUseCase(), loginCompletableUseCase(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Needs only the content type. Activity-level presenters for login, home and chat reach it
     * through the app component, each call giving them their own instance.
     */
    private LoginCompletableUseCase loginCompletableUseCase() {
      return new LoginCompletableUseCase(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Built on the asset store and a new RefreshTokenUseCase. Many activity-level presenters call
     * it, so each receives its own AccountUseCase rather than a shared one.
     */
    private AccountUseCase accountUseCase() {
      return new AccountUseCase(Preconditions.checkNotNullFromComponent(dependencies.getAssetStore()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Reads the log store and content type. GetPodcast, SearchPodcasts and the podcast list
     * presenter each build their own copy through this method.
     */
    private LatestPodcasts getLatestPodcasts() {
      return new LatestPodcasts(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(dependencies.getContentType()), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Composes a LatestPodcasts that carries its own RefreshTokenUseCase and also passes a second,
     * separately built RefreshTokenUseCase, so one call yields two distinct RefreshTokenUseCase
     * objects.
     */
    private GetPodcast getPodcast() {
      return new GetPodcast(Preconditions.checkNotNullFromComponent(dependencies.getLogStore()), getLatestPodcasts(), refreshToken(), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Fills the service's three fields in order; the tracker is the component-wide
     * AnalyticsTracker while both podcast use cases are new for this service.
     */
    private AudioPlayerService injectAudioPlayerServiceMembers(AudioPlayerService instance) {
      AudioPlayerServiceMembersInjector.injectGetPodcast(instance, getPodcast());
      AudioPlayerServiceMembersInjector.injectCachedPodcastLoader(instance, cachedPodcastLoader());
      AudioPlayerServiceMembersInjector.injectTrackerHelper(instance, storeProvider.get());
      return instance;
    }

    /**
     * App gets a single member, the token check, built new on each call as traced in
     * loggedWithTokenRefreshUseCase.
     */
    private App injectAppMembers(App instance) {
      AppMembersInjector.injectCheckTokenHasExpired(instance, loggedWithTokenRefreshUseCase());
      return instance;
    }

    /**
     * Called from many use-case builders in both classes, so each composed use case receives its
     * own RefreshTokenUseCase; nothing here caches one.
     */
    private RefreshTokenUseCase refreshToken() {
      return new RefreshTokenUseCase(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Content type only. It is passed to several presenters and is also built inside
     * LoggedAccountUseCase, which puts it into every activity's session validation.
     */
    private AutoLoginCheckUseCase autoLoginCheckUseCase() {
      return new AutoLoginCheckUseCase(Preconditions.checkNotNullFromComponent(dependencies.getContentType()), apiClientProvider.get(), apiConfigProvider.get());
    }

    /**
     * Stores the AppGraph before calling initialize so the field is set before any method that
     * reads it can run; initialize itself works from the parameter.
     */
    private AppComponentImpl(AppModule appModuleParam,
        UtilModule utilModuleParam,
        AppGraph appGraphParam,
        Application applicationParam) {
      this.dependencies = appGraphParam;
      initialize(appModuleParam,utilModuleParam,appGraphParam,applicationParam);
    }

    /**
     * Called by the App instance to receive its member; each call assigns a newly built use case.
     */
    @Override
    public void injectApp(App app) {
      injectAppMembers(app);
    }

    /**
     * Injects the podcast service; each call builds new podcast use cases while reusing the shared
     * tracker.
     */
    @Override
    public void injectAudioPlayerService(AudioPlayerService audioService) {
      injectAudioPlayerServiceMembers(audioService);
    }

    /**
     * Returns a new factory per call, all pointing to this component, so every activity
     * subcomponent shares the app-level memoized providers.
     */
    @Override
    public ActivityComponent.ActivityFactory activityFactory() {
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

      /**
       * checkNotNullFromComponent throws NullPointerException if the AppGraph returns null
       * preferences, so a missing value fails at the point of use.
       */
      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getPreferences());
      }
    }
  }

  /**
   * Holds only the parent component; each create builds new PresenterModule and ActivityModule
   * instances.
   */
  private static final class ActivitySubcomponentFactoryImpl implements ActivityComponent.ActivityFactory {
    private final AppComponentImpl appComponent;

    private ActivitySubcomponentFactoryImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityComponent create(Activity activity) {
      // A null Activity is rejected before any provider is made.
      Preconditions.checkNotNull(activity);
      // One subcomponent per call: calling create twice for the same Activity gives two
      // subcomponents with separate ABaseActivity, PushManager and TabNavigator instances.
      return new ActivitySubcomponentImpl(appComponent,new PresenterModule(),new ActivityModule(),activity);
    }
  }

  /**
   * Activity-level graph. Three DoubleCheck providers hold one ABaseActivity, PushManager and
   * TabNavigator per subcomponent, while each presenter, router, use case and mapper method
   * returns a new object per call. Activity injectors install a VersionCheckUseCase through
   * BaseActivityMembersInjector before their own members.
   */
  private static final class ActivitySubcomponentImpl implements ActivityComponent {
    private final ActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    /**
     * Wraps the raw Activity passed to create; only the ABaseActivity factory and reviewPrompter
     * read it directly.
     */
    private Provider<Activity> activityProvider;

    /**
     * Memoized ABaseActivity derived from the Activity provider; routers, ErrorMessageMapper and
     * ReviewPrompter in this subcomponent all receive this one object.
     */
    private Provider<ABaseActivity> baseActivityProvider;

    /**
     * Memoized PushManager built from the ABaseActivity; every presenter that takes one within
     * this subcomponent gets the same instance.
     */
    private Provider<PushManager> fragmentProvider;

    /**
     * Memoized TabNavigator; every activity injector here that sets a tab navigator installs this
     * same instance.
     */
    private Provider<TabNavigator> navigatorProvider;

    /**
     * Installs the shared tracker then a YieldPresenter into a YieldFragment; that presenter is
     * built on SuppliesYield, AccountUseCase and its own SuppliesRouter.
     */
    private YieldFragment injectSupplyPurchaseFragmentMembers(YieldFragment instance) {
      SupplyPurchaseFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyPurchaseFragmentMembersInjector.injectPresenter(instance, supplyPurchasePresenter());
      return instance;
    }

    /**
     * PelsaVikFragment gets the shared tracker and a PelsaVikPresenter built on PrintersUseCase.
     */
    private PelsaVikFragment injectYieldFragmentMembers(PelsaVikFragment instance) {
      YieldFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldFragmentMembersInjector.injectPresenter(instance, yieldPresenter());
      return instance;
    }

    /**
     * The fragment's navigator and the presenter's router are two separate ContactSupportRouter
     * objects, because dashboardNavigator() builds a new one per call; both wrap the same
     * ABaseActivity.
     */
    private ContactSupportFragment injectDashboardFragmentMembers(ContactSupportFragment instance) {
      DashboardFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DashboardFragmentMembersInjector.injectPresenter(instance, dashboardPresenter());
      DashboardFragmentMembersInjector.injectNavigator(instance, dashboardNavigator());
      return instance;
    }

    /**
     * DashboardFragment likewise gets two DashboardNavigator instances, one inside the presenter
     * and one as its router field; only the Context and tracker they hold are shared.
     */
    private DashboardFragment injectOverviewFragmentMembers(DashboardFragment instance) {
      OverviewFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      OverviewFragmentMembersInjector.injectPresenter(instance, overviewPresenter());
      OverviewFragmentMembersInjector.injectRouter(instance, overviewRouter());
      OverviewFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * DownloadedFilesFragment receives tracker and presenter; the presenter's construction builds
     * ProductListUseCase and SetProductSynchronized twice each, once directly and once inside
     * SyncDownloadedFiles.
     */
    private DownloadedFilesFragment injectExploreFragmentMembers(DownloadedFilesFragment instance) {
      ExploreFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ExploreFragmentMembersInjector.injectPresenter(instance, explorePresenter());
      return instance;
    }

    /**
     * Session validation first, then tracker, the shared tab navigator and a FavoritesRouter built
     * on the shared Context and tracker.
     */
    private FavoritesActivity injectFavoritesActivityMembers(FavoritesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      FavoritesActivityMembersInjector.injectRouter(instance, favoritesRouter());
      return instance;
    }

    /**
     * The presenter here is the app.favorites FavoritesPresenter, which combines product and
     * supply counts with the cached account and the shared PushManager.
     */
    private FavoritesFragment injectFavoritesFragmentMembers(FavoritesFragment instance) {
      FavoritesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesFragmentMembersInjector.injectPresenter(instance, favoritesPresenter());
      return instance;
    }

    /**
     * No router or presenter: only validation, tracker and the shared TabNavigator.
     */
    private FavoritesProductsActivity injectFavoritesProductsActivityMembers(FavoritesProductsActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesProductsActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesProductsActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Same three members as the favorite products activity.
     */
    private FavoritesSuppliesActivity injectFavoritesSuppliesActivityMembers(FavoritesSuppliesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FavoritesSuppliesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FavoritesSuppliesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Presenter is installed before the tracker here; PellaRaPresenter is built from
     * DownloadDocument, SupplyUseCase, CachedAccountUseCase and SupplyDocumentsUseCase.
     */
    private FavoritesSuppliesFragment injectPellaRaFragmentMembers(FavoritesSuppliesFragment instance) {
      PellaRaFragmentMembersInjector.injectPresenter(instance, pellaRaPresenter());
      PellaRaFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Gets no tracker and no tab navigator, only validation and the analytics client checked
     * non-null from the AppGraph.
     */
    private FiltersActivity injectFiltersActivityMembers(FiltersActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      FiltersActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Three members; the FilterPresenter inside uses a CategoryNavigator that holds both the
     * shared Context and the ABaseActivity.
     */
    private FiltersFragment injectFiltersFragmentMembers(FiltersFragment instance) {
      FiltersFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      FiltersFragmentMembersInjector.injectPresenter(instance, filtersPresenter());
      FiltersFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Validation, tracker and shared tab navigator, matching the other detail activities.
     */
    private TorvoToActivity injectTorvoToActivityMembers(TorvoToActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      TorvoToActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      TorvoToActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * TorvoToFragment also gets a new BadgeSnackView as its review prompter, next to a
     * two-argument presenter.
     */
    private TorvoToFragment injectTorvoToFragmentMembers(TorvoToFragment instance) {
      TorvoToFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      TorvoToFragmentMembersInjector.injectPresenter(instance, torvoToPresenter());
      TorvoToFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      return instance;
    }

    /**
     * Standard activity trio of validation, tracker and tab navigator.
     */
    private HeadingsActivity injectHeadingsActivityMembers(HeadingsActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      HeadingsActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HeadingsActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Router is installed before the presenter; both are new, and the router holds the shared
     * Context and tracker.
     */
    private HeadingsFragment injectHeadingsFragmentMembers(HeadingsFragment instance) {
      HeadingsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      HeadingsFragmentMembersInjector.injectRouter(instance, headingsRouter());
      HeadingsFragmentMembersInjector.injectPresenter(instance, headingsPresenter());
      return instance;
    }

    /**
     * HomeActivity takes five members. homeNavigator() runs twice, once inside homePresenter and
     * once for the navigator field, so the two HomeRouter objects are distinct though both hold
     * the same ABaseActivity and tracker.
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
     * Presenter before tracker; app.supply.SupplyPresenter combines SuppliesUpdateUseCase,
     * AccountUseCase and DownloadDocument.
     */
    private LatestUpdateFragment injectLatestUpdateFragmentMembers(LatestUpdateFragment instance) {
      LatestUpdateFragmentMembersInjector.injectPresenter(instance, latestUpdatePresenter());
      LatestUpdateFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * LeaderboardFragment goes through CatalogFragmentMembersInjector and gets a
     * LeaderboardPresenter built on ChallengesUseCase and a leaderboard.LoginRouter.
     */
    private LeaderboardFragment injectCatalogFragmentMembers(LeaderboardFragment instance) {
      CatalogFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CatalogFragmentMembersInjector.injectPresenter(instance, catalogPresenter());
      return instance;
    }

    /**
     * Fully qualified because login.LoginFragment is a separate type injected elsewhere; this one
     * gets app.login.LoginPresenter.
     */
    private app.login.LoginFragment injectLoginFragmentMembers(app.login.LoginFragment instance) {
      LoginFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      LoginFragmentMembersInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }

    /**
     * MyScoreFragment goes through CatalogDetailFragmentMembersInjector, with a MyScorePresenter
     * on AccountChallengesUseCase and a SceneRouter.
     */
    private MyScoreFragment injectCatalogDetailFragmentMembers(MyScoreFragment instance) {
      CatalogDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CatalogDetailFragmentMembersInjector.injectPresenter(instance, catalogDetailPresenter());
      return instance;
    }


    /**
     * Presenter before tracker; the presenter holds both podcast loaders from the app component
     * and a PodcastPlayerLauncher on the shared Context.
     */
    private PodcastDetailFragment injectPodcastDetailFragmentMembers(PodcastDetailFragment instance) {
      PodcastDetailFragmentMembersInjector.injectPresenter(instance, podcastDetailPresenter());
      PodcastDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * PodcastDownloadsFragment goes through PodcastEpisodesFragmentMembersInjector; its presenter
     * reads episodes through PodcastListLoader.
     */
    private PodcastDownloadsFragment injectPodcastEpisodesFragmentMembers(PodcastDownloadsFragment instance) {
      PodcastEpisodesFragmentMembersInjector.injectPresenter(instance, podcastEpisodesPresenter());
      PodcastEpisodesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Like FiltersActivity: validation plus the analytics client, no tracker or tab navigator.
     */
    private PodcastFiltersActivity injectPodcastFiltersActivityMembers(PodcastFiltersActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      PodcastFiltersActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Three members. The presenter pairs PodcastFiltersUseCase with CountPodcasts, which wraps
     * SearchPodcasts, which in turn wraps a new LatestPodcasts.
     */
    private PodcastFiltersFragment injectPodcastFiltersFragmentMembers(PodcastFiltersFragment instance) {
      PodcastFiltersFragmentMembersInjector.injectPresenter(instance, podcastFiltersPresenter());
      PodcastFiltersFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      PodcastFiltersFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * The player presenter gets a new ReviewPrompter from feedbackManager as well as both podcast
     * loaders.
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
     * Four members: validation, tracker, tab navigator and analytics client.
     */
    private ProductActivity injectProductActivityMembers(ProductActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      ProductActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      ProductActivityMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      return instance;
    }

    /**
     * Seven members in this order. Accessories and compared-products use cases are installed
     * directly, apart from the presenter, and the download member is the DownloadDocument from
     * getLatestUpdatesUseCase.
     */
    private ProductDescriptionFragment injectProductSpecsFragmentMembers(ProductDescriptionFragment instance) {
      ProductSpecsFragmentMembersInjector.injectAnalyticsClient(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
      ProductSpecsFragmentMembersInjector.injectPresenter(instance, productSpecsPresenter());
      ProductSpecsFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      ProductSpecsFragmentMembersInjector.injectGetProductAccessoriesUseCase(instance, getProductAccessoriesUseCase());
      ProductSpecsFragmentMembersInjector.injectGetComparedProductsUseCase(instance, getComparedProductsUseCase());
      ProductSpecsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductSpecsFragmentMembersInjector.injectDownloadDocument(instance, getLatestUpdatesUseCase());
      return instance;
    }

    /**
     * ProductFragment gets a BadgeSnackView as review prompter; its presenter separately holds a
     * ReviewPrompter from feedbackManager, so the fragment ends up with two distinct prompter
     * objects of different types.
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
     * Seven members; besides the presenter it gets RefreshProductPrice as its product search use
     * case and SearchUseCase as its availability use case, each built new.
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
     * Standard activity trio of validation, tracker and tab navigator.
     */
    private ServicesActivity injectServicesActivityMembers(ServicesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      ServicesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ServicesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The Activity provider is created first, then the ABaseActivity provider that wraps it, then
     * the two providers that take the ABaseActivity provider; reversing these would hand null
     * providers to the factories.
     */
    private void initialize(PresenterModule presenterModuleParam,
        ActivityModule activityModuleParam,
        Activity activityParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      // Memoized so every router and mapper in this subcomponent sees one ABaseActivity.
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ProvideBaseActivityFactory.create(activityModuleParam, activityProvider));
      // Memoized so all presenters here share one PushManager.
      this.fragmentProvider = DoubleCheck.provider(PushManagerFactory.create(baseActivityProvider));
      this.navigatorProvider = DoubleCheck.provider(PresenterModule_ProvideTabNavigatorFactory.create(presenterModuleParam, baseActivityProvider));
    }

    /**
     * ServicesLandingPresenter gets GetChallenges and a ServicesRouter that holds the
     * ABaseActivity and tracker.
     */
    private ServicesFragment injectServicesFragmentMembers(ServicesFragment instance) {
      ServicesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ServicesFragmentMembersInjector.injectPresenter(instance, servicesPresenter());
      return instance;
    }

    /**
     * SettingsPresenter receives thirteen arguments, including the shared PushManager and tracker
     * and a new SettingsRouter.
     */
    private SettingsFragment injectSettingsFragmentMembers(SettingsFragment instance) {
      SettingsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SettingsFragmentMembersInjector.injectPresenter(instance, settingsPresenter());
      return instance;
    }

    /**
     * Tracker, a BadgeSnackView, and an AccountPresenter built from eight dependencies.
     */
    private AccountFragment injectAccountFragmentMembers(AccountFragment instance) {
      AccountFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      AccountFragmentMembersInjector.injectReviewPrompter(instance, reviewPrompter());
      AccountFragmentMembersInjector.injectPresenter(instance, accountPresenter());
      return instance;
    }

    /**
     * Standard activity trio for DorreNoActivity.
     */
    private DorreNoActivity injectDorreNoActivityMembers(DorreNoActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      DorreNoActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DorreNoActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for SuppliesActivity.
     */
    private SuppliesActivity injectSuppliesActivityMembers(SuppliesActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      SuppliesActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SuppliesActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Qualified name because a second SuppliesFragment type exists in app.productdescription2.
     */
    private supplies.SuppliesFragment injectSuppliesFragmentMembers(supplies.SuppliesFragment instance) {
      SuppliesFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SuppliesFragmentMembersInjector.injectPresenter(instance, suppliesPresenter());
      return instance;
    }

    /**
     * CategoriesFragment goes through ProductsFragmentMembersInjector; its presenter comes from
     * productsPresenter().
     */
    private CategoriesFragment injectProductsFragmentMembers(CategoriesFragment instance) {
      ProductsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      ProductsFragmentMembersInjector.injectPresenter(instance, productsPresenter());
      return instance;
    }

    /**
     * Standard activity trio for SupplyActivity.
     */
    private SupplyActivity injectSupplyActivityMembers(SupplyActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      SupplyActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for CategoryActivity.
     */
    private CategoryActivity injectCategoryActivityMembers(CategoryActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CategoryActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CategoryActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The app.productdescription2 SuppliesFragment goes through SupplyFragmentMembersInjector; its
     * SupplyDocumentPresenter takes eleven arguments.
     */
    private app.productdescription2.SuppliesFragment injectSupplyFragmentMembers(app.productdescription2.SuppliesFragment instance) {
      SupplyFragmentMembersInjector.injectPresenter(instance, supplyPresenter());
      SupplyFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Six members; the price, availability and category use cases are installed directly, separate
     * from the five use cases inside the presenter.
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

    /**
     * SupplyFragment goes through SupplyDocumentsFragmentMembersInjector and gets
     * app.productdescription2.SupplyPresenter over SuppliesByCategoryUseCase.
     */
    private SupplyFragment injectSupplyDocumentsFragmentMembers(SupplyFragment instance) {
      SupplyDocumentsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      SupplyDocumentsFragmentMembersInjector.injectPresenter(instance, supplyDocumentsPresenter());
      return instance;
    }

    /**
     * NorlaVikFragment goes through WelcomeFragmentMembersInjector; presenter is installed before
     * tracker.
     */
    private NorlaVikFragment injectWelcomeFragmentMembers(NorlaVikFragment instance) {
      WelcomeFragmentMembersInjector.injectPresenter(instance, welcomePresenter());
      WelcomeFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * ChatBotFragment goes through DownloadsFragmentMembersInjector and gets the ChatBotPresenter
     * from downloadsPresenter().
     */
    private ChatBotFragment injectDownloadsFragmentMembers(ChatBotFragment instance) {
      DownloadsFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      DownloadsFragmentMembersInjector.injectPresenter(instance, downloadsPresenter());
      return instance;
    }

    /**
     * The tutorial presenter takes no use case, only the PushManager, a router and the mapper.
     */
    private TutorialFragment injectTutorialFragmentMembers(TutorialFragment instance) {
      TutorialFragmentMembersInjector.injectPresenter(instance, tutorialPresenter());
      TutorialFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for CompareActivity.
     */
    private CompareActivity injectCompareActivityMembers(CompareActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CompareActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CompareActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for WarrantyActivity.
     */
    private WarrantyActivity injectWarrantyActivityMembers(WarrantyActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      WarrantyActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      WarrantyActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for YieldDetailActivity.
     */
    private YieldDetailActivity injectYieldDetailActivityMembers(YieldDetailActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      YieldDetailActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldDetailActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Standard activity trio for CompareProductActivity.
     */
    private CompareProductActivity injectCompareProductActivityMembers(CompareProductActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      CompareProductActivityMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      CompareProductActivityMembersInjector.injectTabNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * YieldDetailPresenter combines three supply use cases with a ProductNavigator from
     * app.supplies.
     */
    private YieldDetailFragment injectYieldDetailFragmentMembers(YieldDetailFragment instance) {
      YieldDetailFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      YieldDetailFragmentMembersInjector.injectPresenter(instance, yieldDetailPresenter());
      return instance;
    }

    /**
     * Stores the parent before initialize; the builder methods read appComponent, though
     * initialize does not.
     */
    private ActivitySubcomponentImpl(AppComponentImpl appComponent,
        PresenterModule presenterModuleParam,
        ActivityModule activityModuleParam, Activity activityParam) {
      this.appComponent = appComponent;
      initialize(presenterModuleParam,activityModuleParam,activityParam);
    }

    /**
     * ClearCatalogueData on the content type; SettingsPresenter is its only caller.
     */
    private ClearCatalogueData getSettingsUseCase() {
      return new ClearCatalogueData(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Device repository and content type; SplashPresenter is its only caller.
     */
    private ConfigLocaleUseCase syncDevicesUseCase() {
      return new ConfigLocaleUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is installed; no tracker.
     */
    private CompareProductFragment injectCompareProductFragmentMembers(CompareProductFragment instance) {
      CompareProductFragmentMembersInjector.injectPresenter(instance, compareProductPresenter());
      return instance;
    }

    /**
     * Product repository only; CategoryPresenter is the caller.
     */
    private ProductsByCategoryUseCase getCategoryProductsUseCase() {
      return new ProductsByCategoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Download repository plus a fresh RefreshTokenUseCase; SettingsPresenter is its only caller.
     */
    private ConnectedChatBotUseCase clearDownloadsUseCase() {
      return new ConnectedChatBotUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Here the refresh token comes last in the constructor, after scheduler and logger, unlike
     * most builders; YieldDetailPresenter is the caller.
     */
    private YieldSupplyLoader getYieldHistoryUseCase() {
      return new YieldSupplyLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * IsLoggedIn on the content type; used by app.login.LoginPresenter only.
     */
    private IsLoggedIn loginUseCase() {
      return new IsLoggedIn(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Product repository only; ProductPresenter is the caller.
     */
    private FavoriteProductUseCase getProductSuppliesUseCase() {
      return new FavoriteProductUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * compare2.ComparePresenter; compareProductPresenter builds a compare.ComparePresenter from
     * the same four inputs.
     */
    private compare2.ComparePresenter comparePresenter() {
      return new compare2.ComparePresenter(getCompareSlotsUseCase(), getComparedProductsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Country repository, asset store and a refresh token; source for LeaderboardPresenter.
     */
    private ChallengesUseCase getCatalogUseCase() {
      return new ChallengesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * SplashPresenter only.
     */
    private CheckLoginStatus getOnboardingStateUseCase() {
      return new CheckLoginStatus(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Composes SetNorlaVikShown through getAppVersionUseCase; settings and NorlaVik presenters
     * call it.
     */
    private SetIsPrivateForChallenge getAppConfigUseCase() {
      return new SetIsPrivateForChallenge(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), getAppVersionUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Same four inputs as comparePresenter but a different presenter type, used by
     * CompareProductFragment.
     */
    private compare.ComparePresenter compareProductPresenter() {
      return new compare.ComparePresenter(getCompareSlotsUseCase(), getComparedProductsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Three AppGraph sources plus a new ContactSupportUseCase; getNewsUseCase builds a different
     * type from the same six inputs.
     */
    private SupportContactUseCase completeLoginUseCase() {
      return new SupportContactUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), getUserDevicesUseCase(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * getLatestUpdatesUseCase here builds a DownloadDocument; the same method feeds
     * ProductDescriptionFragment's download member.
     */
    private app.supply.SupplyPresenter latestUpdatePresenter() {
      return new app.supply.SupplyPresenter(getSupplyUpdatesUseCase(), appComponent.accountUseCase(), getLatestUpdatesUseCase(), errorMessageMapper());
    }

    /**
     * Used by ProductPresenter directly and again inside SyncDownloadedFiles for the
     * downloaded-files screen.
     */
    private SetProductSynchronized getProductDetailsUseCase() {
      return new SetProductSynchronized(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Two arguments: PrintersUseCase and the mapper.
     */
    private PelsaVikPresenter yieldPresenter() {
      return new PelsaVikPresenter(getYieldsUseCase(), errorMessageMapper());
    }

    /**
     * Content type only; app.login.LoginPresenter is the caller.
     */
    private LoginCredentialsUseCase getLoginConfigUseCase() {
      return new LoginCredentialsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Five arguments; the PushManager is the subcomponent's memoized one.
     */
    private LeaderboardPresenter catalogPresenter() {
      return new LeaderboardPresenter(getCatalogUseCase(), fragmentProvider.get(), catalogNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Asset store only; QualificationPresenter is the caller.
     */
    private AccountRefreshUseCase getResourcesUseCase() {
      return new AccountRefreshUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Seven arguments; contains its own ContactSupportRouter from dashboardNavigator().
     */
    private ContactSupportPresenter dashboardPresenter() {
      return new ContactSupportPresenter(getDashboardUseCase(), getAssetsUseCase(), getDashboardDevicesUseCase(), appComponent.autoLoginCheckUseCase(), dashboardNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Asset store, country repository and a refresh token; source for MyScorePresenter.
     */
    private AccountChallengesUseCase getCatalogDetailUseCase() {
      return new AccountChallengesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * A leaderboard.LoginRouter, distinct from the app.login and login router types, all wrapping
     * the ABaseActivity.
     */
    private leaderboard.LoginRouter catalogNavigator() {
      return new leaderboard.LoginRouter(baseActivityProvider.get());
    }

    /**
     * Reached only through getAppConfigUseCase.
     */
    private SetNorlaVikShown getAppVersionUseCase() {
      return new SetNorlaVikShown(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ContactSupportRouter dashboardNavigator() {
      return new ContactSupportRouter(baseActivityProvider.get());
    }

    /**
     * Country repository and a refresh token; MyTeamPresenter is the caller.
     */
    private ChallengesLoader getCountriesUseCase() {
      return new ChallengesLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Log store, content type and a refresh token; PodcastDetailPresenter is the caller.
     */
    private PodcastLoader getPodcastProgressUseCase() {
      return new PodcastLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type only; app.login.LoginPresenter is the caller.
     */
    private LogoutUseCase2 resetPasswordUseCase() {
      return new LogoutUseCase2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Six arguments; getHeadingsUseCase is built twice per call, once directly and once inside
     * DashboardUseCase.
     */
    private DashboardPresenter overviewPresenter() {
      return new DashboardPresenter(getHeadingOverviewUseCase(), getHeadingsUseCase(), getCurrentCountryUseCase(), overviewRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Worked count: one call builds CountPodcasts, SearchPodcasts, LatestPodcasts and two
     * RefreshTokenUseCase objects, one passed here and one inside LatestPodcasts.
     */
    private CountPodcasts getPodcastFiltersUseCase() {
      return new CountPodcasts(searchPodcastsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Supply repository, content type and a refresh token; SupplyDocumentPresenter is its only
     * caller.
     */
    private SuppliesCountUseCase getSupplyUseCase() {
      return new SuppliesCountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type only; SettingsPresenter is the caller.
     */
    private SetWsLocale logoutUseCase() {
      return new SetWsLocale(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the shared Context and tracker, not the Activity.
     */
    private DashboardNavigator overviewRouter() {
      return new DashboardNavigator(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Product and supply repositories plus content type; FilterPresenter and CategoryPresenter
     * each build their own.
     */
    private CountProducts getFiltersUseCase() {
      return new CountProducts(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is installed; no tracker.
     */
    private FavoritesProductsFragment injectFavoriteProductsFragmentMembers(FavoritesProductsFragment instance) {
      FavoriteProductsFragmentMembersInjector.injectPresenter(instance, favoriteProductsPresenter());
      return instance;
    }

    /**
     * Eleven arguments, among them the app component's LoginCompletableUseCase, the shared
     * PushManager and tracker, and a new app.login.LoginRouter.
     */
    private app.login.LoginPresenter loginPresenter() {
      return new app.login.LoginPresenter(getLoginConfigUseCase(), appComponent.loginCompletableUseCase(), completeLoginUseCase(), getStoredCredentialsUseCase(), fragmentProvider.get(), appComponent.storeProvider.get(), getAssetsUseCase(), loginUseCase(), resetPasswordUseCase(), loginNavigator(), errorMessageMapper());
    }

    /**
     * Thirteen arguments; the PushManager and tracker are shared, and every other argument is
     * built new for this presenter.
     */
    private SettingsPresenter settingsPresenter() {
      return new SettingsPresenter(getDeviceSettingsUseCase(), logoutUseCase(), getNotificationSettingsUseCase(), getSettingsUseCase(), clearDownloadsUseCase(), appComponent.accountUseCase(), getAssetsUseCase(), getAppConfigUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), appComponent.storeProvider.get(), settingsNavigator(),
          errorMessageMapper());
    }

    /**
     * Composes ProductListUseCase and SetProductSynchronized, each built new.
     */
    private SyncDownloadedFiles getExploreProductsUseCase() {
      return new SyncDownloadedFiles(getExploreCategoriesUseCase(), getProductDetailsUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Refresh token last, as in getYieldHistoryUseCase; YieldDetailPresenter's comparison source.
     */
    private SuppliesLoader getYieldComparisonUseCase() {
      return new SuppliesLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * app.login.LoginRouter on the ABaseActivity, for app.login.LoginPresenter.
     */
    private app.login.LoginRouter loginNavigator() {
      return new app.login.LoginRouter(baseActivityProvider.get());
    }

    private SettingsRouter settingsNavigator() {
      return new SettingsRouter(baseActivityProvider.get());
    }

    /**
     * Update repository plus a refresh token; called from four places: ProductDescriptionFragment
     * injection and the supply, PellaRa and SupplyDocument presenters.
     */
    private DownloadDocument getLatestUpdatesUseCase() {
      return new DownloadDocument(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getUpdateRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Log store only; PodcastFilterPresenter is the caller.
     */
    private PodcastFiltersUseCase getPodcastCategoriesUseCase() {
      return new PodcastFiltersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * login.LoginPresenter, a different type from app.login.LoginPresenter, used by
     * login.LoginFragment.
     */
    private login.LoginPresenter newsPresenter() {
      return new login.LoginPresenter(getNewsUseCase(), newsNavigator(), errorMessageMapper());
    }

    /**
     * Product repository and content type; ProductPresenter is the caller.
     */
    private LocalizedProductUseCase shareProductUseCase() {
      return new LocalizedProductUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Log store and a refresh token; the detail, player and downloaded-files presenters each build
     * their own.
     */
    private SetPodcastFavorite getPodcastDetailsUseCase() {
      return new SetPodcastFavorite(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Wraps a new LatestPodcasts and takes no refresh token of its own.
     */
    private SearchPodcasts searchPodcastsUseCase() {
      return new SearchPodcasts(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.getLatestPodcasts(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private login.LoginRouter newsNavigator() {
      return new login.LoginRouter(baseActivityProvider.get());
    }

    /**
     * Distinct from feedbackManager, which builds a ReviewPrompter from the ABaseActivity and two
     * use cases.
     */
    private BadgeSnackView reviewPrompter() {
      // Built on the screen's themed Activity. Every screen that takes a ReviewPrompter gets a new one.
      return new BadgeSnackView(activityProvider.get());
    }

    /**
     * Twelve arguments; ProductListUseCase and SetProductSynchronized appear both directly and
     * inside SyncDownloadedFiles, so each call builds two of each.
     */
    private DownloadedFilesPresenter explorePresenter() {
      return new DownloadedFilesPresenter(getExploreCategoriesUseCase(), getProductDetailsUseCase(), getExploreProductsUseCase(), getPodcastEpisodesUseCase(), getPodcastDetailsUseCase(), getFeaturedPodcastsUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), exploreNavigator(), appComponent.sharedPreferencesProvider.get(), loadImageUseCase(), errorMessageMapper());
    }

    /**
     * Used by both compare presenters and installed directly in ProductDescriptionFragment.
     */
    private ProductPriceUseCase2 getComparedProductsUseCase() {
      return new ProductPriceUseCase2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Six arguments, with the shared PushManager and a SceneRouter.
     */
    private MyScorePresenter catalogDetailPresenter() {
      return new MyScorePresenter(getCatalogDetailUseCase(), fragmentProvider.get(), appComponent.autoLoginCheckUseCase(), catalogDetailNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Eleven arguments. getSessionUseCase builds a LoggedAccountUseCase that carries its own
     * AutoLoginCheckUseCase, separate from the one passed as the third argument.
     */
    private SplashPresenter splashPresenter() {
      return new SplashPresenter(preloadProductsUseCase(), preloadPodcastsUseCase(), appComponent.autoLoginCheckUseCase(), getSessionUseCase(), syncDevicesUseCase(), registerDeviceUseCase(), getOnboardingStateUseCase(), fragmentProvider.get(), splashNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private DownloadsRouter exploreNavigator() {
      return new DownloadsRouter(baseActivityProvider.get());
    }

    /**
     * Supply repository and content type with the refresh token last; PelsaVikPresenter is the
     * caller.
     */
    private PrintersUseCase getYieldsUseCase() {
      return new PrintersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    private SceneRouter catalogDetailNavigator() {
      return new SceneRouter(baseActivityProvider.get());
    }

    private SplashRouter splashNavigator() {
      return new SplashRouter(baseActivityProvider.get());
    }

    /**
     * New per call, so every presenter built here holds its own mapper; it pairs the ABaseActivity
     * with the AppGraph analytics client.
     */
    private ErrorMessageMapper errorMessageMapper() {
      return new ErrorMessageMapper(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    /**
     * Refresh token last; YieldDetailPresenter's detail source.
     */
    private SuppliesUseCase2 getYieldDetailsUseCase() {
      return new SuppliesUseCase2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Four arguments; its router holds only the shared Context.
     */
    private MyTeamPresenter countryPickerPresenter() {
      return new MyTeamPresenter(getCountriesUseCase(), countryPickerRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Six arguments; the SuppliesRouter is new for this presenter.
     */
    private SuppliesPresenter suppliesPresenter() {
      return new SuppliesPresenter(getSuppliesUseCase(), getSupplyCategoriesUseCase(), appComponent.accountUseCase(), suppliesRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Seven arguments, combining product and supply counts with the shared PushManager.
     */
    private app.favorites.FavoritesPresenter favoritesPresenter() {
      return new app.favorites.FavoritesPresenter(getFavoriteProductCountUseCase(), getFavoriteSupplyCountUseCase(), getAssetsUseCase(), fragmentProvider.get(), favoritesRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Device repository, content type and a refresh token; PrivacyPresenter is the caller.
     */
    private ContactSupportWsLocale getDevicesUseCase() {
      return new ContactSupportWsLocale(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Context-only navigator for MyTeamPresenter.
     */
    private LeaderBoardNavigator countryPickerRouter() {
      return new LeaderBoardNavigator(appComponent.contextProvider.get());
    }

    /**
     * SuppliesPresenter and YieldPresenter each call this, so each gets its own router holding the
     * shared Context, analytics client and tracker.
     */
    private SuppliesRouter suppliesRouter() {
      return new SuppliesRouter(appComponent.contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()), appComponent.storeProvider.get());
    }

    /**
     * favorites.FavoritesPresenter, a different type from app.favorites.FavoritesPresenter, built
     * with the shared PushManager.
     */
    private favorites.FavoritesPresenter favoriteProductsPresenter() {
      return new favorites.FavoritesPresenter(getFavoriteProductsUseCase(), removeFavoriteProductUseCase(), fragmentProvider.get(), loadImageUseCase(), favoriteProductsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Product repository, content type and a refresh token; ScanPresenter is the caller.
     */
    private LoadProductsUseCase getRecommendedProductsUseCase() {
      return new LoadProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type only; passed to feedbackManager next to the Logout from
     * saveFeedbackStateUseCase.
     */
    private IsLoggedUseCase getFeedbackStateUseCase() {
      return new IsLoggedUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Eleven arguments; getAssetsUseCase is called twice, giving two distinct CachedAccountUseCase
     * objects.
     */
    private SupplyDocumentPresenter supplyPresenter() {
      return new SupplyDocumentPresenter(getLatestUpdatesUseCase(), getSupplyPricesUseCase(), getSupplyUseCase(), getSupplyCompatibilityUseCase(), getPellaRaUseCase(), getAssetsUseCase(), getSuppliesUseCase(), removeFavoriteSupplyUseCase(), getAssetsUseCase(), getFavoriteSupplyCountUseCase(), errorMessageMapper());
    }

    private favorites.FavoritesRouter favoriteProductsNavigator() {
      return new favorites.FavoritesRouter(baseActivityProvider.get());
    }

    /**
     * Product repository and content type; ProductPresenter's sheet source.
     */
    private ProductWithFallbackUseCase getProductSheetUseCase() {
      return new ProductWithFallbackUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Asset store only; HomePresenter is the caller.
     */
    private ConstantFalse getHomeContentUseCase() {
      return new ConstantFalse(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Three arguments, with SuppliesByCategoryUseCase and AccountUseCase.
     */
    private app.productdescription2.SupplyPresenter supplyDocumentsPresenter() {
      return new app.productdescription2.SupplyPresenter(getSupplyDocumentsUseCase(), appComponent.accountUseCase(), errorMessageMapper());
    }

    /**
     * Built on the shared Context and tracker; FavoritesActivity and the app.favorites presenter
     * each get their own instance.
     */
    private app.favorites.FavoritesRouter favoritesRouter() {
      return new app.favorites.FavoritesRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Installed into SearchFragment as its product search use case.
     */
    private RefreshProductPrice searchProductsUseCase() {
      return new RefreshProductPrice(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }


    /**
     * Log store and a refresh token; SplashPresenter preloads through it.
     */
    private PodcastRefreshUseCase preloadPodcastsUseCase() {
      return new PodcastRefreshUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Five arguments; builds DownloadDocument, SupplyUseCase, CachedAccountUseCase and
     * SupplyDocumentsUseCase new.
     */
    private PellaRaPresenter pellaRaPresenter() {
      return new PellaRaPresenter(getLatestUpdatesUseCase(), getPellaRaUseCase(), getAssetsUseCase(), removeFavoriteSupplyUseCase(), errorMessageMapper());
    }

    /**
     * Installed directly into CategoryFragment.
     */
    private ProductsWithCountUseCase getCategoryUseCase() {
      return new ProductsWithCountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Eight arguments; the two podcast loaders come from the app component, and the router is a
     * new PodcastPlayerLauncher on the shared Context.
     */
    private PodcastDetailPresenter podcastDetailPresenter() {
      return new PodcastDetailPresenter(getPodcastDetailsUseCase(), appComponent.getPodcast(), appComponent.cachedPodcastLoader(), getPodcastProgressUseCase(), savePodcastProgressUseCase(), podcastDetailRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Product repository, content type and a refresh token; SplashPresenter preloads through it.
     */
    private RecentProducts preloadProductsUseCase() {
      return new RecentProducts(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Six arguments, with FiltersUseCase, CountProducts and AccountUseCase.
     */
    private FilterPresenter filtersPresenter() {
      return new FilterPresenter(applyFiltersUseCase(), getFiltersUseCase(), appComponent.accountUseCase(), appComponent.sharedPreferencesProvider.get(), filtersNavigator(), errorMessageMapper());
    }

    /**
     * Installed directly into ProductFragment and CategoryFragment, each getting its own.
     */
    private ProductWithPriceUseCase getProductPricesUseCase() {
      return new ProductWithPriceUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only the presenter is installed; no tracker.
     */
    private login.LoginFragment injectNewsFragmentMembers(login.LoginFragment instance) {
      NewsFragmentMembersInjector.injectPresenter(instance, newsPresenter());
      return instance;
    }

    private PodcastPlayerLauncher podcastDetailRouter() {
      return new PodcastPlayerLauncher(appComponent.contextProvider.get());
    }

    /**
     * GetChallenges on the country repository; eight presenters call this, each getting a new
     * instance.
     */
    private GetChallenges getCurrentCountryUseCase() {
      return new GetChallenges(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getCountryRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds both the shared Context and the ABaseActivity.
     */
    private app.filters.color.CategoryNavigator filtersNavigator() {
      return new app.filters.color.CategoryNavigator(appComponent.contextProvider.get(), baseActivityProvider.get());
    }

    /**
     * Used by both compare presenters, each with its own instance.
     */
    private ProductDetailUseCase getCompareSlotsUseCase() {
      return new ProductDetailUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Four arguments; its router holds only the shared Context.
     */
    private PodcastDownloadPresenter podcastEpisodesPresenter() {
      return new PodcastDownloadPresenter(getPodcastEpisodesUseCase(), appComponent.sharedPreferencesProvider.get(), podcastEpisodesRouter(), errorMessageMapper());
    }

    /**
     * Three arguments; the use case is SetIsPrivateForChallenge.
     */
    private NorlaVikPresenter welcomePresenter() {
      return new NorlaVikPresenter(getAppConfigUseCase(), welcomeNavigator(), errorMessageMapper());
    }

    /**
     * Composes SearchHistoryUseCase and SearchRecipesUseCase, each new.
     */
    private SearchOverviewUseCase getSearchHistoryUseCase() {
      return new SearchOverviewUseCase(getRecentSearchesUseCase(), getSearchSuggestionsUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Product repository, content type and a refresh token; ProductDescriptionPresenter is the
     * caller.
     */
    private GetProductWithTab getProductSpecsUseCase() {
      return new GetProductWithTab(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private PodcastDetailNavigator podcastEpisodesRouter() {
      return new PodcastDetailNavigator(appComponent.contextProvider.get());
    }

    private NorlaVikRouter welcomeNavigator() {
      return new NorlaVikRouter(baseActivityProvider.get());
    }

    /**
     * Asset store only; called by the login, settings, favorites, supply, PellaRa, home and
     * account presenters.
     */
    private CachedAccountUseCase getAssetsUseCase() {
      return new CachedAccountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Seven arguments including a nested CategoryProductsLoader.
     */
    private ProductsUseCase getCategoryItemsUseCase() {
      return new ProductsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getCategoryPageUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private MyTeamFragment injectCountryPickerFragmentMembers(MyTeamFragment instance) {
      CountryPickerFragmentMembersInjector.injectPresenter(instance, countryPickerPresenter());
      return instance;
    }

    /**
     * Four arguments; the second use case carries the full CountPodcasts chain.
     */
    private PodcastFilterPresenter podcastFiltersPresenter() {
      return new PodcastFilterPresenter(getPodcastCategoriesUseCase(), getPodcastFiltersUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * No use case; only the PushManager, a router and the mapper.
     */
    private TutorialPresenter tutorialPresenter() {
      return new TutorialPresenter(fragmentProvider.get(), tutorialNavigator(), errorMessageMapper());
    }

    /**
     * Product repository and a refresh token; CategoriesPresenter is the caller.
     */
    private GetCacheCategoriesUseCase getProductRangeUseCase() {
      return new GetCacheCategoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Only built inside getCategoryItemsUseCase.
     */
    private CategoryProductsLoader getCategoryPageUseCase() {
      return new CategoryProductsLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Six arguments; feedbackManager() adds a new ReviewPrompter.
     */
    private PodcastPlayerPresenter podcastPlayerPresenter() {
      return new PodcastPlayerPresenter(getPodcastDetailsUseCase(), appComponent.cachedPodcastLoader(), appComponent.getPodcast(), feedbackManager(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    private TutorialRouter tutorialNavigator() {
      return new TutorialRouter(baseActivityProvider.get());
    }

    /**
     * Heading repository only; built directly for DashboardPresenter and again inside
     * DashboardUseCase.
     */
    private GetCacheDashboardUseCase getHeadingsUseCase() {
      return new GetCacheDashboardUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Installed directly into SearchFragment and CategoryFragment.
     */
    private SearchUseCase getProductAvailabilityUseCase() {
      return new SearchUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Six arguments; loadImageUseCase supplies a StoreImageSaveUseCase typed to Bitmap.
     */
    private PodcastListPresenter podcastsPresenter() {
      return new PodcastListPresenter(appComponent.getLatestPodcasts(), searchPodcastsUseCase(), loadImageUseCase(), podcastsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Log store, content type and a refresh token; PodcastDetailPresenter is the caller.
     */
    private PodcastFetcher savePodcastProgressUseCase() {
      return new PodcastFetcher(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Built directly for HeadingsPresenter and again inside DashboardHeadingsUseCase, so each
     * HeadingsPresenter holds two.
     */
    private GetProductCategories getHeadingGroupsUseCase() {
      return new GetProductCategories(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Installed directly into ProductDescriptionFragment.
     */
    private ProductPriceUseCase getProductAccessoriesUseCase() {
      return new ProductPriceUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the ABaseActivity and the AppGraph analytics client.
     */
    private PodcastNavigator podcastsNavigator() {
      return new PodcastNavigator(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    /**
     * SupplyDocumentPresenter is the caller.
     */
    private SuppliesByLocaleUseCase getSupplyCompatibilityUseCase() {
      return new SuppliesByLocaleUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Wraps ProductsWithCacheUseCase from getCategoriesUseCase.
     */
    private ProductCategoryUseCase getCategoryTreeUseCase() {
      return new ProductCategoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), getCategoriesUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Search repository, content type and a refresh token; only built inside
     * SearchOverviewUseCase.
     */
    private SearchRecipesUseCase getSearchSuggestionsUseCase() {
      return new SearchRecipesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Three arguments: ContactSupportWsLocale, the Scheduler and the mapper.
     */
    private PrivacyPresenter deviceListPresenter() {
      return new PrivacyPresenter(getDevicesUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Content type only; passed to feedbackManager.
     */
    private Logout saveFeedbackStateUseCase() {
      return new Logout(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Product repository only; ProductPresenter is the caller.
     */
    private ProductDetailUseCase4 markProductViewedUseCase() {
      return new ProductDetailUseCase4(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Called by SuppliesPresenter and SupplyDocumentPresenter.
     */
    private SuppliesUseCase getSuppliesUseCase() {
      return new SuppliesUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Four arguments, with GetChallenges and GetProductWithTab.
     */
    private ProductDescriptionPresenter productSpecsPresenter() {
      return new ProductDescriptionPresenter(getCurrentCountryUseCase(), getProductSpecsUseCase(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Used by the PellaRa and SupplyDocument presenters.
     */
    private SupplyDocumentsUseCase removeFavoriteSupplyUseCase() {
      return new SupplyDocumentsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Supply repository with refresh token last; SuppliesPresenter is the caller.
     */
    private SuppliesCacheUseCase getSupplyCategoriesUseCase() {
      return new SuppliesCacheUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Refresh token last; app.supply.SupplyPresenter is the caller.
     */
    private SuppliesUpdateUseCase getSupplyUpdatesUseCase() {
      return new SuppliesUpdateUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Thirteen arguments; the PushManager is shared while feedbackManager and productNavigator add
     * new objects.
     */
    private ProductPresenter productPresenter() {
      return new ProductPresenter(getProductSheetUseCase(), getProductVariantsUseCase(), markProductViewedUseCase(), shareProductUseCase(), getProductDetailsUseCase(), getProductSuppliesUseCase(), getCurrentCountryUseCase(), fragmentProvider.get(), feedbackManager(), saveImageUseCase(), productNavigator(), appComponent.sharedPreferencesProvider.get(),
          errorMessageMapper());
    }

    /**
     * Asset store and a refresh token; AccountPresenter is the caller.
     */
    private AccountFromFileUseCase getAccountDetailsUseCase() {
      return new AccountFromFileUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Supply repository with refresh token last; only app.productdescription2.SupplyPresenter uses
     * it.
     */
    private SuppliesByCategoryUseCase getSupplyDocumentsUseCase() {
      return new SuppliesByCategoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Used by the PellaRa and SupplyDocument presenters.
     */
    private SupplyUseCase getPellaRaUseCase() {
      return new SupplyUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private ProductRouter productNavigator() {
      return new ProductRouter(baseActivityProvider.get());
    }

    /**
     * SupplyDocumentPresenter is the caller.
     */
    private GetSupplyCount getSupplyPricesUseCase() {
      return new GetSupplyCount(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Used by app.login.LoginPresenter and inside ConversationIdUseCase.
     */
    private LoginTokenUseCase getStoredCredentialsUseCase() {
      return new LoginTokenUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type only; SearchPresenter is the caller.
     */
    private LoginUsernameUseCase clearSearchHistoryUseCase() {
      return new LoginUsernameUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private PrivacyFragment injectDeviceListFragmentMembers(PrivacyFragment instance) {
      DeviceListFragmentMembersInjector.injectPresenter(instance, deviceListPresenter());
      return instance;
    }

    /**
     * Four arguments: AccountDeleteUseCase, AccountRefreshUseCase, a router and the mapper.
     */
    private QualificationPresenter resourcesPresenter() {
      return new QualificationPresenter(getResourceTypesUseCase(), getResourcesUseCase(), resourcesNavigator(), errorMessageMapper());
    }

    /**
     * Three supply use cases, two of them taking the refresh token last.
     */
    private YieldDetailPresenter yieldDetailPresenter() {
      return new YieldDetailPresenter(getYieldDetailsUseCase(), getYieldHistoryUseCase(), getYieldComparisonUseCase(), yieldDetailNavigator(), errorMessageMapper());
    }

    /**
     * Called directly by CategoriesPresenter and inside ProductCategoryUseCase.
     */
    private ProductsWithCacheUseCase getCategoriesUseCase() {
      return new ProductsWithCacheUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type, device repository and a refresh token; SettingsPresenter is the caller.
     */
    private LocaleCountriesLoader getDeviceSettingsUseCase() {
      return new LocaleCountriesLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    private QualificationRouter resourcesNavigator() {
      return new QualificationRouter(baseActivityProvider.get());
    }

    private app.supplies.ProductNavigator yieldDetailNavigator() {
      return new app.supplies.ProductNavigator(baseActivityProvider.get());
    }

    /**
     * Product repository, content type and a refresh token; DorreNoPresenter's source.
     */
    private ProductCategories findCarePacksUseCase() {
      return new ProductCategories(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Refresh token last; YieldPresenter's source.
     */
    private SuppliesYield getSupplyOffersUseCase() {
      return new SuppliesYield(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get(), appComponent.refreshToken());
    }

    /**
     * Download repository only; ChatBotPresenter is the caller.
     */
    private ChatBotListUseCase getDownloadQueueUseCase() {
      return new ChatBotListUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Four arguments, with its own SuppliesRouter.
     */
    private YieldPresenter supplyPurchasePresenter() {
      return new YieldPresenter(getSupplyOffersUseCase(), appComponent.accountUseCase(), suppliesRouter(), errorMessageMapper());
    }

    /**
     * Product repository only; favorites.FavoritesPresenter is the caller.
     */
    private ProductCategoryName removeFavoriteProductUseCase() {
      return new ProductCategoryName(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Two arguments only.
     */
    private TorvoToPresenter torvoToPresenter() {
      return new TorvoToPresenter(getCurrentCountryUseCase(), errorMessageMapper());
    }

    /**
     * Log store and a refresh token; DownloadedFilesPresenter is the caller.
     */
    private PodcastUseCase getFeaturedPodcastsUseCase() {
      return new PodcastUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Worked count: builds ConversationIdUseCase, LoginTokenUseCase, AccountChatBotIdUseCase and
     * two RefreshTokenUseCase objects, one inside AccountChatBotIdUseCase and one passed directly.
     */
    private ConversationIdUseCase getDownloadsUseCase() {
      return new ConversationIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), getStoredCredentialsUseCase(), getDownloadLocationUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Five arguments with the shared PushManager.
     */
    private HeadingsPresenter headingsPresenter() {
      return new HeadingsPresenter(getHeadingListUseCase(), getHeadingGroupsUseCase(), fragmentProvider.get(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Presenter only; no tracker.
     */
    private QualificationFragment injectResourcesFragmentMembers(QualificationFragment instance) {
      ResourcesFragmentMembersInjector.injectPresenter(instance, resourcesPresenter());
      return instance;
    }

    /**
     * New each call, built on the ABaseActivity with IsLoggedUseCase and Logout; ProductPresenter
     * and PodcastPlayerPresenter call it.
     */
    private ReviewPrompter feedbackManager() {
      return new ReviewPrompter(baseActivityProvider.get(), getFeedbackStateUseCase(), saveFeedbackStateUseCase());
    }

    /**
     * Used by ConversationIdUseCase and SendChatBotMessage, each getting its own.
     */
    private AccountChatBotIdUseCase getDownloadLocationUseCase() {
      return new AccountChatBotIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the shared Context and tracker.
     */
    private HeadingNavigator headingsRouter() {
      return new HeadingNavigator(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private ScanFragment injectRecommendationsFragmentMembers(ScanFragment instance) {
      RecommendationsFragmentMembersInjector.injectPresenter(instance, recommendationsPresenter());
      return instance;
    }

    /**
     * Search repository only; built inside SearchProducts.
     */
    private SearchSaveUseCase getSearchFiltersUseCase() {
      return new SearchSaveUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Product repository only; CategoryPresenter is the caller.
     */
    private ProductsConnectionStatus getCategoryBannerUseCase() {
      return new ProductsConnectionStatus(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Eight arguments; its HomeRouter is separate from the one HomeActivity receives as navigator.
     */
    private HomePresenter homePresenter() {
      return new HomePresenter(getAssetsUseCase(), getHomeContentUseCase(), appComponent.loginCompletableUseCase(), getCurrentCountryUseCase(), fragmentProvider.get(), appComponent.storeProvider.get(), homeNavigator(), errorMessageMapper());
    }

    /**
     * Asset store only; QualificationPresenter is the caller.
     */
    private AccountDeleteUseCase getResourceTypesUseCase() {
      return new AccountDeleteUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Device repository, content type and a refresh token; ContactSupportPresenter is the caller.
     */
    private SupportInfoLoader getDashboardUseCase() {
      return new SupportInfoLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the ABaseActivity and tracker.
     */
    private HomeRouter homeNavigator() {
      return new HomeRouter(baseActivityProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Bitmap-typed; used by the downloaded-files, favorite products, podcast list, category and
     * search presenters.
     */
    private StoreImageSaveUseCase<Bitmap> loadImageUseCase() {
      return new StoreImageSaveUseCase<>(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getImageRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Eight arguments with the shared Scheduler.
     */
    private AccountPresenter accountPresenter() {
      return new AccountPresenter(appComponent.accountUseCase(), getAssetsUseCase(), getAccountDetailsUseCase(), getCurrentCountryUseCase(), appComponent.autoLoginCheckUseCase(), accountNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Composes GetCacheDashboardUseCase from getHeadingsUseCase.
     */
    private DashboardUseCase getHeadingOverviewUseCase() {
      return new DashboardUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getHeadingsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Three arguments: LoadProductsUseCase, a ScanRouter and the mapper.
     */
    private ScanPresenter recommendationsPresenter() {
      return new ScanPresenter(getRecommendedProductsUseCase(), recommendationsNavigator(), errorMessageMapper());
    }

    private AccountNavigator accountNavigator() {
      return new AccountNavigator(baseActivityProvider.get());
    }

    /**
     * Same six inputs as completeLoginUseCase but a different type; login.LoginPresenter uses it.
     */
    private ContactSupportWsLocaleUseCase getNewsUseCase() {
      return new ContactSupportWsLocaleUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), getUserDevicesUseCase(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Only validation; used when a screen is injected through the ABaseActivity overload.
     */
    private ABaseActivity injectBaseActivityMembers(ABaseActivity instance) {
      BaseActivityMembersInjector.injectValidateSessionUseCase(instance, validateSessionUseCase());
      return instance;
    }

    private ScanRouter recommendationsNavigator() {
      return new ScanRouter(baseActivityProvider.get());
    }

    /**
     * Four arguments, with ProductCategories and a dorreno.CategoryNavigator.
     */
    private DorreNoPresenter dorreNoPresenter() {
      return new DorreNoPresenter(findCarePacksUseCase(), dorreNoRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Product repository only; used directly and inside SyncDownloadedFiles.
     */
    private ProductListUseCase getExploreCategoriesUseCase() {
      return new ProductListUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private SplashFragment injectSplashFragmentMembers(SplashFragment instance) {
      SplashFragmentMembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }

    /**
     * Search repository, content type, and a SearchPodcasts carrying its own LatestPodcasts.
     */
    private SearchUseCase3 searchAllUseCase() {
      return new SearchUseCase3(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), searchPodcastsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the shared Context and tracker.
     */
    private dorreno.CategoryNavigator dorreNoRouter() {
      return new dorreno.CategoryNavigator(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Log store and a refresh token; used by the downloaded-files and podcast downloads
     * presenters.
     */
    private PodcastListLoader getPodcastEpisodesUseCase() {
      return new PodcastListLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getLogStore()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Worked count: builds SearchProducts, SearchUseCase3, SearchPodcasts, LatestPodcasts,
     * SearchSaveUseCase and two RefreshTokenUseCase objects.
     */
    private SearchProducts searchWithFiltersUseCase() {
      return new SearchProducts(searchAllUseCase(), getSearchFiltersUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Five arguments; the router holds the shared Context and tracker.
     */
    private CategoriesPresenter productsPresenter() {
      return new CategoriesPresenter(getCategoriesUseCase(), getProductRangeUseCase(), productsRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Used by app.favorites.FavoritesPresenter and SupplyDocumentPresenter.
     */
    private SupplyDocumentsLoader getFavoriteSupplyCountUseCase() {
      return new SupplyDocumentsLoader(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private DorreNoFragment injectDorreNoFragmentMembers(DorreNoFragment instance) {
      DorreNoFragmentMembersInjector.injectPresenter(instance, dorreNoPresenter());
      return instance;
    }

    /**
     * Content type comes before the search repository in this constructor; SearchPresenter is the
     * caller.
     */
    private SearchProducts2 saveSearchUseCase() {
      return new SearchProducts2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the shared Context and tracker.
     */
    private CategoryRouter productsRouter() {
      return new CategoryRouter(appComponent.contextProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Product repository only; app.favorites.FavoritesPresenter is the caller.
     */
    private ProductsAndCategories getFavoriteProductCountUseCase() {
      return new ProductsAndCategories(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * SearchPresenter's results source.
     */
    private SearchUseCase2 getSearchResultsUseCase() {
      return new SearchUseCase2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Ten arguments, including the shared PushManager and a new ProductNavigator from
     * app.category.
     */
    private CategoryPresenter categoryPresenter() {
      return new CategoryPresenter(getCategoryTreeUseCase(), getCategoryBannerUseCase(), getCategoryItemsUseCase(), getFiltersUseCase(), getCategoryProductsUseCase(), fragmentProvider.get(), loadImageUseCase(), categoryRouter(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * Product repository only; favorites.FavoritesPresenter is the caller.
     */
    private GetFavoriteProducts getFavoriteProductsUseCase() {
      return new GetFavoriteProducts(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Ten arguments; SearchPodcasts is built both directly and inside searchWithFiltersUseCase, so
     * this presenter holds two SearchPodcasts chains.
     */
    private SearchPresenter searchPresenter() {
      return new SearchPresenter(getSearchHistoryUseCase(), searchWithFiltersUseCase(), searchPodcastsUseCase(), saveSearchUseCase(), getSearchResultsUseCase(), clearSearchHistoryUseCase(), getCurrentCountryUseCase(), loadImageUseCase(), searchNavigator(), errorMessageMapper());
    }

    /**
     * Holds the shared Context, the analytics client and the tracker.
     */
    private app.category.ProductNavigator categoryRouter() {
      return new app.category.ProductNavigator(appComponent.contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()), appComponent.storeProvider.get());
    }

    /**
     * Product and supply repositories plus content type; FilterPresenter is the caller.
     */
    private FiltersUseCase applyFiltersUseCase() {
      return new FiltersUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSupplyRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(),
          appComponent.apiConfigProvider.get());
    }

    /**
     * Holds the ABaseActivity and the analytics client.
     */
    private Navigator searchNavigator() {
      return new Navigator(baseActivityProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAnalyticsClient()));
    }

    /**
     * Eight arguments; getDownloadLocationUseCase runs twice underneath, inside
     * getDownloadsUseCase and deleteDownloadUseCase.
     */
    private ChatBotPresenter downloadsPresenter() {
      return new ChatBotPresenter(getDownloadsUseCase(), getDownloadQueueUseCase(), deleteDownloadUseCase(), appComponent.autoLoginCheckUseCase(), appComponent.loginCompletableUseCase(), downloadsNavigator(), appComponent.sharedPreferencesProvider.get(), errorMessageMapper());
    }

    /**
     * SplashPresenter is the caller.
     */
    private ConfigAndLoginUseCase registerDeviceUseCase() {
      return new ConfigAndLoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Tracker only; no presenter.
     */
    private ChallengesFragment injectInfoFragmentMembers(ChallengesFragment instance) {
      InfoFragmentMembersInjector.injectTrackerHelper(instance, appComponent.storeProvider.get());
      return instance;
    }

    /**
     * Download repository plus its own AccountChatBotIdUseCase.
     */
    private SendChatBotMessage deleteDownloadUseCase() {
      return new SendChatBotMessage(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDownloadRepository()), getDownloadLocationUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * ChatNavigator on the ABaseActivity.
     */
    private ChatNavigator downloadsNavigator() {
      return new ChatNavigator(baseActivityProvider.get());
    }

    /**
     * ProductPresenter's variants source.
     */
    private ProductDetailUseCase2 getProductVariantsUseCase() {
      return new ProductDetailUseCase2(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getProductRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * ContactSupportPresenter is the caller.
     */
    private ContactSupportSubmit getDashboardDevicesUseCase() {
      return new ContactSupportSubmit(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Worked count: each call builds VersionCheckUseCase, LoggedAccountUseCase and
     * AutoLoginCheckUseCase, three objects, reusing only the scheduler and logger; every activity
     * injector here calls it once.
     */
    private VersionCheckUseCase validateSessionUseCase() {
      return new VersionCheckUseCase(getSessionUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Builds GetProductCategories inside, in addition to any built directly by the caller.
     */
    private DashboardHeadingsUseCase getHeadingListUseCase() {
      return new DashboardHeadingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getHeadingRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), getHeadingGroupsUseCase(), appComponent.refreshToken(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Three arguments, with GetChallenges and a ServicesRouter.
     */
    private ServicesLandingPresenter servicesPresenter() {
      return new ServicesLandingPresenter(getCurrentCountryUseCase(), servicesNavigator(), errorMessageMapper());
    }

    /**
     * Wraps a new AutoLoginCheckUseCase; called by validateSessionUseCase and SplashPresenter.
     */
    private LoggedAccountUseCase getSessionUseCase() {
      return new LoggedAccountUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getAssetStore()), appComponent.autoLoginCheckUseCase(), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Search repository only; built inside SearchOverviewUseCase.
     */
    private SearchHistoryUseCase getRecentSearchesUseCase() {
      return new SearchHistoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getSearchRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Presenter only; no tracker.
     */
    private CompareFragment injectCompareFragmentMembers(CompareFragment instance) {
      CompareFragmentMembersInjector.injectPresenter(instance, comparePresenter());
      return instance;
    }

    /**
     * Holds the ABaseActivity and tracker.
     */
    private ServicesRouter servicesNavigator() {
      return new ServicesRouter(baseActivityProvider.get(), appComponent.storeProvider.get());
    }

    /**
     * Called inside completeLoginUseCase and getNewsUseCase.
     */
    private ContactSupportUseCase getUserDevicesUseCase() {
      return new ContactSupportUseCase(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), Preconditions.checkNotNullFromComponent(appComponent.dependencies.getDeviceRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Bitmap-typed; ProductPresenter only.
     */
    private StoreImageLoadUseCase<Bitmap> saveImageUseCase() {
      return new StoreImageLoadUseCase<>(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getImageRepository()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Content type only; SettingsPresenter is the caller.
     */
    private SetDeviceLocale getNotificationSettingsUseCase() {
      return new SetDeviceLocale(Preconditions.checkNotNullFromComponent(appComponent.dependencies.getContentType()), appComponent.apiClientProvider.get(), appComponent.apiConfigProvider.get());
    }

    /**
     * Each inject overload forwards to one private injector. Java picks the overload from the
     * argument's static type, so an activity passed as ABaseActivity gets only session validation,
     * not its screen-specific members.
     */
    @Override
    public void inject(CompareActivity compareActivity) {
      injectCompareActivityMembers(compareActivity);
    }

    /**
     * Tutorial screen: presenter then tracker.
     */
    @Override
    public void inject(TutorialFragment tutorialFragment) {
      injectTutorialFragmentMembers(tutorialFragment);
    }

    /**
     * Product description screen: the seven-member injection.
     */
    @Override
    public void inject(ProductDescriptionFragment productSpecsFragment) {
      injectProductSpecsFragmentMembers(productSpecsFragment);
    }

    /**
     * Product screen: five members including a price use case.
     */
    @Override
    public void inject(ProductFragment productFragment) {
      injectProductFragmentMembers(productFragment);
    }

    /**
     * Warranty: standard activity trio.
     */
    @Override
    public void inject(WarrantyActivity activity) {
      injectWarrantyActivityMembers(activity);
    }

    /**
     * Privacy screen: presenter only.
     */
    @Override
    public void inject(PrivacyFragment deviceListFragment) {
      injectDeviceListFragmentMembers(deviceListFragment);
    }

    /**
     * Favorite supplies activity: standard trio.
     */
    @Override
    public void inject(
        FavoritesSuppliesActivity favoritesSuppliesActivity) {
      injectFavoritesSuppliesActivityMembers(favoritesSuppliesActivity);
    }

    /**
     * ChatBotFragment: tracker and chat presenter.
     */
    @Override
    public void inject(ChatBotFragment downloadsFragment) {
      injectDownloadsFragmentMembers(downloadsFragment);
    }

    /**
     * Base overload: only the session validation use case.
     */
    @Override
    public void inject(ABaseActivity aBaseActivity) {
      injectBaseActivityMembers(aBaseActivity);
    }

    /**
     * Supply activity: standard trio.
     */
    @Override
    public void inject(SupplyActivity supplyActivity) {
      injectSupplyActivityMembers(supplyActivity);
    }

    /**
     * Qualification screen: presenter only.
     */
    @Override
    public void inject(QualificationFragment resourcesFragment) {
      injectResourcesFragmentMembers(resourcesFragment);
    }

    /**
     * Settings screen: tracker and the thirteen-argument presenter.
     */
    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragmentMembers(settingsFragment);
    }

    /**
     * Leaderboard screen: tracker and presenter.
     */
    @Override
    public void inject(LeaderboardFragment catalogFragment) {
      injectCatalogFragmentMembers(catalogFragment);
    }

    /**
     * Scan screen: presenter only.
     */
    @Override
    public void inject(ScanFragment recommendationsFragment) {
      injectRecommendationsFragmentMembers(recommendationsFragment);
    }

    /**
     * Services activity: standard trio.
     */
    @Override
    public void inject(ServicesActivity servicesActivity) {
      injectServicesActivityMembers(servicesActivity);
    }

    /**
     * compare2 CompareFragment: presenter only.
     */
    @Override
    public void inject(CompareFragment compareFragment) {
      injectCompareFragmentMembers(compareFragment);
    }

    /**
     * Headings activity: standard trio.
     */
    @Override
    public void inject(HeadingsActivity headingsActivity) {
      injectHeadingsActivityMembers(headingsActivity);
    }

    /**
     * TorvoTo screen: tracker, presenter and review prompter.
     */
    @Override
    public void inject(TorvoToFragment torvoToFragment) {
      injectTorvoToFragmentMembers(torvoToFragment);
    }

    /**
     * Filters activity: validation and analytics client only.
     */
    @Override
    public void inject(FiltersActivity filtersActivity) {
      injectFiltersActivityMembers(filtersActivity);
    }

    /**
     * app.favorites FavoritesFragment: tracker and presenter.
     */
    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragmentMembers(favoritesFragment);
    }

    /**
     * Podcast downloads screen: presenter then tracker.
     */
    @Override
    public void inject(PodcastDownloadsFragment podcastEpisodesFragment) {
      injectPodcastEpisodesFragmentMembers(podcastEpisodesFragment);
    }

    /**
     * Favorite products screen: presenter only.
     */
    @Override
    public void inject(FavoritesProductsFragment favoriteProductsFragment) {
      injectFavoriteProductsFragmentMembers(favoriteProductsFragment);
    }

    /**
     * TorvoTo activity: standard trio.
     */
    @Override
    public void inject(TorvoToActivity torvoToActivity) {
      injectTorvoToActivityMembers(torvoToActivity);
    }

    /**
     * Home activity: five members.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivityMembers(homeActivity);
    }

    /**
     * supplies.SuppliesFragment: tracker and presenter.
     */
    @Override
    public void inject(supplies.SuppliesFragment suppliesFragment) {
      injectSuppliesFragmentMembers(suppliesFragment);
    }

    /**
     * Headings screen: tracker, router, presenter.
     */
    @Override
    public void inject(HeadingsFragment headingsFragment) {
      injectHeadingsFragmentMembers(headingsFragment);
    }


    /**
     * NorlaVik screen: presenter then tracker.
     */
    @Override
    public void inject(NorlaVikFragment welcomeFragment) {
      injectWelcomeFragmentMembers(welcomeFragment);
    }

    /**
     * MyScore screen: tracker and presenter.
     */
    @Override
    public void inject(MyScoreFragment catalogDetailFragment) {
      injectCatalogDetailFragmentMembers(catalogDetailFragment);
    }

    /**
     * Services screen: tracker and presenter.
     */
    @Override
    public void inject(ServicesFragment servicesFragment) {
      injectServicesFragmentMembers(servicesFragment);
    }

    /**
     * Favorites activity: validation, tracker, tab navigator and router.
     */
    @Override
    public void inject(FavoritesActivity favoritesActivity) {
      injectFavoritesActivityMembers(favoritesActivity);
    }

    /**
     * login.LoginFragment: presenter only.
     */
    @Override
    public void inject(login.LoginFragment newsFragment) {
      injectNewsFragmentMembers(newsFragment);
    }

    /**
     * Downloaded files screen: tracker and twelve-argument presenter.
     */
    @Override
    public void inject(DownloadedFilesFragment exploreFragment) {
      injectExploreFragmentMembers(exploreFragment);
    }

    /**
     * Podcast list screen: four members including the Scheduler.
     */
    @Override
    public void inject(PodcastsFragment podcastsFragment) {
      injectPodcastsFragmentMembers(podcastsFragment);
    }

    /**
     * Category screen: six members.
     */
    @Override
    public void inject(CategoryFragment categoryFragment) {
      injectCategoryFragmentMembers(categoryFragment);
    }

    /**
     * Podcast player screen: presenter then tracker.
     */
    @Override
    public void inject(PodcastPlayerFragment podcastPlayerFragment) {
      injectPodcastPlayerFragmentMembers(podcastPlayerFragment);
    }

    /**
     * FavoritesSuppliesFragment: presenter then tracker.
     */
    @Override
    public void inject(
        FavoritesSuppliesFragment pellaRaFragment) {
      injectPellaRaFragmentMembers(pellaRaFragment);
    }

    /**
     * app.login.LoginFragment: tracker and presenter.
     */
    @Override
    public void inject(app.login.LoginFragment loginFragment) {
      injectLoginFragmentMembers(loginFragment);
    }

    /**
     * Category activity: standard trio.
     */
    @Override
    public void inject(CategoryActivity categoryActivity) {
      injectCategoryActivityMembers(categoryActivity);
    }

    /**
     * Dashboard screen: four members, with two separate navigators.
     */
    @Override
    public void inject(DashboardFragment overviewFragment) {
      injectOverviewFragmentMembers(overviewFragment);
    }

    /**
     * Filters screen: tracker, presenter and analytics client.
     */
    @Override
    public void inject(FiltersFragment filtersFragment) {
      injectFiltersFragmentMembers(filtersFragment);
    }

    /**
     * PelsaVik screen: tracker and presenter.
     */
    @Override
    public void inject(PelsaVikFragment yieldFragment) {
      injectYieldFragmentMembers(yieldFragment);
    }

    /**
     * Latest update screen: presenter then tracker.
     */
    @Override
    public void inject(LatestUpdateFragment latestUpdateFragment) {
      injectLatestUpdateFragmentMembers(latestUpdateFragment);
    }

    /**
     * Account screen: tracker, review prompter, presenter.
     */
    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragmentMembers(accountFragment);
    }

    /**
     * Podcast filters screen: three members.
     */
    @Override
    public void inject(PodcastFiltersFragment podcastFiltersFragment) {
      injectPodcastFiltersFragmentMembers(podcastFiltersFragment);
    }

    /**
     * Yield detail screen: tracker and presenter.
     */
    @Override
    public void inject(YieldDetailFragment yieldDetailFragment) {
      injectYieldDetailFragmentMembers(yieldDetailFragment);
    }

    /**
     * app.productdescription2 SuppliesFragment: presenter then tracker.
     */
    @Override
    public void inject(app.productdescription2.SuppliesFragment supplyFragment) {
      injectSupplyFragmentMembers(supplyFragment);
    }

    /**
     * Podcast detail screen: presenter then tracker.
     */
    @Override
    public void inject(PodcastDetailFragment podcastDetailFragment) {
      injectPodcastDetailFragmentMembers(podcastDetailFragment);
    }

    /**
     * YieldFragment: tracker and YieldPresenter.
     */
    @Override
    public void inject(YieldFragment supplyPurchaseFragment) {
      injectSupplyPurchaseFragmentMembers(supplyPurchaseFragment);
    }

    /**
     * Categories screen: tracker and presenter.
     */
    @Override
    public void inject(CategoriesFragment productsFragment) {
      injectProductsFragmentMembers(productsFragment);
    }

    /**
     * Product activity: four members.
     */
    @Override
    public void inject(ProductActivity productActivity) {
      injectProductActivityMembers(productActivity);
    }

    /**
     * ChallengesFragment: tracker only.
     */
    @Override
    public void inject(ChallengesFragment infoFragment) {
      injectInfoFragmentMembers(infoFragment);
    }

    /**
     * DorreNo activity: standard trio.
     */
    @Override
    public void inject(DorreNoActivity activity) {
      injectDorreNoActivityMembers(activity);
    }

    /**
     * Supplies activity: standard trio.
     */
    @Override
    public void inject(SuppliesActivity suppliesActivity) {
      injectSuppliesActivityMembers(suppliesActivity);
    }

    /**
     * DorreNo screen: presenter only.
     */
    @Override
    public void inject(DorreNoFragment dorreNoFragment) {
      injectDorreNoFragmentMembers(dorreNoFragment);
    }

    /**
     * Yield detail activity: standard trio.
     */
    @Override
    public void inject(YieldDetailActivity yieldDetailActivity) {
      injectYieldDetailActivityMembers(yieldDetailActivity);
    }

    /**
     * ContactSupportFragment: tracker, presenter and navigator.
     */
    @Override
    public void inject(ContactSupportFragment dashboardFragment) {
      injectDashboardFragmentMembers(dashboardFragment);
    }

    /**
     * Podcast filters activity: validation and analytics client.
     */
    @Override
    public void inject(PodcastFiltersActivity podcastFiltersActivity) {
      injectPodcastFiltersActivityMembers(podcastFiltersActivity);
    }

    /**
     * compare CompareProductFragment: presenter only.
     */
    @Override
    public void inject(CompareProductFragment compareProductFragment) {
      injectCompareProductFragmentMembers(compareProductFragment);
    }

    /**
     * Splash screen: presenter only.
     */
    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragmentMembers(splashFragment);
    }

    /**
     * Compare product activity: standard trio.
     */
    @Override
    public void inject(CompareProductActivity activity) {
      injectCompareProductActivityMembers(activity);
    }

    /**
     * Search screen: seven members.
     */
    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragmentMembers(searchFragment);
    }

    /**
     * SupplyFragment: tracker and presenter.
     */
    @Override
    public void inject(SupplyFragment supplyDocumentsFragment) {
      injectSupplyDocumentsFragmentMembers(supplyDocumentsFragment);
    }

    /**
     * MyTeam screen: presenter only.
     */
    @Override
    public void inject(MyTeamFragment countryPickerFragment) {
      injectCountryPickerFragmentMembers(countryPickerFragment);
    }

    /**
     * Favorite products activity: standard trio.
     */
    @Override
    public void inject(FavoritesProductsActivity activity) {
      injectFavoritesProductsActivityMembers(activity);
    }
  }
}
