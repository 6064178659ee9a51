package start

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.scan.ScanActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.hp.salescentral.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The search's scan button, once the camera is allowed: the camera's picture of a known code opens its product; an unknown one is said so. */
class ScanTest : AppRunTest() {
    private val picture by lazy { File(RuntimeEnvironment.getApplication().filesDir, "scan.png") }

    @After
    fun forgetThePicture() {
        System.clearProperty("fotoapparat.image")
    }

    @Test
    fun aKnownCodeOpensItsProductAndAnUnknownOneIsSaidSo() {
        System.setProperty("fotoapparat.image", picture.name)
        photograph("4X0000000")
        val home = AppRun.homeAsGuest()
        Catalogue.tapMenu(home, R.id.action_search)
        val search = AppRun.next()
        search.findViewById<View>(R.id.btnScan).performClick()
        // the camera is asked for; Allow brings the grant back to the search, which opens the scan
        val request = shadowOf(search).lastRequestedPermission
        // the system's permission screen, which this test answers
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        search.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scan = AppRun.next()
        assertEquals(ScanActivity::class.java, scan.javaClass)

        assertEquals("4X0000000", capture(scan))
        // the snack bar that says so stays for a few seconds
        AppRun.idle({ find(scan.window.decorView, "No product 4X0000000") != null }, 5000)
        assertTrue(AppRun.show(scan).contains("No product 4X0000000"))

        photograph("DT100-16")
        assertEquals("DT100-16", capture(scan))
        val product = AppRun.next()
        assertEquals(ProductActivity::class.java, product.javaClass)
        assertTrue("Tower 400" in AppRun.show(product))
    }

    /** A 4:3 camera picture of [code] as a barcode. */
    private fun photograph(code: String) {
        val bars = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 800, 600)
        val bitmap = Bitmap.createBitmap(bars.width, bars.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until bars.width) for (y in 0 until bars.height) bitmap.setPixel(x, y, if (bars[x, y]) Color.BLACK else Color.WHITE)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Takes a picture and picks the first code the result list offers; returns that code. */
    private fun capture(scan: android.app.Activity): String {
        val shown = ShadowDialog.getLatestDialog()
        scan.findViewById<View>(R.id.captureButton).performClick()
        AppRun.idle({ ShadowDialog.getLatestDialog().let { it != null && it != shown } }, 5000)
        val codes = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val code = codes.adapter.getItem(0).toString()
        codes.performItemClick(codes.adapter.getView(0, null, codes), 0, 0)
        return code
    }
}
