/*
 * View contract that renders HeadingsViewModel and exposes header URL, link and title as
 * Observable streams.
 */
package app.headings

import io.reactivex.Observable
import app.ui.common.ViewRenderer

interface HeadingsContract : ViewRenderer<HeadingsViewModel> {

    fun headerUrl(): Observable<String>

    fun headerLink(): Observable<String>

    fun headerTitle(): Observable<String>
}
