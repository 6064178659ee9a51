/*
 * Lists yields in a RecyclerView and colors each literal, case-insensitive occurrence of the
 * current search text in every model name and SKU. The fragment passes new results and the query
 * together through submitSearch, and each bind reads the stored search. A tap reports the yield
 * and then the list size to the two callbacks.
 */
package app.yields

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.YieldItemBinding
import com.hp.salescentral.R
import com.fenbenor.domain.model.Yield
import java.util.Locale

class YieldAdapter(
    private val onClickListenerItemCount: (Int) -> Unit,
    private val onClickListener: (Yield) -> Unit) : RecyclerView.Adapter<YieldViewHolder>() {
    /**
     * Assigning a list makes every visible row rebind.
     */
    var yields: List<Yield> = listOf()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    private var search: String = ""

    fun submitSearch(newYields: List<Yield>, newSearch: String) {
        // The search is stored before the list is assigned, because that assignment triggers the
        // rebind that reads it.
        this.search = newSearch
        yields = newYields
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YieldViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = YieldItemBinding.inflate(inflater, parent, false)
        val viewHolder = YieldViewHolder(binding)
        viewHolder.itemView.setOnClickListener{onItemClicked(viewHolder, it)}
        return viewHolder
    }

    private fun onItemClicked(viewHolder: YieldViewHolder, view: View?) {
        // adapterPosition is -1 when the holder is no longer tied to an item, so getOrNull returns
        // null and the tap is ignored.
        val yield = yields.getOrNull(viewHolder.adapterPosition) ?: return
        onClickListener(yield)
        onClickListenerItemCount(itemCount)
    }

    override fun onBindViewHolder(holder: YieldViewHolder, position: Int) {
        holder.bind(yields[position], search)
    }

    override fun getItemCount(): Int = yields.size
}

class YieldViewHolder(private val binding: YieldItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(yieldValue: Yield, search: String) {
        binding.modelName = highlightMatches(yieldValue.modelName, search)
        binding.sku = highlightMatches(yieldValue.sku, search)
    }

    private fun highlightMatches(text: String, searchText: String): SpannableString {
        val locale = Locale.ROOT
        val lowerCaseText = text.lowercase(locale)

        val textSpannable = SpannableString(text)
        // Both strings are lowercased with Locale.ROOT, so matching ignores case while span
        // positions still point into the original text.
        val indices = findMatchIndices(lowerCaseText, searchText.lowercase(locale))

        indices.forEach { index ->

            textSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.black)), index, index+searchText.length, 0)
        }
        return textSpannable
    }

    // The search text is matched literally, not as a pattern
    private fun findMatchIndices(text: String, other: String): List<Int> {
        // Matches do not overlap. In "hp laserjet hp", a search for "hp" gives starts 0 and 12,
        // which the caller colors as ranges 0 to 2 and 12 to 14. In "aaa", "aa" gives only 0.
        return Regex.escape(other).toRegex().findAll(text).map(MatchResult::range).map { it.first }.toList()
    }
}
