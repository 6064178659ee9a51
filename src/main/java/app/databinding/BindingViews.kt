package app.databinding

import android.view.View

/**
 * The view with [id] under this root; a layout without it is a programming error, reported with the
 * id's name.
 */
internal fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
