/*
 * Shows the settings screen and turns user actions into Rx streams that SettingsPresenter receives
 * through the SettingsView methods. The presenter is attached on resume and disposed on pause, and
 * it drives the screen by calling render with each SettingsViewModel. Switch toggles and confirmed
 * locale choices are pushed into PublishSubjects. Choosing a locale takes two dialogs: a
 * full-screen list built by CountryAdapter from country headers and their locales, then a
 * confirmation AlertDialog whose positive button emits the locale and closes the list. Switch
 * listeners are removed while rendered values are written back, so a render does not echo as a
 * user change.
 */
package app.settings2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.LocaleCountry
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsView {
    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Full-screen locale list, created again on every click of the locale row. The confirmation's
     * positive button dismisses it, which only works because that button can be reached only from
     * a row inside this list.
     */
    private lateinit var dialog: Dialog

    private lateinit var dialogChangeLanguage: AlertDialog

    /**
     * Built once and reused each time the list opens. A row click only opens a confirmation;
     * nothing is emitted unless it is accepted, and the negative button closes just the
     * confirmation, leaving the list open.
     */
    private val countryAdapter by lazy {
        CountryAdapter { locale ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(
                getString(
                    R.string.settings_title_popup_validation_change_locale,
                    locale.name
                )
            )
            builder.setMessage(getString(R.string.settings_message_popup_validation_change_locale))
            builder.setPositiveButton(getString(R.string.settings_popup_validation_change_locale_agree)) { _, _ ->
                localeSubject.onNext(locale)
                dialog.dismiss()
            }
            builder.setNegativeButton(getString(R.string.settings_popup_validation_change_locale_disagree), null)
            dialogChangeLanguage = builder.create()
            dialogChangeLanguage.show()
        }
    }

    /**
     * PublishSubjects do not replay, so any value emitted while nothing is subscribed is dropped.
     */
    private val localeSubject = PublishSubject.create<LocaleCountry>()
    private val messageSubject = PublishSubject.create<String>()
    private val notificationOffSubject = PublishSubject.create<Boolean>()
    private val optInSubject = PublishSubject.create<Boolean>()
    private val anonymizeSubject = PublishSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onResume uses trackerHelper and presenter.
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        return view
    }

    override fun loadRequests(): p_2<Unit> {
        // Emits one Unit per subscription, so each time the presenter subscribes it receives a
        // single load request.
        return p_2.just(Unit)
    }


    override fun retryClicks(): p_2<Unit> {
        // requireView throws if this is called while the fragment has no view.
        return requireView().findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map { Unit }
    }

    override fun localeSelections(): p_2<LocaleCountry> {
        return localeSubject
    }

    override fun optInChanges(): p_2<Boolean> {
        return optInSubject
    }

    override fun notificationOffChanges(): p_2<Boolean> {
        return notificationOffSubject
    }

    override fun anonymizeChanges(): p_2<Boolean> {
        // The side effect runs once per subscriber for each emission, and the same click event is
        // logged whether the switch turned on or off.
        return anonymizeSubject.doOnNext {
            val bundle = Bundle()
            bundle.putString("hp_value", "app/profile/settings_anonymizeon")
            trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        }
    }

    /**
     * Any null argument leaves its part of the screen untouched: null countries or index skip the
     * locale row, and a null switch value keeps that switch's current state.
     */
    private fun bindState(countries: List<LocaleCountry>?, selectedIndex: Int?, notificationOff: Boolean?, optIn: Boolean?, anonymize: Boolean?){
        val notificationOffView = requireView().findViewById<SwitchMaterial>(ResourceIds.switchNotificationOff)
        val optInView = requireView().findViewById<SwitchMaterial>(ResourceIds.switchOptIn)
        val anonymizeView = requireView().findViewById<SwitchMaterial>(ResourceIds.switchAnonymize)
        // Listeners are detached before isChecked is set below; otherwise each programmatic update
        // would fire into the subjects and reach the presenter as a user change.
        notificationOffView.setOnCheckedChangeListener(null)
        optInView.setOnCheckedChangeListener(null)
        anonymizeView.setOnCheckedChangeListener(null)
        if (countries != null && selectedIndex != null) {
            // An index of -1, or one past the list (for example 3 with three countries), shows
            // empty text and selects nothing.
            requireView().findViewById<TextView>(ResourceIds.textSelectedLocale).text = when {
                selectedIndex == -1 -> ""
                countries.size > selectedIndex -> countries[selectedIndex].name
                else -> ""
            }
            val selectedLocale = when {
                selectedIndex == -1 -> null
                countries.size > selectedIndex -> countries[selectedIndex]
                else -> null
            }
            // Each country header is followed by its locales
            val countriesSorted = countries.sortedBy { it.country }
            // sortedBy is stable and groupBy keeps first-seen key order, so countries are
            // alphabetical and locales keep their input order: B-x, A-y, B-z becomes header A,
            // A-y, header B, B-x, B-z.
            val countriesItems = countriesSorted.groupBy { it.country }
            val items = mutableListOf<Any>()
            countriesItems.keys.forEach {country ->
                items.add(Country(country!!))
                countriesItems[country]?.forEach {
                    items.add(it)
                }
            }
            // Replaced on each render, so the click uses the items and selection from the latest
            // render.
            requireView().findViewById<LinearLayout>(ResourceIds.layoutLocale).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("hp_value", "app/profile/settings_productcataloguechange")
                trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
                // Not cancelable, so the back key does not close it; only the close image or an
                // accepted confirmation dismisses it.
                dialog = Dialog(requireContext(), android.R.style.Theme_Material_NoActionBar_Fullscreen)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_choice_language)
                val title = dialog.findViewById<TextView>(ResourceIds.textTitle)
                title.text = getString(R.string.settings_title_popup_change_locale)
                dialog.findViewById<ImageView>(ResourceIds.imageClose).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.findViewById<RecyclerView>(ResourceIds.recyclerLocales).layoutManager = LinearLayoutManager(requireContext())
                dialog.findViewById<RecyclerView>(ResourceIds.recyclerLocales).adapter = countryAdapter
                // Each setter calls notifyDataSetChanged, so setting both redraws the list twice.
                countryAdapter.items = items
                countryAdapter.selectedLocale = selectedLocale
                dialog.show()
            }
        }
        // Values are written while no listener is attached; listeners are re-attached right after.
        notificationOff?.let { notificationOffView.isChecked = it }
        optIn?.let { optInView.isChecked = it }
        anonymize?.let { anonymizeView.isChecked = it }
        notificationOffView.setOnCheckedChangeListener { _, checked ->
            val bundle = Bundle()
            bundle.putString("hp_value", "app/profile/settings_notificationoff")
            trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
            notificationOffSubject.onNext(checked)
        }
        optInView.setOnCheckedChangeListener { _, checked ->
            optInSubject.onNext(checked)
        }
        anonymizeView.setOnCheckedChangeListener { _, checked ->
            anonymizeSubject.onNext(checked)
        }

    }

    override fun render(viewModel: SettingsViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // Content is visible only in the CONTENT state; the scroll view is visible only in the
        // ERROR state.
        setVisibleState(
            requireView().findViewById<LinearLayout>(ResourceIds.content),
            viewModel.contentState == ContentState.CONTENT
        )
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        bindState(
            viewModel.countries,
            viewModel.selectedIndex,
            viewModel.notificationOff,
            viewModel.optIn,
            viewModel.anonymize
        )
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackbarMessage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposing on pause and attaching on resume limits events and renders to the resumed period;
     * every resume also logs a screen view.
     */
    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("hp_value", "app/profile/settings")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAppVersion()
    }

    private fun showAppVersion() {
        // Version text is filled into the string resource from two fixed values.
        requireView().findViewById<TextView>(ResourceIds.textVersion).text =
            getString(R.string.settings_application_version, "3.0.0", "50")
    }

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    /**
     * Wraps a country name so header rows can be told apart from LocaleCountry rows in the mixed
     * item list.
     */
    data class Country(val text: String)

    class CountryAdapter(private val onClick: (LocaleCountry) -> Unit) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

        /**
         * Expected to hold only Country and LocaleCountry; any other type gets the locale view
         * type and fails the cast in onBindViewHolder.
         */
        var items: List<Any> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var selectedLocale: LocaleCountry? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int {
            // The view type comes from each item's runtime class, and onCreateViewHolder inflates
            // the matching layout.
            return when (items[position]) {
                is Country -> ITEM_COUNTRY
                else -> ITEM_LOCALE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ITEM_LOCALE -> {
                    val view = inflater.inflate(R.layout.dialog_choice_language_item_language, parent, false)
                    CountryViewHolder.LocaleItemViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.dialog_choice_language_item_country, parent, false)
                    CountryViewHolder.CountryItemViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            when (holder) {
                is CountryViewHolder.LocaleItemViewHolder -> {
                    val locale = items[position] as LocaleCountry
                    // A divider shows only when the next row is also a locale, so the last locale
                    // before a header or at the end has none: in header, a, b, header, c only a
                    // gets one.
                    val showSeparator = position + 1 < items.size && items[position + 1] is LocaleCountry
                    holder.bind(locale, showSeparator, selectedLocale, onClick)
                }
                is CountryViewHolder.CountryItemViewHolder -> {
                    val country = items[position] as Country
                    holder.bindCountry(country)
                }
            }
        }

        sealed class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            class CountryItemViewHolder(view: View) : CountryViewHolder(view) {
                fun bindCountry(country: Country) {
                    itemView.findViewById<TextView>(ResourceIds.textName).text = country.text
                }
            }

            class LocaleItemViewHolder(view: View) : CountryViewHolder(view) {
                fun bind(
                    locale: LocaleCountry,
                    showSeparator: Boolean,
                    selectedLocale: LocaleCountry?,
                    onClick: (LocaleCountry) -> Unit
                ) {
                    // View holders are recycled, so the check is cleared first; otherwise a row
                    // that showed the selection earlier would keep its check.
                    itemView.findViewById<ImageView>(ResourceIds.imageCheck).setImageResource(0)
                    // Selection is matched on the locale field, not on object identity, so an
                    // equal locale from another list still gets the check.
                    if (selectedLocale != null && selectedLocale.locale == locale.locale) {
                        itemView.findViewById<ImageView>(ResourceIds.imageCheck).setImageResource(R.drawable.ic_action_check)
                    }
                    itemView.findViewById<TextView>(ResourceIds.textName).text = locale.language
                    // GONE rather than INVISIBLE, so a hidden divider takes no space.
                    itemView.findViewById<View>(ResourceIds.divider).visibility = if (showSeparator) View.VISIBLE else View.GONE
                    itemView.setOnClickListener {
                        onClick(locale)
                    }
                }
            }

        }

        companion object {
            /**
             * Only ITEM_LOCALE is checked in onCreateViewHolder; every other value, ITEM_COUNTRY
             * included, gets the header layout.
             */
            private const val ITEM_COUNTRY = 1
            private const val ITEM_LOCALE = 2
        }
    }
}
