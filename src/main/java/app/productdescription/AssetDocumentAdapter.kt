/*
 * Shows the documents of one asset as a list, choosing a video, image or document row layout from
 * the asset for every row. setDocuments supplies the rows and triggers a full redraw.
 * onCreateViewHolder inflates the layout for the view type, and onBindViewHolder hands each item
 * and its click callback to the matching holder. Document rows also read the favorites list given
 * at construction to pick the favorite icon. The adapter only reports clicks through the
 * constructor callbacks and never changes its own data, so a like or favorite shows up only once
 * new data or a new adapter arrives.
 */
package app.productdescription

import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import org.threeten.bp.format.DateTimeFormatter as b_2
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import org.threeten.bp.LocalDate as d_2

/**
 * asset decides the row type for the whole list. assetFav is fixed for the adapter's lifetime, so
 * a favorite toggled through the callback keeps its old icon until an adapter is built with an
 * updated list.
 */
class AssetDocumentAdapter(
    private val asset: Asset,
    private val showFavorites: Boolean,
    private val assetFav: List<AssetDocument>,
    private val onAssetDocumentClickListener: (AssetDocument) -> Unit,
    private val onAssetVideoClickListener: (AssetDocument) -> Unit,
    private val onAssetImageClickListener: (AssetDocument) -> Unit,
    private val onAssetDocumentLikeButtonClickListener: (AssetDocument) -> Unit,
    private val onAssetDocumentFavoriteClickListener: (AssetDocument) -> Unit
) : RecyclerView.Adapter<AssetDocumentAdapter.AssetViewHolder>() {
    /**
     * Starts empty, so getItemCount is zero and nothing is bound until setDocuments is called.
     */
    private var documents: List<AssetDocument> = emptyList()

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        // The holder type was fixed by getItemViewType, so each branch gets only the callback that
        // fits its row, and the when covers all three subclasses of the sealed holder.
        when (holder) {
            is AssetViewHolder.VideoViewHolder -> holder.bind(documents[position], onAssetVideoClickListener)
            is AssetViewHolder.ImageViewHolder -> holder.bind(documents[position], onAssetImageClickListener)
            is AssetViewHolder.DocumentViewHolder -> {
                val document = documents[position]
                // The document counts as a favorite when its id is in the favorites list
                val favorite = assetFav.find { it.id == documents[position].id }
                // find returns the first match or null, and bind only checks null against non-null
                // for the icon, so the favorite's own fields are not used.
                holder.bind(document, showFavorites, favorite, onAssetDocumentClickListener, onAssetDocumentLikeButtonClickListener, onAssetDocumentFavoriteClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // getItemViewType only returns the three constants, so the else branch is reached only if
        // a type is added there without a layout here.
        return when (viewType) {
            TYPE_DOCUMENT -> AssetViewHolder.DocumentViewHolder(
                layoutInflater.inflate(
                    R.layout.product_description_asset_document_item,
                    parent,
                    false
                )
            )
            TYPE_VIDEO -> AssetViewHolder.VideoViewHolder(
                layoutInflater.inflate(
                    R.layout.product_description_asset_document_video_item,
                    parent,
                    false
                )
            )
            TYPE_IMAGE -> AssetViewHolder.ImageViewHolder(
                layoutInflater.inflate(
                    R.layout.product_description_asset_document_image_item,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("No type that matches viewType: $viewType")
        }
    }

    /**
     * Replaces the whole list and redraws every row. No diffing is done, so each call rebinds
     * everything.
     */
    fun setDocuments(value: List<AssetDocument>) {
        documents = value
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored and every row gets the same type from the asset. Video is
        // checked first, so an asset with both isVideo and isImage true gives TYPE_VIDEO rows.
        return if (asset.isVideo) {
            TYPE_VIDEO
        } else if (asset.isImage) {
            TYPE_IMAGE
        } else {
            TYPE_DOCUMENT
        }
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    sealed class AssetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class VideoViewHolder(view: View) : AssetViewHolder(view) {
            fun bind(assetDocument: AssetDocument, onAssetVideoClickListener: (AssetDocument) -> Unit) {
                itemView.findViewById<TextView>(ResourceIds.textAssetVideoTitle).text = assetDocument.name
                itemView.setOnClickListener { onAssetVideoClickListener(assetDocument) }
            }
        }

        class ImageViewHolder(view: View) : AssetViewHolder(view) {
            fun bind(assetDocument: AssetDocument, onAssetImageClickListener: (AssetDocument) -> Unit) {
                // An empty url falls back to the document id as the image source, and a non-empty
                // url is used as is. The image is always requested at a fixed 600 by 400 size.
                val imageUrl = if (assetDocument.url.isEmpty()) assetDocument.id else assetDocument.url
                itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.imageAssetImage).load(imageUrl, size = Point(600, 400))
                itemView.findViewById<TextView>(ResourceIds.textAssetImageTitle).text = assetDocument.name
                itemView.setOnClickListener { onAssetImageClickListener(assetDocument) }
            }
        }

        class DocumentViewHolder(view: View) : AssetViewHolder(view) {
            fun bind(
                assetDocument: AssetDocument,
                showFavorites: Boolean,
                favorite: AssetDocument?,
                onAssetDocumentClickListener: (AssetDocument) -> Unit,
                onAssetDocumentLikeButtonClickListener: (AssetDocument) -> Unit,
                onAssetDocumentFavoriteClickListener: (AssetDocument) -> Unit
            ) {
                // Each optional view below is set to VISIBLE or GONE on every bind because
                // RecyclerView reuses holders, and a row would otherwise keep the state of the
                // document it showed before.
                with(itemView) {
                    findViewById<TextView>(ResourceIds.textAssetTitle).text = assetDocument.name

                    // A null or empty release date hides the field. Otherwise the date is parsed
                    // with d_2 and put into the string resource, with the month written out in
                    // full and a four-digit year.
                    assetDocument.audienceReleaseDate?.takeIf { it.isNotEmpty() }?.let {
                        val date = d_2.parse(it)
                        val dtf = b_2.ofPattern("MMMM yyyy")
                        findViewById<TextView>(ResourceIds.textAssetReleaseDate).apply {
                            text = context.getString(R.string.asset_release_date, date.format(dtf))
                            visibility = View.VISIBLE
                        }
                    } ?: run { findViewById<TextView>(ResourceIds.textAssetReleaseDate).visibility = View.GONE }

                    // Only the presence of disclosureLevel is checked, and its value is not shown.
                    // isPrivate alone picks the internal or public label. The block returns the
                    // string, so the run branch runs only for null or empty.
                    assetDocument.disclosureLevel?.takeIf { it.isNotEmpty() }?.apply {
                        findViewById<TextView>(ResourceIds.textAssetDisclosureLevel).apply {
                            visibility = View.VISIBLE
                            if (assetDocument.isPrivate) {
                                text = context.getString(R.string.asset_disclosure_level, resources.getString(R.string.asset_disclosure_level_audience_internal))
                                // Colors the part after the colon red
                                with(SpannableString(text)) {
                                    // The span starts one past the first colon. For a text such as
                                    // "Level: X", the colon is at index 5, so the span covers
                                    // index 6 to the end, which is the space and "X".
                                    setSpan(
                                        ForegroundColorSpan(
                                            resources.getColor(android.R.color.holo_red_dark)
                                        ),
                                        text.toString().substringBefore(":").length.inc(),
                                        text.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // setText with the SPANNABLE buffer type replaces the plain
                                    // text set above so that the color span is displayed.
                                    setText(this, TextView.BufferType.SPANNABLE)
                                }
                            } else {
                                text = context.getString(R.string.asset_disclosure_level, resources.getString(R.string.asset_disclosure_level_audience_public))
                            }
                        }
                    } ?: run { findViewById<TextView>(ResourceIds.textAssetDisclosureLevel).visibility = View.GONE }

                    setOnClickListener { onAssetDocumentClickListener(assetDocument) }

                    // Both counts are shown as the document gives them, with no formatting.
                    findViewById<TextView>(ResourceIds.textViewCount).text = assetDocument.viewCount
                    findViewById<TextView>(ResourceIds.textLikeCount).text = assetDocument.likeCount

                    // Viewed and liked states only switch icons. The like button reports the
                    // click, and the icon changes only when the document is rebound with new data.
                    findViewById<ImageView>(ResourceIds.imageViewed).setImageResource(if (assetDocument.isViewed) R.drawable.eye else R.drawable.eye_off)
                    findViewById<ImageView>(ResourceIds.imageLike).setImageResource(if (assetDocument.isLiked) R.drawable.ic_heart else R.drawable.ic_heart_off)
                    findViewById<LinearLayout>(ResourceIds.buttonLike).setOnClickListener { onAssetDocumentLikeButtonClickListener(assetDocument) }

                    // When showFavorites is false only the container is hidden. The icon's
                    // listener and image are still set below.
                    findViewById<LinearLayout>(ResourceIds.containerFavorite).visibility = if (!showFavorites) View.GONE else View.VISIBLE
                    findViewById<ImageView>(ResourceIds.imageFavorite).apply {
                        setOnClickListener { onAssetDocumentFavoriteClickListener(assetDocument) }
                        setImageResource(if (favorite != null) R.drawable.ic_action_favorited else R.drawable.ic_action_favorite)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Row view types. Only their distinctness matters, and getItemViewType and
         * onCreateViewHolder must use the same set.
         */
        private const val TYPE_VIDEO = 1
        private const val TYPE_IMAGE = 2
        private const val TYPE_DOCUMENT = 3
    }
}
