/*
 * Hosts the home screen: a toolbar, a side navigation drawer, a bottom tab bar and a fragment
 * container whose visibility follows the presenter's rendered state. Launch extras from
 * createIntent pick the first tab and the refresh flag. The presenter is attached in onCreate and
 * feeds render with view models, reading resume, refresh and guest-menu events through the observe
 * methods. The bottom tabs and the drawer menu stay in step: changing a tab swaps the container
 * fragment and moves the drawer highlight. The drawer menu is rebuilt from the account each time
 * one is rendered.
 */
package com.fenbenor.presentation.scenes.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.hp.salescentral.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.LoadingCircularImageFrameLayout
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.urbanairship.UAirship
import account.AccountFragment
import app.catalog.Account
import app.dashboard.DashboardFragment
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import app.home.HomePresenter
import app.home.HomeRouter
import app.home.HomeView
import app.home.HomeViewModel
import app.home.NavigationMenuAdapter
import app.nav.BaseTabNavigator
import app.nav.TabScreen
import app.product2.AppLogger
import extensions.makeNavigationLayoutScrollable
import extensions.replaceFragment
import app.ui.ChallengesFragment
import app.ui.common.ContentState
import app.ui.common.LoadingState
import categories.CategoriesFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import logging.AppLog
import javax.inject.Inject

