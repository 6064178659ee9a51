/*
 * Declares the injection entry points for individual screens. There is one inject overload per
 * activity or fragment type. Each takes the screen instance and returns nothing, so anything an
 * implementation supplies must be set on the object passed in. The nested ActivityFactory builds a
 * component from an Activity, and AppComponent.activityFactory() returns that factory. The call
 * path is therefore: application component, then activityFactory(), then create(activity), then
 * inject(screen). Fragments use this same component type, so a fragment can only be injected
 * through a component that was first created from some Activity.
 */
package app.di3

import android.app.Activity
import account.AccountFragment
import app.category.CategoryFragment
import app.chat.ChatBotFragment
import app.dashboard.DashboardFragment
import app.downloads.DownloadedFilesFragment
import app.favorites.FavoritesFragment
import app.pellara.FavoritesSuppliesFragment
import app.filters.color.FiltersFragment
import app.torvoto.TorvoToFragment
import app.headings.HeadingsFragment
import app.login.LoginFragment
import app.myscore.MyScoreFragment
import app.news.NewsFragment
import app.podcast.PodcastDownloadsFragment
import app.podcast.filter.PodcastsFragment
import app.podcast.filters.PodcastFiltersFragment
import app.product.ProductFragment
import app.productdescription2.SupplyFragment
import app.selvidor.ServicesFragment
import app.settings2.SettingsFragment
import app.supplies.YieldDetailFragment
import app.ui.ChallengesFragment
import app.privacy.PrivacyFragment
import app.search.SearchFragment
import app.yields.YieldFragment
import dorreno.DorreNoFragment
import categories.CategoriesFragment
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.compare.CompareActivity
import com.fenbenor.presentation.scenes.dashboard.headings.HeadingsActivity
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity
import com.fenbenor.presentation.scenes.favorites.products.FavoritesProductsActivity
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity
import com.fenbenor.presentation.scenes.filters.FiltersActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.products.product.compare2.CompareProductActivity
import com.fenbenor.presentation.scenes.services.ServicesActivity
import com.fenbenor.presentation.scenes.services.dorreno.DorreNoActivity
import com.fenbenor.presentation.scenes.services.warranty.WarrantyActivity
import com.fenbenor.presentation.scenes.supplies.SuppliesActivity
import com.fenbenor.presentation.scenes.supplies.latestUpdate.LatestUpdateFragment
import com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity
import compare.CompareProductFragment
import compare2.CompareFragment
import pelsavik.PelsaVikFragment
import contactsupport.ContactSupportFragment
import favorites.FavoritesProductsFragment
import leaderboard.LeaderboardFragment
import myteam.MyTeamFragment
import podcast.detail.PodcastDetailFragment
import podcast.player.PodcastPlayerFragment
import qualification.QualificationFragment
import scan.ScanFragment
import splash.SplashFragment
import supplies.SuppliesFragment
import norlavik.NorlaVikFragment
import tutorial.TutorialFragment

/**
 * The inject overloads are resolved by the argument's static type, so the same screen type must
 * never appear twice.
 */
interface ActivityComponent {
    /**
     * Declaration order has no effect on which overload is chosen, which is why activities and
     * fragments are mixed here. A new screen can be added anywhere, provided its exact type is not
     * already listed.
     */
    fun inject(activity: ProductActivity)

    fun inject(activity: ServicesActivity)
    fun inject(fragment: LatestUpdateFragment)
    fun inject(activity: WarrantyActivity)
    fun inject(activity: DorreNoActivity)
    /**
     * This overload takes the base activity type. A caller whose static type is only ABaseActivity
     * lands here. A caller typed as a subclass that has its own overload below gets the more
     * specific overload instead.
     */
    fun inject(activity: ABaseActivity)
    fun inject(activity: CategoryActivity)
    fun inject(activity: TorvoToActivity)
    fun inject(fragment: TorvoToFragment)
    fun inject(activity: SuppliesActivity)
    fun inject(activity: PodcastFiltersActivity)
    fun inject(activity: SupplyActivity)
    fun inject(activity: YieldDetailActivity)

    fun inject(activity: HeadingsActivity)
    fun inject(activity: FavoritesProductsActivity)
    fun inject(activity: FavoritesSuppliesActivity)
    fun inject(activity: CompareActivity)
    fun inject(activity: FavoritesActivity)
    fun inject(activity: FiltersActivity)
    fun inject(activity: CompareProductActivity)
    fun inject(activity: HomeActivity)

    fun inject(fragment: FavoritesSuppliesFragment)
    fun inject(fragment: FavoritesProductsFragment)
    fun inject(fragment: FavoritesFragment)
    // Main fragments
    fun inject(fragment: DashboardFragment)
    fun inject(fragment: AccountFragment)
    fun inject(fragment: CategoriesFragment)
    fun inject(fragment: PelsaVikFragment)
    fun inject(fragment: CategoryFragment)
    fun inject(fragment: DownloadedFilesFragment)
    /**
     * Only app.login's LoginFragment is imported under the simple name. Importing
     * login.LoginFragment as well would make that name ambiguous, so the second one is written
     * with its package.
     */
    fun inject(fragment: LoginFragment)
    /** login.LoginFragment is the first screen's login choice; LoginFragment above is app.login's. */
    fun inject(fragment: login.LoginFragment)
    fun inject(fragment: TutorialFragment)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: ProductFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: PrivacyFragment)
    fun inject(fragment: SuppliesFragment)
    fun inject(fragment: PodcastDownloadsFragment)
    fun inject(fragment: ServicesFragment)
    fun inject(fragment: HeadingsFragment)

    fun inject(fragment: SplashFragment)
    fun inject(fragment: MyTeamFragment)
    fun inject(fragment: QualificationFragment)
    fun inject(fragment: ChallengesFragment)
    fun inject(fragment: DorreNoFragment)
    fun inject(fragment: ContactSupportFragment)
    fun inject(fragment: MyScoreFragment)
    fun inject(fragment: LeaderboardFragment)
    fun inject(fragment: CompareFragment)
    fun inject(fragment: CompareProductFragment)
    fun inject(fragment: ScanFragment)
    fun inject(fragment: NorlaVikFragment)
    /**
     * Written with its package because supplies.SuppliesFragment already holds the simple name
     * SuppliesFragment through its import. The two are distinct types, so each keeps its own
     * overload.
     */
    fun inject(fragment: app.productdescription2.SuppliesFragment)
    fun inject(fragment: SupplyFragment)
    fun inject(fragment: FiltersFragment)
    // Podcast fragments
    fun inject(fragment: PodcastsFragment)
    fun inject(fragment: PodcastFiltersFragment)
    fun inject(fragment: PodcastDetailFragment)
    fun inject(fragment: PodcastPlayerFragment)
    fun inject(fragment: YieldFragment)
    fun inject(fragment: YieldDetailFragment)
    fun inject(fragment: ChatBotFragment)
    /**
     * This class is not imported, so it is named with its full package. That package is
     * app.productdescription, not the app.productdescription2 package used for SupplyFragment and
     * the SuppliesFragment above.
     */
    fun inject(fragment: app.productdescription.ProductDescriptionFragment)

    /** Creates the activity component for the given activity */
    interface ActivityFactory {
        // Takes a plain Activity rather than ABaseActivity, so any Activity can obtain a
        // component. create must be called before any inject, because the inject methods exist
        // only on the component it returns.
        fun create(activity: Activity): ActivityComponent
    }
}
