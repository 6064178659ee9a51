/*
 * Read-only edit text that works as a picker. setItems clears any selection and installs a click
 * listener, and a click opens an AlertDialog listing the item names. Choosing a row stores the
 * position and item, shows the item name as text, then calls the optional callback with the same
 * pair.
 */
package com.fenbenor.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.hp.salescentral.R

/**
 * Defines an editText where selection of the a value is done by clicking the edit text gaining an alert dialog.
 * Please call setItems before using this editText.
 *
 */
class ClickToSelectEditText : AppCompatEditText {

	/**
	 * Both selection fields are null until select runs, and again after reset.
	 */
	var selectedItemPosition: Int? = null
	var selectedItem: Item? = null

	data class Item(val name: String, val value: String?)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

	fun reset() {
		selectedItemPosition = null
		selectedItem = null

		setText("")
	}

	fun select(position: Int, selectedItem: Item) {
		selectedItemPosition = position
		this.selectedItem = selectedItem

		setText(selectedItem.name)
	}

	fun setItems(items: List<Item>, title: String, onSelected: ((Int, Item) -> Unit)? = null) {
		reset()

		// Set onclick listener
		val text = this
		setOnClickListener {
			showDialog(title, items, text, onSelected, it)
		}
	}

	/**
	 * Reapplied on every draw, so any focusable or clickable setting from XML or code is
	 * overridden and taps always reach the click listener.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		isFocusable = false
		isClickable = true
	}

	private fun showDialog(title: String, items: List<Item>,
	                       editText: ClickToSelectEditText, onSelected: ((Int, Item) -> Unit)?,
	                       view: View) {
		val builder = AlertDialog.Builder(view.context)
		with(builder) {
			// Set title and choices
			setTitle(title)
			setItems(items.map { it.name }.toTypedArray()) { _, position -> onItemChosen(editText, items, onSelected, position) }
			// Close dialog
			setPositiveButton(R.string.close, null)
		}

		builder.create().show()
	}

	private fun onItemChosen(editText: ClickToSelectEditText, items: List<Item>,
	                         onSelected: ((Int, Item) -> Unit)?, position: Int) {
		// The dialog position indexes the same list that supplied the names, so items[position] is
		// the row the user saw.
		editText.select(position, items[position])
		onSelected?.invoke(position, items[position])
	}
}
