/*
 * Shows a row of ink color swatches for one supply, one item per color code string. Each code is
 * mapped through the InkColor enum to a tint on the swatch background; "CMY" instead shows three
 * swatches tinted cyan, magenta and yellow, and any other code hides the swatch.
 */
package app.supplies

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R

class InkColorAdapter(private val colors: List<String>) : RecyclerView.Adapter<InkColorAdapter.ColorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.yield_ink_color_item, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(colors[position])
    }

    override fun getItemCount(): Int = colors.size

    @Suppress("MagicNumber", "EmptyFunctionBlock", "ReturnCount")
    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(color: String) {
            // Holders are recycled, so the main swatch is shown and the M and Y swatches hidden on
            // every bind; otherwise a holder last used for "CMY" would keep showing three
            // swatches.
            itemView.findViewById<View>(R.id.yield_ink_color).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.yield_ink_color_m).visibility = View.GONE
            itemView.findViewById<View>(R.id.yield_ink_color_y).visibility = View.GONE
            // Every listed code is an InkColor name, so valueOf resolves it; any other code, such
            // as "X", reaches the else branch and hides the main swatch.
            when (color) {
                "K", "B", "C", "G", "GN", "M", "O", "V", "R", "Y" -> itemView.findViewById<View>(R.id.yield_ink_color).background.setTint(InkColor.valueOf(color).rgb)
                "CMY" -> {
                    itemView.findViewById<View>(R.id.yield_ink_color).background.setTint(InkColor.C.rgb)
                    itemView.findViewById<View>(R.id.yield_ink_color_m).apply {
                        visibility = View.VISIBLE
                        background.setTint(InkColor.M.rgb)
                    }
                    itemView.findViewById<View>(R.id.yield_ink_color_y).apply {
                        visibility = View.VISIBLE
                        background.setTint(InkColor.Y.rgb)
                    }
                }

                else -> itemView.findViewById<View>(R.id.yield_ink_color).visibility = View.GONE
            }
        }
    }

    /**
     * O and V use explicit RGB components; the others use android.graphics.Color constants.
     */
    private enum class InkColor(val rgb: Int) {
        K(Color.BLACK),
        B(Color.BLUE),
        C(Color.CYAN),
        G(Color.GRAY),
        GN(Color.GREEN),
        M(Color.MAGENTA),
        O(Color.rgb(255, 165, 0)),
        V(Color.rgb(238, 130, 238)),
        R(Color.RED),
        Y(Color.YELLOW)
    }
}
