/*
 * A function object that returns a dashboard's headings, which fetchItemsFor passes to Single.map.
 */
package app.repository3

import app.catalog.Dashboard
import app.catalog.Heading

object HeadingsSelector : Function1<Dashboard, List<Heading>> {

    override fun invoke(dashboard: Dashboard): List<Heading> =
        dashboard.headings

}
