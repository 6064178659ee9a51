// Stand-in for thoughtbot's expandable-recycler-view, which no registry here serves: the base of
// the view holders that show a group's child items.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
