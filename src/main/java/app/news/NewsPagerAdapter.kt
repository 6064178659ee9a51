package app.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.catalog.News
import com.google.gson.Gson

/**
 * One page per news item. Each page gets its news as JSON in its arguments, so a page the pager
 * recreates still has it.
 */
class NewsPagerAdapter(
    fm: FragmentManager,
    private val gson: Gson
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var news = listOf<News>()

    /**
     * Replaces the whole list, then notifies so the page count follows the new size.
     */
    fun setNews(news: List<News>) {
        this.news = news
        notifyDataSetChanged()
    }

    override fun getCount() = news.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment = NewsFragment.newInstance(gson.toJson(news[position]))
}
