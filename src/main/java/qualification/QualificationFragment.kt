/*
 * Gathers four qualification choices (user type, role category, role and segment) plus an opt-in
 * checkbox and turns them into a QualificationForm for the presenter. Clicks on the select buttons
 * leave as UserType values, and the presenter answers with an Intent passed to
 * openQualificationSelector. The chosen string resource id comes back in onActivityResult and is
 * stored as the tag of the matching label. Those label tags are the shared state: the submit
 * button's enabled state and the form's string values are both read from them.
 */
package qualification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.catalog.QualificationForm
import app.model.UserType
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.qualification.selector.QualificationSelectorActivity
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable as p_2
import kotlinx.android.synthetic.main.qualification_fragment.*

class QualificationFragment : BaseFragment(), QualificationView {

    companion object {
        fun newInstance(): QualificationFragment {
            return QualificationFragment()
        }

    }

    // Injected in onCreate; it must be set before onViewCreated calls attach, or the lateinit
    // access throws.
    lateinit var presenter: QualificationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the fragment is destroyed, not when the view is, so the presenter
        // outlives view re-creation.
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCloseButton()
        // Called after the view is inflated and the close button is bound, so the synthetic button
        // references used by the stream methods below exist.
        presenter.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.qualification_fragment, container, false)

    override fun openQualificationSelector(intent: Intent) {
        // The same literal 1 is checked in onActivityResult; results with any other code are
        // ignored.
        val requestCode = 1
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        val resultSet = resultCode == Activity.RESULT_OK
        // Cancelled results or a missing intent leave every label untouched.
        if(requestCode == 1 && resultSet && intent != null) {
            val type = QualificationSelectorActivity.getQualificationTypeExtra(intent)
            val tag = QualificationSelectorActivity.getSelectedValue(intent)
            // An unmapped type throws, so the selector must return one of these six types.
            when (type) {
                UserType.USER_TYPE  -> applySelection(textSelectUserType, tag)
                UserType.ROLE_CATEGORY -> applySelection(textSelectRoleCategory, tag)
                UserType.ROLE_MARKETING,
                UserType.ROLE_ADMINISTRATION,
                UserType.ROLE_SALES -> applySelection(textSelectRole, tag)
                UserType.SEGMENT  -> applySelection(textSelectSegment, tag)
                else              -> throw RuntimeException("Unknown type $type")
            }
            // reset the role label when the role category changes
            if (type == UserType.ROLE_CATEGORY) {
                // Clearing the role tag makes isOptionSelected false for the role, so the submit
                // button turns off until a role from the new category is picked.
                with(textSelectRole) {
                    text = getString(R.string.select_role_label)
                    this.tag  = null
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            updateSubmitButton() // enable the button if a selection was made for *every* qualification
        }
    }

    //region QualificationView

    override fun render(viewModel: QualificationViewModel) {
        AppLogger.log { "Render: $viewModel" }
        // The progress indicator shows only for LOADING; any other loading state hides it.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        content.setVisibleState(viewModel.contentState == ContentState.CONTENT)
        showSnackbar(viewModel.snackMessage)
    }

    // The role stream stays silent until a category has been chosen, because of the tag filter.
    override fun selectedQualification(): p_2<UserType> {
        val userTypeSelected      = btnSelectUserType.clicks().map { UserType.USER_TYPE }
        val roleCategorySelected  = btnSelectRoleCategory.clicks().map { UserType.ROLE_CATEGORY }
        val segmentSelected       = btnSelectSegmentLabel.clicks().map { UserType.SEGMENT }
        val roleLabelEnabled      = btnSelectRoleLabel.clicks().filter { textSelectRoleCategory.tag != null }

        val roleSelected = roleLabelEnabled.map {
            // The category tag holds an Int resource id, so toString gives its decimal digits, and
            // these are compared with the digits of each option id. For example, a tag equal to
            // the sales option id yields ROLE_SALES.
            val tag = textSelectRoleCategory.tag.toString()
            when(tag) {
                R.string.select_role_category_option_administration.toString() -> UserType.ROLE_ADMINISTRATION
                R.string.select_role_category_option_marketing.toString()      -> UserType.ROLE_MARKETING
                R.string.select_role_category_option_sales.toString()          -> UserType.ROLE_SALES
                else -> throw RuntimeException("Unknown role category $tag")
            }
        }

        // All four button streams are merged into one, so the presenter sees a single sequence of
        // requested qualification types.
        return p_2.merge(userTypeSelected, roleCategorySelected, roleSelected, segmentSelected)
    }

    override fun selectorClicks(): p_2<Unit> = p_2.just(Unit)

    // Raw click events are passed through unchanged for the presenter to handle.
    override fun privacyClicks() = btnPrivacyStatement.clicks()

    override fun twitterClicks() = btnFollowTwitter.clicks()

    override fun formSubmits(): p_2<QualificationForm> {
        // The form is built at click time, so it reflects the tags and checkbox as they are when
        // the button is pressed.
        return btnSubmitForm.clicks().map { buildQualificationForm() }
    }

    //endregion

    // region private helpers

    private fun bindCloseButton() {
        close_button.setOnClickListener {
            // When the fragment is detached, activity is null and the click does nothing.
            activity?.finish()
        }
    }


    private fun applySelection(labelInput: TextView, resid:Int) {
        labelInput.text = getString(resid)
        // The tag stores the resource id, not the display text; isOptionSelected, tagToValue and
        // the role mapping all depend on this.
        labelInput.tag = resid
        labelInput.setTextColor(ContextCompat.getColor(labelInput.context, R.color.cerulean))
    }

    private fun updateSubmitButton() {
        // The button is enabled only when all four labels hold a tag.
        val selected = isOptionSelected(textSelectUserType)                   &&
                isOptionSelected(textSelectRoleCategory)                      &&
                isOptionSelected(textSelectRole)                              &&
                isOptionSelected(textSelectSegment)
        btnSubmitForm.isEnabled             = selected
        // Background and text colour follow the enabled state: accent with white text when
        // enabled, grey with cool-grey text when not.
        btnSubmitForm.background            = ContextCompat.getDrawable(requireContext(), if (selected) R.drawable.button_accent else R.drawable.button_grey)
        btnSubmitForm.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.cool_grey))
    }

    private fun buildQualificationForm(): QualificationForm {
        val roleCategory = tagToValue(textSelectRoleCategory)
        val jobRole      = tagToValue(textSelectRole)
        val userTypeInt  = tagToValue(textSelectUserType)
        val segment      = tagToValue(textSelectSegment)
        // The opt-in value is the only field not taken from a label tag.
        val optIn        = optin.isChecked
        return QualificationForm(
                hpRoleCategory = roleCategory,
                hpRole         = jobRole,
                hpUserType     = userTypeInt,
                hpSegment      = segment,
                hpOptIn        = optIn)
    }

    // Turns a label's stored resource id into the string value sent in the form. A null or
    // unlisted tag throws; submit is enabled only once all four tags are set.
    private fun tagToValue(labelInput: TextView): String = when (labelInput.tag) {
        R.string.select_user_type_option_partner                    -> "partner"
        R.string.select_user_type_option_public                     -> "public"
        R.string.select_user_type_option_hp_employee                -> "hp_employee"
        R.string.select_role_category_option_sales                  -> "sales"
        R.string.select_role_category_option_marketing              -> "marketing_operations"
        R.string.select_role_category_option_administration         -> "administration"
        R.string.select_role_sales_option_call_center               -> "call_center"
        R.string.select_role_sales_option_sales_support             -> "sales_support"
        R.string.select_role_sales_option_inside_retail             -> "inside_retail"
        R.string.select_role_sales_option_outside_smb               -> "outside_smb"
        R.string.select_role_sales_option_outside_enterprise        -> "outside_enterprise"
        R.string.select_role_sales_option_account_manager           -> "account_manager"
        R.string.select_role_sales_option_sales_manager             -> "sales_manager"
        R.string.select_role_sales_option_specialist                -> "specialist"
        R.string.select_role_marketing_option_marketing             -> "marketing"
        R.string.select_role_marketing_option_business_operations   -> "business_operations"
        R.string.select_role_marketing_option_it                    -> "it"
        R.string.select_role_marketing_option_executive             -> "executive_cxo"
        R.string.select_role_marketing_option_service_support       -> "services_support"
        R.string.select_role_marketing_option_learning_development -> "learning_and_development"
        R.string.select_role_administration_option_contracts        -> "contracts"
        R.string.select_role_administration_option_mdf              -> "mdf"
        R.string.select_role_administration_option_finance          -> "finance"
        R.string.select_role_administration_option_purchasing       -> "purchasing"
        R.string.select_segment_option_consumer                     -> "consumer"
        R.string.select_segment_option_smb                          -> "smb"
        R.string.select_segment_option_enterprise                   -> "enterprise"
        R.string.select_segment_option_all                          -> "all"
        else -> throw RuntimeException("Unknown tag value ${labelInput.tag}")
    }

    private fun isOptionSelected(labelInput: TextView): Boolean {
        // Only whether a tag is present matters here; its value is not checked.
        val tagResId = labelInput.tag
        return tagResId != null
    }

    //endregion
}
