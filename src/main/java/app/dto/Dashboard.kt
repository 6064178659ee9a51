/*
 * Holds a dashboard answer as two Gson-filled lists, news and headings, with hand-written
 * equality, hashing and printing over both.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class Dashboard {
    @SerializedName("news")
    lateinit var news: List<NewsDTO>
    @SerializedName("headings")
    lateinit var headings: List<HeadingDTO>

    /**
     * Both lists must be set; two dashboards match only when each list holds equal items in the
     * same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dashboard) return false

        if (news != other.news) return false
        if (headings != other.headings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = news.hashCode()
        result = 31 * result + headings.hashCode()
        return result
    }

    override fun toString(): String = "DashboardDTO(news=$news, headings=$headings)"
}

/**
 * The name under which the dashboard mapper takes the dashboard answer.
 */
typealias Dashboard2 = Dashboard
