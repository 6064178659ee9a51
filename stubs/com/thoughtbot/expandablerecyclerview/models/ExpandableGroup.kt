// Stand-in for thoughtbot's expandable-recycler-view, which no registry here serves: a group
// header with the child items shown under it while it is expanded.
package com.thoughtbot.expandablerecyclerview.models

import android.os.Parcelable

open class ExpandableGroup<T : Parcelable>(val title: String, val items: List<T>) {

    override fun toString(): String = "ExpandableGroup(title=$title, items=$items)"
}
