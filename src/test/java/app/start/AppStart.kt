package app.start

import android.content.pm.PackageManager
import com.selrira.consors.ConsorsSecurePlusApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.OutputStream
import java.io.PrintStream

/**
 * README's start command, not a test (surefire runs it only when named: `mvn -q test -Dtest=AppStart`):
 * starts the app as Android does, its permissions granted as a user grants them, hands the
 * launcher intent the extra `msg` or `message` given as a system property, and prints the texts
 * of the screen then shown, one a line. The SDK stand-in's log lines are held back meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class AppStart {
    @Test
    fun start() {
        val out = System.out
        System.setOut(PrintStream(OutputStream.nullOutputStream()))
        val app = AppDriver()
        val texts = try {
            val info = app.app.packageManager.getPackageInfo(app.app.packageName, PackageManager.GET_PERMISSIONS)
            val extras = listOf("msg", "message").mapNotNull { key -> System.getProperty(key)?.let { key to it } }.toMap()
            app.grant(*info.requestedPermissions!!).start(extras).texts()
        } finally {
            app.close()
            System.setOut(out)
        }
        texts.forEach(::println)
    }
}
