// Stand-in for thoughtbot's expandable-check-recycler-view, which no registry here serves: a group
// whose children can each be checked, any number at a time.
package com.thoughtbot.expandablecheckrecyclerview.models

import android.os.Parcelable
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Every child starts unchecked; the checked state lives in the group, so it outlasts the rows
 * that show it.
 */
open class MultiCheckExpandableGroup(title: String, items: List<Parcelable>) :
    ExpandableGroup<Parcelable>(title, items) {

    private val checkedChildren = BooleanArray(items.size)

    internal fun isChildChecked(childIndex: Int): Boolean = checkedChildren[childIndex]

    internal fun onChildClicked(childIndex: Int, checked: Boolean) {
        checkedChildren[childIndex] = checked
    }
}
