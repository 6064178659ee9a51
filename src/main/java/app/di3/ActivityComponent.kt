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
 * Overloads named injectDependency, injectDependency2 and so on are resolved by the argument's
 * static type, not by the numeric suffix. The suffix only separates groups, so the same fragment
 * type must never appear twice under one name.
 */
interface ActivityComponent {
    fun injectProductActivity(activity: ProductActivity)

    fun injectServicesActivity(activity: ServicesActivity)
    fun injectLatestUpdateFragment(fragment: LatestUpdateFragment)
    fun injectWarrantyActivity(activity: WarrantyActivity)
    fun injectDorreNoActivity(activity: DorreNoActivity)
    /**
     * The parameter is the base class, so any ABaseActivity subclass can be passed here as well as
     * to its own dedicated method.
     */
    fun injectBaseActivity(activity: ABaseActivity)
    fun injectCategoryActivity(activity: CategoryActivity)
    fun injectTorvoToActivity(activity: TorvoToActivity)
    fun injectTorvoToFragment(fragment: TorvoToFragment)
    fun injectSuppliesActivity(activity: SuppliesActivity)
    fun injectPodcastFiltersActivity(activity: PodcastFiltersActivity)
    fun injectSupplyActivity(activity: SupplyActivity)
    fun injectYieldDetailActivity(activity: YieldDetailActivity)

    fun injectHeadingsActivity(activity: HeadingsActivity)
    fun injectFavoritesProductsActivity(activity: FavoritesProductsActivity)
    fun injectFavoritesSuppliesActivity(activity: FavoritesSuppliesActivity)
    fun injectCompareActivity(activity: CompareActivity)
    fun injectFavoritesActivity(activity: FavoritesActivity)
    fun injectFiltersActivity(activity: FiltersActivity)
    fun injectCompareProductActivity(activity: CompareProductActivity)
    fun injectHomeActivity(activity: HomeActivity)

    /**
     * These three share one name and are distinct overloads only because their fragment types
     * differ.
     */
    fun injectDependency(fragment: FavoritesSuppliesFragment)
    fun injectDependency(fragment: FavoritesProductsFragment)
    fun injectDependency(fragment: FavoritesFragment)
    // Main fragments
    fun injectDependency2(fragment: DashboardFragment)
    fun injectDependency3(fragment: AccountFragment)
    fun injectDependency4(fragment: CategoriesFragment)
    /**
     * Shares the name injectDependency4 with CategoriesFragment. Kotlin picks the right overload
     * from the declared type of the argument.
     */
    fun injectDependency4(fragment: PelsaVikFragment)
    fun injectDependency(fragment: CategoryFragment)
    fun injectDependency2(fragment: NewsFragment)
    fun injectDependency2(fragment: DownloadedFilesFragment)
    fun injectDependency3(fragment: LoginFragment)
    /**
     * Has the same method name as the LoginFragment overload above. The two remain separate only
     * while LoginFragment25 and LoginFragment are different types.
     */
    fun injectDependency3(fragment: LoginFragment25)
    fun injectDependency3(fragment: TutorialFragment)
    fun injectDependency3(fragment: SearchFragment)
    fun injectDependency(fragment: ProductFragment)
    fun injectDependency2(fragment: SettingsFragment)
    fun injectDependency2(fragment: PrivacyFragment)
    /**
     * This is supplies.SuppliesFragment, from the import. The same simple name from
     * app.productdescription2 is declared further down with its full name.
     */
    fun injectDependency3(fragment: SuppliesFragment)
    fun injectDependency3(fragment: PodcastDownloadsFragment)
    fun injectDependency(fragment: SectionFragment)
    fun injectDependency4(fragment: HeadingsFragment)

    fun injectDependency(fragment: SplashFragment)
    fun injectDependency4(fragment: MyTeamFragment)
    fun injectDependency2(fragment: QualificationFragment)
    fun injectDependency2(fragment: ChallengesFragment)
    fun injectDependency5(fragment: DorreNoFragment)
    fun injectDependency2(fragment: ContactSupportFragment)
    fun injectDependency3(fragment: MyScoreFragment)
    fun injectDependency2(fragment: LeaderboardFragment)
    fun injectDependency(fragment: CompareFragment)
    fun injectDependency(fragment: CompareProductFragment)
    fun injectDependency2(fragment: ScanFragment)
    fun injectDependency3(fragment: NorlaVikFragment)
    /**
     * Written fully qualified because the simple name SuppliesFragment already refers to the
     * imported supplies.SuppliesFragment. Shortening it would change which type this method takes.
     */
    fun injectDependency4(fragment: app.productdescription2.SuppliesFragment)
    fun injectDependency(fragment: SupplyFragment)
    fun injectDependency(fragment: FiltersFragment)
    // Podcast fragments
    fun injectDependency(fragment: PodcastsFragment)
    fun injectDependency4(fragment: PodcastFiltersFragment)
    fun injectDependency5(fragment: PodcastDetailFragment)
    fun injectDependency2(fragment: PodcastPlayerFragment)
    fun injectDependency3(fragment: YieldFragment)
    fun injectDependency2(fragment: YieldDetailFragment)
    fun injectDependency(fragment: ChatBotFragment)
    /**
     * The parameter is named fragment, but the overload is chosen by its type,
     * supplieBaseActivity.
     */
    fun injectDependency(fragment: supplieBaseActivity)

    /** Creates the activity component for the given activity */
    interface ActivityFactory {
        // Accepts any Activity, so one factory serves every screen listed above.
        fun create(activity: Activity): ActivityComponent
    }
}
