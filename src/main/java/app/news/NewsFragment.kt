package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.catalog.News
import app.text.getStringArgument
import app.text.openUrl
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import com.google.gson.Gson
import com.hp.salescentral.R

/**
 * One page of the dashboard news pager: the news image with its title and description. A tap
 * opens the news the way a heading opens: an external url outside the app, any other in the
 * in-app detail screen.
 */
class NewsFragment : Fragment() {

    /**
     * Read on first access; newInstance puts the JSON in the arguments.
     */
    private val news: News by lazy {
        Gson().fromJson(getStringArgument(ARGS_NEWS), News::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.news_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<LoadingImageFrameLayout>(R.id.imageNews)
        image.load(news.imageUrl)
        image.setScaleType(ImageView.ScaleType.CENTER_CROP)
        view.findViewById<TextView>(R.id.textNewsTitle).text = news.title
        view.findViewById<TextView>(R.id.textNewsDescription).text = news.description
        view.setOnClickListener { openNews(news) }
    }

    private fun openNews(news: News) {
        val context = requireContext()
        if (news.isExternal) {
            context.openUrl(news.url)
        } else {
            context.startActivitySafely(TorvoToActivity.newIntent(context, news.url, news.title))
        }
    }

    companion object {
        private const val ARGS_NEWS = "args_news"

        /**
         * [newsJson] is a [News] written by Gson.
         */
        fun newInstance(newsJson: String) = NewsFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_NEWS, newsJson)
            }
        }
    }
}