class HomeActivity : ABaseActivity(), HomeView, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Missing extras and a serializable value that is not a TabScreen both fall back to DASHBOARD,
     * so the activity always has a start tab.
     */
    private val screen: TabScreen by lazy {
        intent.extras?.getSerializable("extra_screen")?.let {
            if (it is TabScreen) {
                it
            } else {
                TabScreen.DASHBOARD
            }
        } ?: TabScreen.DASHBOARD
    }

    /**
     * Read from the same key that createIntent writes; false when the activity is started without
     * extras.
     */
    private val openApp: Boolean by lazy {
        intent.extras?.getBoolean("extra_open_app") ?: false
    }

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var snackAwardsHelper: BadgeSnackView

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var router: HomeRouter

    /**
     * Lazy because it calls findViewById, so it must not be first read before setContentView;
     * onCreate first reads it after the layout is set.
     */
    private val drawerToggle: ActionBarDrawerToggle by lazy {
        object : ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer),
            findViewById<MaterialToolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerStateChanged(newState: Int) {
                // isDrawerOpen is true only when fully open, so a settle that starts from an open
                // drawer (closing) is not logged and only opening moves count as a menu click.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (!findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
                        val bundle = Bundle().apply {
                            putString("hp_value", "app/menu")
                        }
                        trackerHelper.logEventWithBundle(bundle, "hp_navbar_click")
                    }
                }
            }
        }
    }

    /**
     * Each override replaces the container fragment and then moves the drawer highlight to that
     * tab's row. The safe cast leaves the highlight unchanged while the drawer adapter does not
     * exist yet, which is the case before the first account is rendered.
     */
    private val bottomNavBinder: BaseTabNavigator by lazy {
        object : BaseTabNavigator() {
            override fun navigateToDashboard() {
                replaceFragment(
                    R.id.container,
                    DashboardFragment.newInstance()
                )
                (findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter as? NavigationMenuAdapter)
                    ?.setSelectedPosition(tabIndexForScreen(TabScreen.DASHBOARD.actionId))
            }

            override fun navigateToProducts() {
                replaceFragment(
                    R.id.container,
                    CategoriesFragment.create()
                )
                (findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter as? NavigationMenuAdapter)
                    ?.setSelectedPosition(tabIndexForScreen(TabScreen.PRODUCTS.actionId))
            }

            override fun navigateToChallenges() {
                replaceFragment(
                    R.id.container,
                    ChallengesFragment.newInstance()
                )
                (findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter as? NavigationMenuAdapter)
                    ?.setSelectedPosition(tabIndexForScreen(TabScreen.CHALLENGES.actionId))
            }

            override fun navigateToAccount() {
                replaceFragment(
                    R.id.container,
                    AccountFragment.newInstance()
                )
                (findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter as? NavigationMenuAdapter)
                    ?.setSelectedPosition(tabIndexForScreen(TabScreen.ACCOUNT.actionId))
            }
        }
    }

    /**
     * Emits when a drawer row past the fixed entries is picked, which is the sign-up or sign-out
     * row; exposed through observeGuestClicks.
     */
    private val menuClickSubject = PublishSubject.create<Unit>()

    /**
     * A PublishSubject replays nothing, so only subscribers present at onResume see the event; the
     * presenter is attached in onCreate, before the first resume.
     */
    private val resumeSubject = PublishSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)

        setupToolbar(showHomeIcon = false, rId = R.string.app_name)

        // Injection must come before setupNavigation below, which reads the lateinit trackerHelper
        // and would throw if it were still unset.
        getComponent().inject(this)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        bottomNavBinder.setupNavigation(
            findViewById(R.id.bottomNavigation),
            screen,
            trackerHelper,
            "app/homepage"
        )
        // Marks the launch tab as selected in the bottom bar so its state matches the screen
        // passed to setupNavigation.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(screen.actionId)

        // Registering the toggle and then calling syncState makes the toolbar icon match the
        // drawer's current open or closed state.
        findViewById<DrawerLayout>(R.id.drawer).addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        makeNavigationLayoutScrollable(findViewById(R.id.navigationView))

        presenter.attach(this)

        AppLog.log("Airship channel ID: ${UAirship.shared().channel.id}")

        trackerHelper.setUserProperty("user_language",
            App.getLanguagePreference(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        val drawer: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer)
        // Back first closes an open drawer. Otherwise, from any non-dashboard tab it switches to
        // the dashboard, and only from the dashboard does it leave, so from Products two presses
        // are needed to exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId == TabScreen.DASHBOARD.actionId) {
                super.onBackPressed()
            } else {
                findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.DASHBOARD.actionId)
            }
        }
    }

    override fun onSearchClick() {
        val bundle = Bundle().apply {
            putString("hp_value", "app/search")
            putString("hp_screen", "app/homepage")
        }
        // The event is logged before the base handling runs.
        trackerHelper.logEventWithBundle(bundle, "hp_navbar_click")
        super.onSearchClick()
    }

    /** Maps a TabScreen actionId to its position in the navigation menu */
    private fun tabIndexForScreen(actionId: Int): Int {
        // The positions must match the row order built in buildNavigationMenu (0 home, 1 products,
        // 3 account, 4 challenges). CHALLENGES has no branch of its own and, like any unknown id,
        // lands on 4.
        return when (actionId) {
            TabScreen.DASHBOARD.actionId -> 0
            TabScreen.PRODUCTS.actionId -> 1
            TabScreen.ACCOUNT.actionId -> 3
            else -> 4
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed on every destroy, including destroys caused by configuration
        // changes.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(Unit)
    }

    /**
     * The activity is the subject's only source; it never completes.
     */
    override fun observeGuestClicks(): Observable<Unit> {
        return menuClickSubject
    }

    override fun render(viewModel: HomeViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // The progress bar shows only for LOADING, and the container shows only for CONTENT. An
        // error or empty state therefore hides both, unless that state is also loading.
        val showProgress = viewModel.loadingState == LoadingState.LOADING
        findViewById<ContentLoadingProgressBar>(R.id.progress_bar).visibility = if (showProgress) View.VISIBLE else View.GONE

        findViewById<FrameLayout>(R.id.container).visibility = if (viewModel.contentState == ContentState.CONTENT) {
            View.VISIBLE
        } else {
            View.GONE
        }

        renderAccount(viewModel.data)
        // A snackbar is shown on every render whose view model carries a non-null message, so a
        // repeated view model shows it again.
        showSnackbar(viewModel.snackMessage)

        val awards = viewModel.badgesUnlocked
        snackAwardsHelper.showSnack(awards, findViewById(R.id.coordinatorLayout))
    }

    private fun showSnackbar(message: String?) {
        message?.let {
            Snackbar.make(findViewById(R.id.coordinatorLayout), it, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showBadgeCount(count: Int) {
        setBadgeCount(count)
    }

    override fun observeAccount(): Observable<Unit> {
        return resumeSubject
    }

    override fun observeRefresh(): Observable<Boolean> {
        // Emits the launch flag once and then completes; it does not change for the life of the
        // activity.
        return Observable.just(openApp)
    }

    fun renderAccount(account: Account?) {
        // A null account leaves the header and drawer menu exactly as they were.
        if (account != null) {
            // post defers the header rebuild to a later pass of the main thread's queue instead of
            // running it inside render.
            findViewById<NavigationView>(R.id.navigationView)?.post {
                updateHeader(this, account, account)
            }
        }
    }

    /**
     * Eleven rows in a fixed order: seven with icons, then three text-only rows, then a last row
     * that is sign-up for guests and sign-out otherwise. The click positions in updateHeader and
     * tabIndexForScreen depend on this order.
     */
    private fun buildNavigationMenu(isGuest: Boolean): List<Pair<Drawable?, String>> {
        val menuItems = mutableListOf<Pair<Drawable?, String>>()
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_home), getString(R.string.nav_home)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_products), getString(R.string.nav_products)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_favorite), getString(R.string.nav_favorites)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_account), getString(R.string.nav_account)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_challenges), getString(R.string.nav_challenges)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_podcasts), getString(R.string.nav_multimedia)))
        menuItems.add(Pair(ContextCompat.getDrawable(this, R.drawable.ic_action_download), getString(R.string.nav_downloads)))
        menuItems.add(Pair(null, getString(R.string.nav_settings)))
        menuItems.add(Pair(null, getString(R.string.nav_contact_support)))
        menuItems.add(Pair(null, getString(R.string.nav_legal)))
        if (isGuest) {
            menuItems.add(Pair(null, getString(R.string.nav_signup)))
        } else {
            menuItems.add(Pair(null, getString(R.string.nav_signout)))
        }
        return menuItems.toList()
    }

    /** Updates the header based on the account information and builds navigational menu */
    private fun updateHeader(homeActivity: HomeActivity, account: Account, avatarAccount: Account) {
        // Does nothing when the header views are not present in the current view hierarchy.
        if (homeActivity.findViewById<TextView>(R.id.menu_header_start_sign_off) != null) {
            if (account.isGuest) {
                findViewById<TextView>(R.id.menu_header_start_sign_off).visibility = View.VISIBLE
                findViewById<TextView>(R.id.menu_header_start_full_name).visibility = View.GONE
                findViewById<CircularImageView>(R.id.menu_header_unauth_avatar).visibility = View.VISIBLE
                findViewById<LoadingCircularImageFrameLayout>(R.id.imageHeaderAccount).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.menu_header_start_sign_off).visibility = View.GONE
                findViewById<TextView>(R.id.menu_header_start_full_name).visibility = View.VISIBLE
                // The name is the first and last name joined by one space, with no trimming of
                // either part.
                findViewById<TextView>(R.id.menu_header_start_full_name).text = account.firstName + " " + account.lastName

                // With an avatar, the loaded image frame is shown and the placeholder hidden. With
                // no avatar, the reverse, so exactly one of the two is visible.
                findViewById<CircularImageView>(R.id.menu_header_unauth_avatar).visibility = (avatarAccount.avatar?.let { View.GONE } ?: View.VISIBLE)
                findViewById<LoadingCircularImageFrameLayout>(R.id.imageHeaderAccount).visibility = (avatarAccount.avatar?.let {
                    findViewById<LoadingCircularImageFrameLayout>(R.id.imageHeaderAccount).load(it)
                    View.VISIBLE
                } ?: View.GONE)
            }
            // A new adapter replaces the old one on every account render. Its starting highlight
            // comes from the bottom bar's current tab, mapped through tabIndexForScreen; for
            // example, an ACCOUNT selection gives row 3.
            findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter = NavigationMenuAdapter(account.isGuest,
                buildNavigationMenu(account.isGuest),
                homeActivity.tabIndexForScreen(findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
            ) { selectedPosition ->
                findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.START)
                // Rows 0, 1, 3 and 4 log a menu click and switch the bottom tab. Rows 2 and 5 to 9
                // hand off to the router. Row 10, sign-up or sign-out, is pushed to
                // menuClickSubject for the presenter.
                when (selectedPosition) {
                    0 -> {
                        router.trackMenuClick("app/menu_home")
                        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.DASHBOARD.actionId, false)
                    }
                    1 -> {
                        router.trackMenuClick("app/menu_products")
                        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.PRODUCTS.actionId, false)
                    }
                    2 -> {
                        router.navigateToFavorites()
                    }
                    3 -> {
                        router.trackMenuClick("app/menu_account")
                        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.ACCOUNT.actionId, false)
                    }
                    4 -> {
                        (findViewById<NavigationView>(R.id.navigationView).findViewById<RecyclerView>(R.id.nav_recycler).adapter
                            as NavigationMenuAdapter).setSelectedPosition(selectedPosition)
                        router.trackMenuClick("app/menu_challenges")
                        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.CHALLENGES.actionId, false)
                    }
                    5 -> router.navigateToPodcasts()
                    6 -> router.navigateToDownloads()
                    7 -> router.navigateToSettings()
                    8 -> router.navigateToContactSupport()
                    9 -> router.navigateToPrivacy()
                    else -> menuClickSubject.onNext(Unit)
                }
            }
            // The guest header uses a different background colour from the signed-in header, and
            // it is re-applied on each rebuild.
            findViewById<NavigationView>(R.id.navigationView).findViewById<View>(R.id.menu_header_holder).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (account.isGuest) R.color.menu_off_niv3 else R.color.global_niv3
                )
            )
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Consumes every item without acting on it; drawer clicks are handled through the adapter
        // callback in updateHeader.
        return true
    }

    companion object {
        /**
         * Defaults open the dashboard without a refresh. The extra keys must stay identical to
         * those read by the lazy screen and openApp properties.
         */
        fun createIntent(context: Context,
            screen: TabScreen = TabScreen.DASHBOARD,
            openApp: Boolean = false): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("extra_screen", screen)
            intent.putExtra("extra_open_app", openApp)
            return intent
        }

        /** This companion, under the name some callers reach it by. */
        val factory: Companion get() = this
    }

}
