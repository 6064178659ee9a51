/*
 * Shows one row per Printer, with its name and sku, in the fragment's RecyclerView. The fragment
 * replaces the whole list through setPrinters, and the RecyclerView then asks for the count and
 * binds each visible position.
 */
package pelsavik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import com.hp.salescentral.R
import com.fenbenor.domain.model.yield.Printer

class PrinterListAdapter : RecyclerView.Adapter<PrinterListAdapter.PrinterViewHolder>() {

    /**
     * The list starts empty, so getItemCount returns 0 until the first setPrinters call.
     */
    private var printers : List<Printer> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder {
        val item = LayoutInflater.from(parent.context)
                .inflate(R.layout.yield_compatible_printer_item, parent, false)
        return PrinterViewHolder(item)
    }

    fun setPrinters(value : List<Printer>){
        printers = value
        // The whole list is swapped without a diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        holder.bindPrinter(printers[position])
    }

    override fun getItemCount(): Int {
        return printers.size
    }


    class PrinterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both TextViews are looked up again on every bind, because the holder does not cache
         * them.
         */
        fun bindPrinter(printer : Printer){
            itemView.findViewById<TextView>(ResourceIds.printerName).text = printer.name
            itemView.findViewById<TextView>(ResourceIds.printerSku).text = printer.sku
        }
    }

}
