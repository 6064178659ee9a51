/*
 * Shows asset documents as RecyclerView rows, each with a title, an optional release month, a
 * disclosure level, view and like counts and a favorite icon. setAssetDocuments replaces the whole
 * list, and onBindViewHolder hands each document and the two constructor callbacks to the holder.
 * A tap on the row or on the favorite icon reports the bound document to the matching callback, so
 * the adapter keeps no selection state of its own.
 */
package app.pellara

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.format.DateTimeFormatter as b_2
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import kotlinx.android.synthetic.main.product_description_asset_document_item.view.*
import org.threeten.bp.LocalDate as d_2

class AssetDocumentAdapter(
        private val onAssetDocumentClickListener: (AssetDocument) -> Unit,
        private val onAssetDocumentFavoriteClickListener: (AssetDocument) -> Unit
) : RecyclerView.Adapter<AssetDocumentAdapter.AssetDocumentViewHolder>() {

    private var assetDocuments: List<AssetDocument> = emptyList()

    /**
     * Redraws every row through notifyDataSetChanged with no diffing, so any change, even to one
     * item, rebinds all visible rows.
     */
    fun setAssetDocuments(value: List<AssetDocument>) {
        assetDocuments = value
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetDocumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.product_description_asset_document_item, parent, false)
        return AssetDocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssetDocumentViewHolder, position: Int) {
        holder.bind(assetDocuments[position], onAssetDocumentClickListener, onAssetDocumentFavoriteClickListener)
    }

    override fun getItemCount(): Int = assetDocuments.size

    class AssetDocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
                assetDocument: AssetDocument,
                onAssetDocumentClickListener: (AssetDocument) -> Unit,
                onAssetDocumentFavoriteClickListener: (AssetDocument) -> Unit
        ) = with(itemView) {
            // Every bind resets each view, because holders are recycled and would otherwise keep
            // values from an earlier document.
            select_asset_document_item.visibility = View.GONE
            textAssetTitle.text = assetDocument.name

            if (!assetDocument.audienceReleaseDate.isNullOrEmpty()) {
                val releaseDate = assetDocument.audienceReleaseDate
                // LocalDate.parse expects an ISO date such as "2021-03-15", which the pattern
                // below turns into "March 2021", with the month name taken from the default
                // locale; a value in any other form throws a DateTimeParseException during bind.
                val releaseDateObject = d_2.parse(releaseDate)
                val dateFormatter = b_2.ofPattern("MMMM yyyy")
                val releaseDateValue = releaseDateObject.format(dateFormatter)
                textAssetReleaseDate.text = context.getString(R.string.asset_release_date, releaseDateValue)
                textAssetReleaseDate.visibility = View.VISIBLE
            } else {
                textAssetReleaseDate.visibility = View.GONE
            }

            if (!assetDocument.disclosureLevel.isNullOrEmpty()) {
                textAssetDisclosureLevel.visibility = View.VISIBLE
                // Only whether disclosureLevel is non-empty is checked; the label shown comes from
                // isPrivate alone.
                if (assetDocument.isPrivate) {
                    textAssetDisclosureLevel.text = context
                            .getString(R.string.asset_disclosure_level,
                                    resources.getString(R.string.asset_disclosure_level_audience_internal))
                    val spannable: Spannable = SpannableString(textAssetDisclosureLevel.text)
                    // Colour the part after the label
                    spannable.setSpan(
                            ForegroundColorSpan(resources.getColor(android.R.color.holo_red_dark)),
                            textAssetDisclosureLevel.text.toString().substringBefore(":").length + 1,
                            textAssetDisclosureLevel.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textAssetDisclosureLevel.setText(spannable, TextView.BufferType.SPANNABLE)
                } else {
                    // Assigning plain text here also drops any red span left on a recycled view by
                    // a private document.
                    textAssetDisclosureLevel.text = context
                            .getString(R.string.asset_disclosure_level,
                                    resources.getString(R.string.asset_disclosure_level_audience_public))
                }
            } else {
                textAssetDisclosureLevel.visibility = View.GONE
            }
            setOnClickListener {
                onAssetDocumentClickListener(assetDocument)
            }

            textViewCount.text = assetDocument.viewCount
            textLikeCount.text = assetDocument.likeCount
            // Viewed documents use the accent colour and others cool grey; SRC_IN tints the icon's
            // shape with that colour, so the icon and its count always match.
            val viewColor = ContextCompat.getColor(context, if (assetDocument.isViewed) R.color.accent else R.color.cool_grey)
            textViewCount.setTextColor(viewColor)
            imageViewed.setColorFilter(viewColor, PorterDuff.Mode.SRC_IN)
            val likeColor = ContextCompat.getColor(context, if (assetDocument.isLiked) R.color.accent else R.color.cool_grey)
            textLikeCount.setTextColor(likeColor)
            imageLike.setColorFilter(likeColor, PorterDuff.Mode.SRC_IN)

            imageFavorite.setOnClickListener {
                onAssetDocumentFavoriteClickListener(assetDocument)
            }
            // Every row shows the favorited icon, whatever the document's own state.
            imageFavorite.setImageResource(R.drawable.ic_action_favorited)
        }
    }
}
