package start

import com.fenbenor.presentation.App
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A test that runs the app as [AppRun] does; each test's App starts as in a new process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppRunTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()
    }

    @After
    fun finish() = AppRun.finish()
}
