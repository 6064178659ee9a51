/*
 * Feeds an ExpandableListView from region titles and a title-to-children map, looking up every
 * child list through the group's title. Group and child rows both use the platform's single-text
 * expandable item layout.
 */
package contactsupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

class GroupedListAdapter(
    private val titleList: List<String>,
    private val dataList: HashMap<String, List<String>>
) : BaseExpandableListAdapter() {

    override fun getChild(groupIndex: Int, childIndex: Int): Any {
        // The !! throws if a title has no map entry, and childIndex must be within that title's
        // list.
        return dataList.get(titleList.get(groupIndex))!!.get(childIndex)
    }

    override fun getChildId(groupIndex: Int, childIndex: Int): Long {
        return childIndex.toLong()
    }

    override fun isChildSelectable(groupIndex: Int, childIndex: Int): Boolean {
        return true
    }

    override fun getChildrenCount(groupIndex: Int): Int {
        return dataList.get(titleList.get(groupIndex))!!.size
    }

    /**
     * Ids are only positions, so they are reported as unstable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroup(groupIndex: Int): Any {
        return titleList.get(groupIndex)
    }

    override fun getGroupId(groupIndex: Int): Long {
        return groupIndex.toLong()
    }

    override fun getGroupView(
        groupIndex: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView is ignored and a new row is inflated on every call; the local name shadows
        // the parameter.
        val convertView = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        val txt = convertView.findViewById<TextView>(android.R.id.text1)
        txt.text = titleList.get(groupIndex)
        return convertView
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }

    override fun getChildView(
        groupIndex: Int,
        childIndex: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val convertView = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        val txt = convertView.findViewById<TextView>(android.R.id.text1)
        // The child text is found the same way as in getChild: title first, then the index into
        // that title's list.
        txt.text = dataList.get(titleList.get(groupIndex))!!.get(childIndex)
        return convertView
    }
}
