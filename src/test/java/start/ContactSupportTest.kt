/*
 * Walks a guest from a first launch to the contact form and fills each field the way a user does,
 * through the dialogs the form opens. It then sends the form while the printed output is captured.
 * The ticket line that the server prints is parsed as JSON to check the subject and the chosen
 * region. serverOutput copies System.out for as long as the send runs, and all flattens a dialog's
 * view tree so that its ExpandableListView can be found.
 */
package start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.hp.salescentral.R
import contactsupport.CountryRegions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** Contact support from the home drawer: each field says what it is for, and the form sends a ticket with the chosen region and country. */
class ContactSupportTest : AppRunTest() {
    @Test
    fun theFormSendsATicketWithTheChosenRegionAndCountry() {
        // from the launcher, whose splash fetches the support desk's authorization
        val login = AppRun.firstStartToLogin()
        // Continue goes on as a guest, with no sign-in.
        login.findViewById<View>(R.id.btnLoginContinue).performClick()
        val home = AppRun.next()
        AppRun.tapRow(home.findViewById(R.id.nav_recycler), "Contact support")
        val contact = AppRun.next()
        AppRun.idle({ contact.findViewById<View>(R.id.layoutForm).isShown }, 5000)
        val fields = listOf(R.id.editIssueType, R.id.editEmail, R.id.editChoiceRegion, R.id.editSubject, R.id.editMessage)
                .map { contact.findViewById<EditText>(it) }
        assertEquals(listOf("Issue type", "E-mail", "Region and country", "Subject", "Message"), fields.map { it.hint.toString() })

        fields[0].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        fields[1].setText("sam@company.example")
        fields[2].performClick()
        // single throws if the dialog holds no ExpandableListView or more than one.
        val regions = all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ExpandableListView>().single()
        // Group and child indices come from CountryRegions rather than fixed numbers, so the test
        // follows the order of that data.
        val region = CountryRegions.regionTitles.indexOf("ISE (International Sales Entity)")
        regions.expandGroup(region)
        // The packed group and child position becomes a position in the flat list, which is what
        // performItemClick takes. For example, if the region is group 2 and the country is its
        // child 3, and groups 0 and 1 are collapsed, the flat position is 2 + 1 + 3 = 6.
        val flat = regions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(region,
                CountryRegions.regionCountries.getValue(CountryRegions.regionTitles[region]).indexOf("Arab-Emirates")))
        regions.performItemClick(regions.adapter.getView(flat, null, regions), flat, 0)
        fields[3].setText("A data sheet does not open")
        fields[4].setText("The Laptop 14 data sheet does not open.")
        AppRun.idle()
        // The click and the wait for "Message sent" both run inside serverOutput, so the ticket
        // line is printed while the output is being copied.
        val printed = serverOutput {
            contact.findViewById<View>(R.id.btnSendMessage).performClick()
            AppRun.idle({ find(ShadowDialog.getLatestDialog().window!!.decorView, "Message sent") != null }, 5000)
        }
        AppRun.show(contact)

        // the ticket as the support desk received it
        val ticket = JsonParser.parseString(printed.lines().first { it.startsWith("[stand-in] ticket ") }.substringAfter(": ")).asJsonObject
        assertEquals("A data sheet does not open", ticket.get("subject").asString)
        // The region value the form sends begins with a space, and the expected value keeps it.
        assertEquals(" Arab-Emirates", ticket.getAsJsonObject("custom_fields").get("cf_region").asString)
    }

    /** What the stand-in server prints while [action] runs: its output reaches this JVM's standard output. */
    private fun serverOutput(action: () -> Unit): String {
        val console = System.out
        val copy = ByteArrayOutputStream()
        // Each byte goes to the real console as well as to the copy, so output still shows while
        // it is captured. The true argument turns on autoflush.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                console.write(b)
                copy.write(b)
            }
        }, true))
        try {
            action()
        } finally {
            // finally puts the console back even when the action throws, so later output is not
            // copied.
            System.setOut(console)
        }
        // The bytes are decoded with the platform's default charset.
        return copy.toString()
    }

    /**
     * Returns the view and all its descendants depth first, hidden ones included, unlike
     * Catalogue.shown.
     */
    private fun all(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
