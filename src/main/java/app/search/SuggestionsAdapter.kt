/*
 * Shows search suggestions in a RecyclerView and funnels taps into one PublishSubject that the
 * adapter owns and exposes through getSuggestionClicks. setSuggestions replaces the whole list and
 * rebinds all rows. Each row shows the suggestion's terms with an icon chosen by its kind, history
 * or product.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import app.text.setDrawableTint
import com.hp.salescentral.R
import io.reactivex.Observer as u_2
import io.reactivex.subjects.PublishSubject as a_2

class SuggestionsAdapter : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    private var suggestions: List<SearchViewModel.Suggestion> = emptyList()
    /**
     * Created once per adapter, so subscribers keep receiving clicks across list replacements; as
     * a PublishSubject, it delivers only clicks made after subscription.
     */
    private val suggestionClicks: a_2<SearchViewModel.Suggestion> = a_2.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_suggestion_items, parent, false)
        return SuggestionViewHolder(view)
    }

    fun getSuggestionClicks() = suggestionClicks

    fun setSuggestions(value: List<SearchViewModel.Suggestion>) {
        suggestions = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position], suggestionClicks)
    }

    override fun getItemCount(): Int = suggestions.size

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(suggestion: SearchViewModel.Suggestion, intentSuggestionClick: u_2<SearchViewModel.Suggestion>) {

            // Both branches fill the same text view and differ only in the drawable resource
            // passed to setDrawableTint: a history icon or a search icon.
            when (suggestion) {
                is SearchViewModel.Suggestion.HistorySuggestion -> {
                    with(itemView) {
                        findViewById<TextView>(ResourceIds.text).text = suggestion.terms
                        findViewById<TextView>(ResourceIds.text).setDrawableTint(R.drawable.ic_historic, android.R.color.transparent)
                    }
                }
                is SearchViewModel.Suggestion.ProductSuggestion -> {
                    with(itemView) {
                        findViewById<TextView>(ResourceIds.text).text = suggestion.terms
                        findViewById<TextView>(ResourceIds.text).setDrawableTint(R.drawable.ic_action_search, android.R.color.transparent)
                    }
                }
            }

            // The listener is replaced on every bind, so a recycled row reports the suggestion it
            // currently shows.
            itemView.setOnClickListener { intentSuggestionClick.onNext(suggestion) }
        }
    }

}
