/*
 * Places children left to right and starts a new line when the next child, margins included, would
 * pass the available width. onMeasure sums row widths and heights to size the group. onLayout
 * rebuilds the per-line lists of views, heights and start offsets, then places each line using the
 * group gravity for horizontal alignment and vertical offset, and each child's gravity2 within its
 * line. setTags fills the layout with one inflated tag view per suggested action. Children always
 * end up with FlowLayout.LayoutParams, which the casts in both passes depend on.
 */
package com.fenbenor.presentation.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.chat2.ChatBotMessage.SuggestedAction

import com.hp.salescentral.R

import java.util.ArrayList

/**
 * Layout that positions its children in a horizontal with elements wrapping a new line
 * when there is no more space (also known as flow layout).
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class FlowLayout : ViewGroup {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * @return The [Gravity] value that is applied to children on each line
     */
	/**
	 * Sets the [Gravity] that will be applied for each individual line.

	 * @param gravity The [Gravity] value
	 */
	var gravity = Gravity.TOP or Gravity.START
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		set(gravity) {
			var gravity = gravity
			// Compared before defaults are filled in, so only a value equal to the stored, already
			// completed gravity skips requestLayout.
			if (field != gravity) {

				// Missing parts default to START and TOP; for example, setting CENTER_VERTICAL
				// alone stores CENTER_VERTICAL or START.
				if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0)
					gravity = gravity or Gravity.START
				if (gravity and Gravity.VERTICAL_GRAVITY_MASK == 0)
					gravity = gravity or Gravity.TOP
				field = gravity

				requestLayout()
			}
		}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Content width; a row wraps when its margin-inclusive width would exceed this.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        var width = 0
        // Starts with the vertical padding and grows by each completed row's tallest
        // margin-inclusive child.
        var height = paddingTop + paddingBottom

        var rowWidth = 0
        var rowHeight = 0

        val childCount = childCount
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            val lastChild = i == childCount - 1

            // A GONE child takes no space, but if it is the last child, the pending row still has
            // to be closed here.
            if (child.visibility == View.GONE) {
                if (lastChild) {
                    width = Math.max(width, rowWidth)
                    height += rowHeight
                }
            } else {
                val oldRowWidth = rowWidth
                // The size measured here is replaced by the explicit child.measure below, which
                // offers the full content width rather than what is left in the row.
                measureChildWithMargins(child, widthMeasureSpec, rowWidth, heightMeasureSpec, height)

                val lp = child.layoutParams as LayoutParams

                var childWidth = lp.width
                val childWidthMode: Int
                // MATCH_PARENT gets exactly the content width minus margins, WRAP_CONTENT (any
                // other negative) may use up to the content width, and a fixed width is used
                // exactly.
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childWidth = widthSize - (lp.leftMargin + lp.rightMargin)
                    childWidthMode = MeasureSpec.EXACTLY
                } else if (lp.width < 0) {
                    childWidthMode = MeasureSpec.AT_MOST
                    childWidth = widthSize
                } else {
                    childWidthMode = MeasureSpec.EXACTLY
                }

                var childHeight = lp.height
                val childHeightMode: Int
                // A fixed height is exact; otherwise the child may use up to the offered height,
                // or is unbounded when this layout's own height is UNSPECIFIED.
                if (lp.height >= 0) {
                    childHeightMode = MeasureSpec.EXACTLY
                } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
                    childHeightMode = MeasureSpec.UNSPECIFIED
                    childHeight = 0
                } else {
                    childHeightMode = MeasureSpec.AT_MOST
                    childHeight = sizeHeight
                }

                child.measure(MeasureSpec.makeMeasureSpec(childWidth, childWidthMode),
                        MeasureSpec.makeMeasureSpec(childHeight, childHeightMode))

                val tempChildWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                val tempChildHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

                rowWidth = oldRowWidth + tempChildWidth

                // On overflow, the previous row is closed and this child starts the next one. For
                // example, with widthSize 300, a row at 250 and a child of 80, 330 > 300, so width
                // becomes max(width, 250), height gains the old row height and the new row is 80
                // wide.
                val wrappedAllChildren = rowWidth > widthSize
                if (wrappedAllChildren) {
                    width = Math.max(width, oldRowWidth)
                    height += rowHeight

                    rowWidth = tempChildWidth
                    rowHeight = tempChildHeight
                } else {
                    rowHeight = Math.max(rowHeight, tempChildHeight)
                }

                // The last child closes its row here because no later child will.
                if (lastChild) {
                    width = Math.max(width, rowWidth)
                    height += rowHeight
                }
            }
        }

        // Padding is added once after the loop, since rows track content width only.
        width += paddingLeft + paddingRight

        // An EXACTLY spec overrides the computed size; otherwise the computed width and height are
        // reported as they are.
        width = if (modeWidth == MeasureSpec.EXACTLY)
            widthSize
        else
            width

        height = if (modeHeight == MeasureSpec.EXACTLY)
            sizeHeight
        else
            height

        this.setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The three line lists are refilled on every pass and stay index-aligned: entry i of each
        // describes line i.
        mLineHeights.clear()
        mLineMargins.clear()
        mlines.clear()


        val width = width - paddingLeft - paddingRight
        val height = height
        var verticalOffset = 0
        var contentHeight = paddingTop

        var lineMargin: Int

        val alignmentMultiplier = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.START -> 0.0f
            Gravity.END, Gravity.RIGHT -> 1.0f
            Gravity.CENTER_HORIZONTAL -> 0.5f
            else -> 0.0f
        }

        var lineViews = ArrayList<View>()
        var lineWidth = 0
        var lineHeight = 0

        val numChildren = childCount
        for (i in 0..numChildren - 1) {
            val child = getChildAt(i)

            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LayoutParams
                val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                val childHeight = child.measuredHeight + lp.bottomMargin + lp.topMargin

                // wrap, layout child to next line
                if (lineWidth + childWidth > width) {
                    // Close the current line before this child begins a new one. A child wider
                    // than the content width on an empty line closes an empty line of height 0 and
                    // then sits alone on the next.
                    mLineHeights.add(lineHeight)
                    mlines.add(lineViews)
                    mLineMargins.add(((width - lineWidth) * alignmentMultiplier).toInt() + paddingLeft)

                    contentHeight += lineHeight

                    lineViews = ArrayList<View>()
                    lineHeight = 0
                    lineWidth = 0
                }

                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
                lineViews.add(child)
            }
        }

        // The final line is closed after the loop; with no visible children this is a single empty
        // line of height 0.
        mLineHeights.add(lineHeight)
        mlines.add(lineViews)
        mLineMargins.add(((width - lineWidth) * alignmentMultiplier).toInt() + paddingLeft)

        contentHeight += lineHeight

        // Vertical group gravity shifts every line by one shared offset: all of the leftover
        // height for BOTTOM, half of it for CENTER_VERTICAL. The offset is negative when the
        // content is taller than the view.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> {}
            Gravity.BOTTOM -> verticalOffset += height - contentHeight
            Gravity.CENTER_VERTICAL -> verticalOffset += (height - contentHeight) / 2
        }

        val numLineViews = mlines.size
        var top = paddingTop
        for (i in 0..numLineViews - 1) {
            lineHeight = mLineHeights[i]
            lineViews = mlines[i]

            lineMargin = mLineMargins[i]
            val lineViewSize = lineViews.size

            for (j in 0..lineViewSize - 1) {

                val child = lineViews[j]

                if (child.visibility != View.GONE) {
                    val lp = child.layoutParams as LayoutParams

                    // MATCH_PARENT-height children are measured again now that the line height is
                    // known, so they fill the line minus their vertical margins.
                    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        var childWidthSpec: Int
                        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                            childWidthSpec = MeasureSpec.makeMeasureSpec(
                                    width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY)
                        } else if (lp.width >= 0) {
                            childWidthSpec = MeasureSpec.makeMeasureSpec(
                                    lp.width, MeasureSpec.EXACTLY)
                        } else {
                            childWidthSpec = MeasureSpec.makeMeasureSpec(
                                    lineWidth, MeasureSpec.AT_MOST)
                        }
                        val childHeightSpec = MeasureSpec.makeMeasureSpec(
                                lineHeight - lp.topMargin - lp.bottomMargin,
                                MeasureSpec.EXACTLY)
                        child.measure(childWidthSpec, childHeightSpec)
                    }

                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    var childLeft = lineMargin + lp.leftMargin
                    var childTop: Int

                    // A gravity2 without vertical bits puts the child at the line top. Otherwise
                    // the value is matched whole: CENTER_VERTICAL or CENTER centres the child in
                    // the line, BOTTOM aligns its bottom margin edge with the line bottom, and
                    // combined flags fall back to the top. For example, a line of 60 with a child
                    // of 40 and no margins, centred, gives top + 10.
                    childTop = if (!Gravity.isVertical(lp.gravity2)) {
                        top + lp.topMargin + verticalOffset
                    } else {
                        when (lp.gravity2) {
                            Gravity.CENTER_VERTICAL, Gravity.CENTER -> top + (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2 + lp.topMargin + verticalOffset
                            Gravity.BOTTOM -> top + (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) + lp.topMargin + verticalOffset
                            else -> top + lp.topMargin + verticalOffset
                        }
                    }

                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)

                    // Advance the x cursor past this child and its horizontal margins.
                    lineMargin += childWidth + lp.leftMargin + lp.rightMargin
                }
            }

            // Lines stack with no gap; the next one starts below this line's tallest child.
            top += lineHeight
        }
    }

    /**
     * Children from XML, from other params or from defaults all get FlowLayout.LayoutParams;
     * checkLayoutParams rejects any other type, so addView converts it through
     * generateLayoutParams.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return LayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return super.checkLayoutParams(p) && p is LayoutParams
    }

    /**
     * Scratch state for onLayout only, filled in its first loop and read back in the placement
     * loop.
     */
    private val mlines = ArrayList<ArrayList<View>>()
    private val mLineHeights = ArrayList<Int>()
    private val mLineMargins = ArrayList<Int>()

    /**
     * Replaces all children with one inflated tag view per action, in list order. Each view shows
     * the action's title and, on click, passes that action to the listener if one is set.
     */
    fun setTags(tags : List<SuggestedAction>, onTagClickListener: ((SuggestedAction) -> Unit)?){
        removeAllViews()

        for(tag in tags){
            // Inflated with attachToRoot false, so nothing is attached until addView below.
            val flowLayout = LayoutInflater.from(context).inflate(R.layout.tag_layout, findViewById<FlowLayout>(R.id.flowLayout), false)

            (flowLayout.findViewById<View>(R.id.tagTextView) as TextView).text = tag.title

            flowLayout.setOnClickListener {
                onTagClickListener?.invoke(tag)
            }

            addView(flowLayout)
        }
    }

    /**
     * Margin layout params plus gravity2, the child's vertical alignment within its line; gravity2
     * starts at -1 and can only be set inside this class.
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {

        var gravity2 = -1
            /**
             * @return The [Gravity] value of this view
             */
            get() = field
            private set

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
