package com.fenbenor.presentation.scenes.base.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hp.salescentral.R
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.search.SearchActivity
import com.urbanairship.messagecenter.MessageCenter as g_2
import app.di3.ActivityComponent
import app.feedback.LocaleHelper
import app.settings.AppPreferences
import app.text.hideKeyboard
import app.usecase.VersionCheckUseCase
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

abstract class ABaseActivity : AppCompatActivity() {

    private var optionsMenu: Menu? = null
    lateinit var checkTokenExpired: VersionCheckUseCase


    private val appComponent by lazy { (application as App).appComponent }
    val activityComponent by lazy {
        appComponent
                .activityFactory()
                .create(this)
    }

    val localBroadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(this) }
    private var notificationCount = 0

    protected fun enableToolbar(showBackButton: Boolean = false, titleRes: Int? = null) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar?.findViewById<TextView>(R.id.title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        titleRes?.let {
            toolbarTitle?.setText(getString(titleRes))
        }
        if (showBackButton) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    protected fun setupToolbarWithTitle(showBackButton: Boolean, title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar?.findViewById<TextView>(R.id.title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle?.setText(title)
        if (showBackButton) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Shows the toolbar with the title from a string resource; without one the title stays empty.
     */
    fun setupToolbar(showHomeIcon: Boolean = false, rId: Int? = null) {
        enableToolbar(showHomeIcon, rId)
    }

    /**
     * A null title leaves the toolbar title empty.
     */
    fun setupToolbar(showHomeIcon: Boolean, title: String?) {
        setupToolbarWithTitle(showHomeIcon, title ?: "")
    }

    /**
     * For a screen whose layout holds its own toolbar: that toolbar becomes the action bar.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        setToolbar(toolbar)
    }

    /**
     * The given toolbar becomes the action bar, with a back button and without the default title.
     */
    fun setToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupToolbarWithTitleRes(showBack: Boolean = false, titleRes: Int? = null) {
        enableToolbar(showBack, titleRes)
    }

    protected fun setupToolbarWithTitle(showBackButton: Boolean, titleRes: Int) {
        enableToolbar(showBackButton, titleRes)
    }

    protected fun initToolbar(showBackButton: Boolean) {
        enableToolbar(showBackButton)
    }

    /**
     * The toolbar shows its own title view, not the default title, so a title a screen sets after
     * setting up its toolbar goes into that view.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        findViewById<Toolbar>(R.id.toolbar)?.findViewById<TextView>(R.id.title)?.text = title
    }

    fun hideToolbar() {
        supportActionBar?.hide()
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    fun activityComponent(): ActivityComponent = activityComponent

    fun getComponent(): ActivityComponent = activityComponent

    /**
     * The JVM name differs from the getter of the activityComponent property.
     */
    @JvmName("requireActivityComponent")
    fun getActivityComponent(): ActivityComponent = activityComponent

    /**
     * Closes this screen, with the keyboard hidden first so it does not stay over the screen below.
     */
    fun closeScreen() {
        hideKeyboard()
        finish()
    }

    /** Sends this device's attributes (push tags) to the push service. */
    fun deviceService() = device.DeviceService()

    /**
     * Runs on a tap on the toolbar search action: the click is tracked, then search opens.
     * Subclasses that log the click themselves call super.
     */
    open fun onSearchClick() {
        trackNavbarClick()
        openSearch()
    }

    /**
     * Screens that log toolbar clicks to analytics override this and call super.
     */
    open fun trackNavbarClick() {
        Timber.d("navbar click on ${javaClass.simpleName}")
    }

    fun setBadgeCount(count: Int) {
        setNotificationCount(count)
    }

    fun updateNotificationCount(count: Int) {
        setNotificationCount(count)
    }

    fun updateNotificationNumber(count: Int) {
        setNotificationCount(count)
    }

    fun createSessionComponent(context: Context, sharedPreferences: SharedPreferences): AppPreferences {
        return AppPreferences(context, sharedPreferences, Gson())
    }

    /**
     * This runs before onCreate and before injection, so the stored locale is read straight from
     * the session preferences and applied to the base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
                LocaleHelper.wrapWithLocale(
                        newBase,
                        createSessionComponent(newBase, App.getSessionPreferences(newBase)).deviceLocale
                )
        )
    }

    /**
     * The count is kept so onCreateOptionsMenu can apply it if the menu does not exist yet.
     */
    fun setNotificationCount(count: Int) {
        notificationCount = count
        updateNotificationBadge(count)
    }

    /**
     * This does nothing until the options menu exists. A count of 0 hides the badge with
     * INVISIBLE, which keeps its layout space.
     */
    private fun applyNotificationBadge(activity: ABaseActivity, count: Int) {
        val menu = activity.optionsMenu ?: return
        val actionBadge = menu.findItem(R.id.action_notification) ?: return
        val actionView = menu.findItem(R.id.action_notification).actionView
        val badgeView = actionView?.findViewById<View>(R.id.viewNbNotification)
        val badgeTextView = actionView?.findViewById<TextView>(R.id.textNbNotification)

        if (count == 0) {
            badgeView?.visibility = View.INVISIBLE
        } else {
            badgeView?.visibility = View.VISIBLE
            badgeTextView?.text = count.toString()
        }

        actionView?.setOnClickListener { g_2.shared().showMessageCenter() }
    }

    protected open fun openSearch() {
        // Uses no_animation for both enter and exit, so search opens without a transition.
        val bundle = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.no_animation, R.anim.no_animation
        ).toBundle()
        startActivity(SearchActivity.launcher.createIntent(this.applicationContext), bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run after super.onCreate and before onRestart, which reads the lateinit
        // checkTokenExpired.
        activityComponent.inject(this)

        val appPrefs = createSessionComponent(
                this,
                App.getSessionPreferences(this)
        )
        // Example: the stored "en_GB" gives "en", which "en_us" contains, so nothing happens. With
        // "fr_fr" the activity is recreated.
        val systemLocale = LocaleHelper.getLocaleName(resources).lowercase()
        val appLocale = appPrefs.deviceLocale.lowercase()

        // Recreate with the stored locale when its language differs from the system one
        if (!systemLocale.contains(appLocale.split("_").first())) {
            Timber.d("change language -> system locale: ${LocaleHelper.getLocaleName(resources).lowercase()}, new locale: ${appPrefs.deviceLocale.lowercase()}")
            LocaleHelper.wrapWithLocale(this, appPrefs.deviceLocale)
            // Recreating runs attachBaseContext again, and that call applies the stored locale.
            recreate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu
        updateNotificationBadge(notificationCount)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                this.onBackPressed()
            }

            item.itemId == R.id.action_search -> onSearchClick()
        }

        // The home and search items are handled above, yet super still decides the return value.
        return super.onOptionsItemSelected(item)
    }

    private val composite = CompositeDisposable()

    /**
     * When the activity comes back from stopped and the check emits true, login opens and this
     * activity finishes.
     */
    override fun onRestart() {
        super.onRestart()

        checkTokenExpired
                .execute(Unit)
                .toObservable()
                .subscribe({
                    if (it) {
                        startActivity(LoginActivity.intentFactory.createIntent(this))
                        finish()
                    }
                }, { Timber.e(it) }).addTo(composite)
    }

    override fun onDestroy() {
        composite.clear()
        super.onDestroy()
    }


    /**
     * Badge views are touched, so the update is posted to the UI thread, letting callers use any
     * thread.
     */
    fun updateNotificationBadge(count: Int) {
        runOnUiThread {
            applyNotificationBadge(this, count)
        }
    }
}
