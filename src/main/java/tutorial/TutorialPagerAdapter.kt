/*
 * Builds each tutorial page view on demand from its TutorialPage resources and wires its buttons.
 * On the NOTIFICATION page the buttons send true or false into the fragment's push subject; on
 * every other page both buttons call the next callback. Each page view is its own key object,
 * added to the pager in instantiateItem and removed in destroyItem.
 */
package tutorial

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.text.openUrl
import com.hp.salescentral.R
import io.reactivex.subjects.PublishSubject as a_2

class TutorialPagerAdapter(private val context: Context,
                           private val data: List<TutorialPage>,
                           private val next: () -> Unit,
                           private val intentSetEnablePush: a_2<Boolean>) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without attaching, so it can be added explicitly below and returned as this
        // position's key.
        val layout = layoutInflater.inflate(R.layout.tuto_pager_layout, collection, false) as ViewGroup

        val currentPage = data[position]

        val textTutoLink: TextView = layout.findViewById(R.id.textTutoLink)

        layout.findViewById<ImageView>(R.id.imageTuto).setImageDrawable(ContextCompat.getDrawable(context, currentPage.iconResId))
        layout.findViewById<TextView>(R.id.textTutoTitle).text = context.getString(currentPage.titleResId)
        layout.findViewById<TextView>(R.id.textTutoDescription).text = context.getString(currentPage.descriptionResId)
        val btnTuto: TextView = layout.findViewById(R.id.btnTuto)
        btnTuto.text = context.getString(currentPage.buttonResId)
        val btnTutoSkip: TextView = layout.findViewById(R.id.btnTutoSkip)
        btnTutoSkip.visibility = if (currentPage.skipVisible) View.VISIBLE else View.GONE

        val linkTextResId = currentPage.linkTextResId
        // When no link text is set, the link view keeps its inflated state.
        if (linkTextResId != null) {
            textTutoLink.run {
                visibility = View.VISIBLE
                text = textTutoLink.context.getString(linkTextResId)
                // Keeps the existing paint flags and adds underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    currentPage.linkUrlResId?.let {
                        textTutoLink.context.openUrl(textTutoLink.context.getString(it))
                    }
                }
            }
        }

        // The push choice result, not this click, advances the NOTIFICATION page; the fragment
        // does that once the presenter reports success.
        btnTuto.setOnClickListener {
            if (currentPage == TutorialPage.NOTIFICATION)
                intentSetEnablePush.onNext(true)
            else
                next()
        }
        // Skip shows only on NOTIFICATION, so the next branch here runs only if another page sets
        // skipVisible.
        btnTutoSkip.setOnClickListener {
            if (currentPage == TutorialPage.NOTIFICATION)
                intentSetEnablePush.onNext(false)
            else
                next()
        }
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = data.size

    /**
     * Matches because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getPageTitle(position: Int): CharSequence = context.getString(data[position].titleResId)
}
