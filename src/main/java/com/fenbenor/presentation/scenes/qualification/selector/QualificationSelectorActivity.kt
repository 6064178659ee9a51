/*
 * Lets the user pick one option of a given qualification type and returns it to the caller as an
 * activity result. The type arrives as a serializable extra from createIntent and chooses both the
 * title and the option list, and populateOptions turns each option string into a radio button in
 * the options group. Checking a button stores its id in selectedValue. Confirm returns the type
 * and that value with RESULT_OK only once something is checked, and close returns RESULT_CANCELED.
 * Callers read the result back with getSelectedValue and getQualificationTypeExtra.
 */
package com.fenbenor.presentation.scenes.qualification.selector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ResourceIds
import app.model.EnumQualificationType
import app.text.densityScale
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity

class QualificationSelectorActivity : ABaseActivity() {

    /**
     * Read once from the extra set by createIntent and reused for the title, the option list and
     * the result intent.
     */
    private val qualificationType by lazy {
        intent?.getSerializableExtra(EXTRA_TYPE) as EnumQualificationType
    }

    /**
     * Holds the checked radio button id, which is a string resource id; null until the user checks
     * an option, and onConfirmClicked ignores taps while it is null.
     */
    private var selectedValue: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qualification_selector_activity)
        findViewById<ImageView>(ResourceIds.closeButton).setOnClickListener { onCancelClicked(it) }

        // ROLE_SALES, ROLE_MARKETING and ROLE_ADMINISTRATION share one title; any other type
        // throws, and these are the same six cases populateOptions handles.
        findViewById<TextView>(ResourceIds.titleText).text = when (qualificationType) {
            EnumQualificationType.USER_TYPE -> getString(R.string.select_user_type_title)
            EnumQualificationType.ROLE_CATEGORY -> getString(R.string.select_role_category_title)
            EnumQualificationType.ROLE_SALES,
            EnumQualificationType.ROLE_MARKETING,
            EnumQualificationType.ROLE_ADMINISTRATION -> getString(R.string.select_role_title)
            EnumQualificationType.SEGMENT -> getString(R.string.select_segment_title)
            else -> throw RuntimeException("Unknown type $qualificationType")
        }

        populateOptions()

        findViewById<RadioGroup>(ResourceIds.optionsGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
            onOptionChecked(
                radioGroup,
                checkedId
            )
        }

        findViewById<ImageView>(ResourceIds.confirmButton).setOnClickListener { onConfirmClicked(it) }
    }

    private fun cancelSelection() {
        // An empty intent with RESULT_CANCELED tells the caller that nothing was chosen.
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    private fun submitSelection() {
        val result = Intent()

        // The type goes back with the value, so the caller can read it with
        // getQualificationTypeExtra.
        result.putExtra(EXTRA_TYPE, qualificationType)
        result.putExtra(EXTRA_SELECT_VALUE, selectedValue)
        setResult(RESULT_OK, result)

        finish()
    }

    private fun populateOptions() {
        val resIds = mutableListOf<Int>()
        // The order of additions is the order the buttons appear; for example, SEGMENT yields four
        // buttons, the last being the all option.
        when (qualificationType) {
            EnumQualificationType.ROLE_CATEGORY -> {
                resIds.add(R.string.select_role_category_option_sales)
                resIds.add(R.string.select_role_category_option_marketing)
                resIds.add(R.string.select_role_category_option_administration)

            }
            EnumQualificationType.ROLE_ADMINISTRATION -> {
                resIds.add(R.string.select_role_administration_option_contracts)
                resIds.add(R.string.select_role_administration_option_mdf)
                resIds.add(R.string.select_role_administration_option_finance)
                resIds.add(R.string.select_role_administration_option_purchasing)
            }
            EnumQualificationType.ROLE_MARKETING -> {
                resIds.add(R.string.select_role_marketing_option_marketing)
                resIds.add(R.string.select_role_marketing_option_business_operations)
                resIds.add(R.string.select_role_marketing_option_it)
                resIds.add(R.string.select_role_marketing_option_executive)
                resIds.add(R.string.select_role_marketing_option_service_support)
                resIds.add(R.string.select_role_marketing_option_learning_development)
            }
            EnumQualificationType.ROLE_SALES -> {
                resIds.add(R.string.select_role_sales_option_call_center)
                resIds.add(R.string.select_role_sales_option_sales_support)
                resIds.add(R.string.select_role_sales_option_inside_retail)
                resIds.add(R.string.select_role_sales_option_outside_smb)
                resIds.add(R.string.select_role_sales_option_outside_enterprise)
                resIds.add(R.string.select_role_sales_option_account_manager)
                resIds.add(R.string.select_role_sales_option_sales_manager)
                resIds.add(R.string.select_role_sales_option_specialist)
            }
            EnumQualificationType.SEGMENT -> {
                resIds.add(R.string.select_segment_option_consumer)
                resIds.add(R.string.select_segment_option_smb)
                resIds.add(R.string.select_segment_option_enterprise)
                resIds.add(R.string.select_segment_option_all)
            }
            EnumQualificationType.USER_TYPE -> {
                resIds.add(R.string.select_user_type_option_partner)
                resIds.add(R.string.select_user_type_option_public)
                resIds.add(R.string.select_user_type_option_hp_employee)
            }
            else -> throw RuntimeException("Unknown type $qualificationType")
        }

        // Each option's string resource id doubles as the radio button id
        resIds.forEach {
            val id = it
            val value = RadioButton(this)
            value.id = id
            value.text = getString(id)
            // The text size is given in dp rather than sp, so it does not follow the system font
            // scale.
            value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            value.setTextColor(ContextCompat.getColor(value.context, R.color.gunmetal))
            // The scaled value from densityScale is truncated by toInt and used on all four sides.
            val padding = densityScale(value, 10f).toInt()
            value.setPaddingRelative(padding, padding, padding, padding)
            // The group is looked up on each iteration; every button goes into the same options
            // group, so the RadioGroup keeps at most one checked.
            findViewById<RadioGroup>(ResourceIds.optionsGroup).addView(value)
        }
    }

    private fun onCancelClicked(view: View) {
        cancelSelection()
    }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        // Replaces the previous pick; with the buttons built in populateOptions, checkedId is the
        // option's string resource id.
        selectedValue = checkedId
    }

    private fun onConfirmClicked(view: View) {
        // Taps before any option is checked do nothing, so the result never carries a null value.
        if (selectedValue != null) {
            submitSelection()
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_SELECT_VALUE = "extra_select_value"

        /**
         * The type is stored as a serializable extra and read back lazily as qualificationType.
         */
        fun createIntent(context: Context, enum: EnumQualificationType): Intent {
            return Intent(context, QualificationSelectorActivity::class.java).apply {
                putExtra(EXTRA_TYPE, enum)
            }
        }

        /**
         * Returns the chosen option's string resource id, or 0 if the extra is absent.
         */
        fun getSelectedValue(data: Intent): Int = data.getIntExtra(EXTRA_SELECT_VALUE, 0)

        /**
         * Casts the type that submitSelection put back into the result.
         */
        fun getQualificationTypeExtra(data: Intent): EnumQualificationType =
            data.getSerializableExtra(EXTRA_TYPE) as EnumQualificationType
    }
}
