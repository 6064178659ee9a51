/*
 * Runs a contact-support form screen that draws state snapshots handed to render and exposes user
 * input as Rx streams for the presenter to subscribe to. The presenter is attached in onResume and
 * disposed in onPause, so its subscriptions to the click and text streams exist only while the
 * screen is resumed. The region field is filled from a grouped dialog as "region - country", and
 * submitEvents splits that text back into two request fields. Form completeness flows back in
 * through render as formComplete, which enables and restyles the send button.
 */
package contactsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.ContactSupport
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.setButtonBackground
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.view.ClickToSelectEditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable as p_2

class ContactSupportFragment : BaseFragment(), ContactSupportView {
    /**
     * None of these three is assigned in this class; onResume, render and the send handler read
     * them, and reading a lateinit property before it is set throws.
     */
    lateinit var trackerHelper: AnalyticsTracker
    lateinit var presenter: ContactSupportPresenter
    lateinit var router: ContactSupportRouter
    companion object FACTORY {
        @JvmStatic
        fun create(): ContactSupportFragment {
            return ContactSupportFragment()
        }
    }

    /**
     * Each snapshot field drives its own views, and nullable fields act only when non-null. A
     * snapshot without formComplete therefore leaves the send button as the last one set it. For
     * example, createLoading shows progress, hides retry and keeps the content visible.
     */
    override fun render(viewModel: ContactSupportViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }

        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)

        // Both checks read the same contentState, so at most one of the two is passed true.
        setVisibleState(requireView().findViewById<ScrollView>(ResourceIds.content), viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // Runs on every render but changes the form only when data is present, so snapshots
        // without data leave the fields as they are.
        populateForm(viewModel.data, viewModel.email)

        viewModel.errorMessage.let { showError(it) }

        viewModel.snackMessage.let { showSnackbar(it) }

        viewModel.formComplete?.let {
            // Enabling and restyling go together so the button's look matches whether it can be
            // pressed.
            requireView().findViewById<TextView>(ResourceIds.btnSendMessage).isEnabled = it
            requireView().findViewById<TextView>(ResourceIds.btnSendMessage).setButtonBackground(it)
        }

        // The dialog opens for any non-null formSend, false included. It cannot be cancelled, so
        // its only exit is the close button, which dismisses it and then asks the router to close
        // the screen.
        viewModel.formSend?.let {
            val builder = AlertDialog.Builder(context)

            builder.setTitle(getString(R.string.contact_message_sent_title))
            builder.setMessage(getString(R.string.contact_message_sent_description))
            builder.setPositiveButton(getString(R.string.close)) { di, which ->
                di.dismiss()
                router.close()
            }
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Shows the form and maps each issue type to a name and id pair for the picker, with a
     * placeholder string. It also pre-fills the email field, which can be overwritten by a later
     * render that carries data.
     */
    private fun populateForm(contactSupport: ContactSupport?, email: String?) {
        if (contactSupport != null) {
            requireView().findViewById<ConstraintLayout>(ResourceIds.layoutForm).visibility = View.VISIBLE

            requireView().findViewById<ClickToSelectEditText>(ResourceIds.editIssueType).setItems(contactSupport.issueType.map {
                ClickToSelectEditText.Item(it.name, it.id)
            }, getString(R.string.contact_support_placeholder_issue_type))

            requireView().findViewById<EditText>(ResourceIds.editEmail).setText(email)
        }
    }

    /**
     * Field text is read inside the lambda at each emission, not when the stream is built. For the
     * region text "ISE - Arab-Emirates", the split at the first "-" gives "ISE " and " Arab-Emirates",
     * with the spaces kept.
     */
    override fun submitEvents(): p_2<ContactSupportViewModel.ContactRequest> {
        return requireView().findViewById<TextView>(ResourceIds.btnSendMessage).clicks().map {
            // The region field holds "region - country"
            ContactSupportViewModel.ContactRequest(
                    requireView().findViewById<EditText>(ResourceIds.editEmail).text.toString(),
                    requireView().findViewById<EditText>(ResourceIds.editSubject).text.toString(),
                    requireView().findViewById<EditText>(ResourceIds.editChoiceRegion).text.toString().split("-")[0],
                    requireView().findViewById<EditText>(ResourceIds.editChoiceRegion).text.toString().split("-", limit = 2)[1],
                    requireView().findViewById<EditText>(ResourceIds.editMessage).text.toString(),
                    requireView().findViewById<ClickToSelectEditText>(ResourceIds.editIssueType).text.toString())

        }.doOnNext {
            trackerHelper.logEventWithBundle(Bundle().apply {
                putString("hp_value", "app/contact_send")
            }, "hp_screen_click")
        }
    }

    /**
     * combineLatest emits nothing until each of the four fields has emitted, and textChanges emits
     * the current text on subscribe, so a value arrives at once. The message field is not part of
     * the check. With email "a@b" and an empty subject, the result is false.
     */
    override fun formCompletion(): p_2<Boolean> {
        return p_2.combineLatest(requireView().findViewById<EditText>(ResourceIds.editEmail).textChanges().map { it.toString() },
                requireView().findViewById<EditText>(ResourceIds.editSubject).textChanges().map { it.toString() },
                requireView().findViewById<EditText>(ResourceIds.editChoiceRegion).textChanges().map { it.toString() },
                requireView().findViewById<ClickToSelectEditText>(ResourceIds.editIssueType).textChanges().map { it.toString() },

                { email: String, subject: String, choiceRegion: String, issueType: String ->
                    email.isNotEmpty() && subject.isNotEmpty() && choiceRegion.isNotEmpty() && issueType.isNotEmpty()
                })
    }

    override fun logoutClicks(): p_2<Unit> {
        return p_2.just(Unit)
    }

    /**
     * Turns each retry click into Unit for the presenter.
     */
    override fun retryClicks(): p_2<Unit> =
            requireView().findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.contact_support_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bindRegionClick and before onResume, which reads the tracker and presenter.
        injector().inject(this)
        bindRegionClick()
    }

    private fun bindRegionClick() {
        requireView().findViewById<EditText>(ResourceIds.editChoiceRegion).setOnClickListener { view ->
            onRegionFieldClicked(view)
        }
    }

    private fun onRegionFieldClicked(view: View) {
        // Each region title becomes a group and its countries become that group's children.
        val adapter = GroupedListAdapter(CountryRegions.regionTitles, CountryRegions.regionCountries)
        val listView = ExpandableListView(context)
        listView.setAdapter(adapter)

        val builder = AlertDialog.Builder(context)
        builder.setView(listView)
        // The dialog is created before the child listener is set, so the listener can capture it
        // and dismiss it.
        val alertDialog = builder.create()

        listView.setOnChildClickListener { parent, childView, groupPosition, childPosition, id ->
            onRegionSelected(alertDialog, parent, childView, groupPosition, childPosition, id)
        }

        alertDialog.show()
    }

    private fun onRegionSelected(dialog: AlertDialog, parent: ExpandableListView, childView: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {

        dialog.dismiss()

        val regionName = CountryRegions.regionTitles[groupPosition]
        // getValue throws if a title has no entry in the map. Group 1 with child 0 gives
        // regionTitles[1] and the first country listed under that title.
        val regionChild = CountryRegions.regionCountries.getValue(regionName)[childPosition]
        // Writes "region - country", the format submitEvents splits on "-".
        requireView().findViewById<EditText>(ResourceIds.editChoiceRegion).setText("$regionName - $regionChild")
        // Returning true marks the child click as handled.
        return true
    }

    override fun onResume() {
        super.onResume()
        trackerHelper.logEventWithBundle(Bundle().apply {
            putString("hp_value", "app/contact")
        }, "hp_screen_view")
        // Attaching here and disposing in onPause keeps the pair balanced. Each resume attaches
        // again, and the streams are rebuilt from the current views.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
