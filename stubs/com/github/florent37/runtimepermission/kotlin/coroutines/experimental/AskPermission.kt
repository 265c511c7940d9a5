// Stands in for florent37's runtime-permission for Kotlin (com.github.florent37:runtime-permission-kotlin,
// not served by any registry), the members the app calls: askPermission, a suspending request of
// runtime permissions over the framework's own request (the activity's result registry, contract
// RequestMultiplePermissions, on the main thread). It returns when every permission is granted
// (at once if already granted) and throws PermissionException for those the user refuses.
package com.github.florent37.runtimepermission.kotlin.coroutines.experimental

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.kotlin.PermissionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private val requests = AtomicInteger()

suspend fun FragmentActivity.askPermission(vararg permissions: String) = withContext(Dispatchers.Main) {
    suspendCoroutine<Unit> { continuation ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activityResultRegistry.register(
            "runtime-permission#" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher.unregister()
            val refused = permissions.filter { results[it] != true }
            if (refused.isEmpty()) {
                continuation.resume(Unit)
            } else {
                val (denied, foreverDenied) = refused.partition {
                    ActivityCompat.shouldShowRequestPermissionRationale(this@askPermission, it)
                }
                continuation.resumeWithException(PermissionException(this@askPermission, denied, foreverDenied))
            }
        }
        launcher.launch(arrayOf(*permissions))
    }
}
