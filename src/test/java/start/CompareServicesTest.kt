package start

import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.compare.CompareActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The care-pack compare, as a product's Services tab opens it for two ticked care packs, shows their specs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompareServicesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()
    }

    @After
    fun finish() = AppRun.finish()

    @Test
    fun twoCarePacksShowTheirSpecsSideBySide() {
        AppRun.homeAsGuest()
        val intent = CompareActivity.newIntent(RuntimeEnvironment.getApplication(), "CP300", "4001", "DAAS01", "4001")
        val compare = AppRun.launch(CompareActivity::class.java, intent)
        AppRun.idle(millis = 2000)
        val texts = AppRun.show(compare)
        assertTrue(texts.toString(), texts.containsAll(listOf("Care Pack 3 years next business day", "Device as a Service",
            "Duration", "3 years", "36 months", "Response time", "Next business day", "Place of service", "Customer site")))
    }
}
