/*
 * Inflates the send toolbar menu and keeps a reference to it. When the send action is selected, it
 * pushes a Unit event into a private subject, but only if that menu item is checked.
 * onCreateOptionsMenu has to run before any selection, because an emit is only possible once the
 * menu is stored.
 */
package com.fenbenor.presentation.scenes.base.activity.send

import android.view.Menu
import android.view.MenuItem
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import io.reactivex.subjects.PublishSubject as a_2

abstract class ASendActivity : ABaseActivity() {
    private val sendSubject = a_2.create<Unit>()

    /**
     * This stays null until onCreateOptionsMenu runs, so a selection before then emits nothing.
     */
    private var optionsMenu: Menu? = null

    // Emits a send event only while the send action is checked
    private fun emitIfSendChecked() {
        val sendItem = optionsMenu?.findItem(R.id.action_send)
        if (optionsMenu != null
            && sendItem != null
            && sendItem.isChecked) {
            sendSubject.onNext(Unit)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.send_form_toolbar, menu)
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_send -> {
                emitIfSendChecked()
            }
        }
        // The superclass result is returned for every item, including send, so selection handling
        // still continues upward.
        return super.onOptionsItemSelected(item)
    }
}
