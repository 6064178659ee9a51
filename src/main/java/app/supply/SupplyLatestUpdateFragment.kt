/*
 * Shows one supply update as a page with its title, release date, audience, type and an
 * external-link icon. newInstance stores the update in the arguments bundle, and onViewCreated
 * reads it back after onCreateView has inflated the layout. The synthetic view properties only
 * resolve once that view exists. The click callback arrives through the constructor and is wired
 * only when the update has a URL.
 */
package app.supply

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.catalog.SupplyLatestUpdate
import com.hp.salescentral.R
import kotlin.text.substringBefore
import kotlinx.android.synthetic.main.supply_last_update_item.*

class SupplyLatestUpdateFragment(
    private val linkClick: (SupplyLatestUpdate) -> Unit = {}
) :
    Fragment() {

    companion object {
        fun newInstance(data: SupplyLatestUpdate, linkClick: (SupplyLatestUpdate) -> Unit): SupplyLatestUpdateFragment {
            val fragment = SupplyLatestUpdateFragment(linkClick)
            val args = Bundle()
            // The update must be Serializable to go into the bundle, under the same "data" key
            // that onViewCreated reads.
            args.putSerializable("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments the cast throws, so the fragment has to be created through
        // newInstance.
        val data = arguments?.getSerializable("data") as SupplyLatestUpdate
        latest_item_title.text = data.text
        latest_item_date.text = resources.getString(
            R.string.asset_release_date,
            data.lastUpdate
        )

        latest_item_audience.text = resources.getString(
            R.string.asset_disclosure_level,
            data.disclosureLevel
        )

        // Private updates get the internal-audience label and public ones the public label, either
        // way replacing the text set just above.
        if(data.isPrivate) {
            latest_item_audience.text = resources.getString(
                R.string.asset_disclosure_level,
                resources.getString(R.string.asset_disclosure_level_audience_internal)
            )
            // Colour only the part after the label's colon
            val nameSpan =
                SpannableString(latest_item_audience.text)
            // The span starts one past the first colon and runs to the end. For a text such as
            // "Audience: Internal", the prefix "Audience" has length 8, so characters 9 to 18 are
            // coloured.
            nameSpan.setSpan(
                ForegroundColorSpan(resources.getColor(android.R.color.holo_red_dark)),
                latest_item_audience.text.toString().substringBefore(":").length + 1,
                latest_item_audience.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            latest_item_audience.setText(
                nameSpan,
                TextView.BufferType.SPANNABLE
            )
        } else {
            latest_item_audience.text = resources.getString(
                R.string.asset_disclosure_level,
                resources.getString(R.string.asset_disclosure_level_audience_public)
            )
        }


        latest_item_type.text = data.type

        // Only updates with a non-empty URL show the external icon and respond to clicks; the rest
        // get a black title.
        if(data.url.isNotEmpty()){
            latest_item_external_img.visibility = View.VISIBLE
            latest_item_container.setOnClickListener {
                linkClick.invoke(data)
            }
        } else {
            latest_item_external_img.visibility = View.GONE
            latest_item_title.setTextColor(
              ContextCompat.getColor(view.context, R.color.black)
            )
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.supply_last_update_item, container, false)
        return view;
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
