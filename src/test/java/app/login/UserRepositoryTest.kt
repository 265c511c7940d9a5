/*
 * Runs UserRepository against the app's encrypted AppDatabase under Robolectric, checking what
 * each repository call stores and returns. Every repository call goes through io, so it runs on
 * one background thread and the test blocks until it finishes. LiveData results are read with
 * await, which idles the main looper until a wanted value arrives. Each test sets the database key
 * in setKey before anything opens the database. Afterwards close closes and clears the AppDatabase
 * singleton, so the next test's first getInstance opens a fresh instance with its own key.
 */
package app.login

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.db.sqlcipher.SqlCipherOpenHelper
import app.user.model.User
import com.selrira.consors.datasource.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The users' storage as the app joins it: UserRepository over AppDatabase.getInstance, off the main thread. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance per test method, so each test gets its own repository and
     * worker.
     */
    private val repository = UserRepository(context)
    /**
     * A single thread runs submitted blocks one at a time in submission order, so the writes and
     * reads of one test never overlap.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Future.get blocks until the block has run and rethrows any exception from it wrapped in
     * ExecutionException.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Polls up to 500 times with 10 ms sleeps, so it waits about five seconds before failing.
     * Idling the main looper on each pass delivers the values LiveData posts from the database
     * thread.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        // seen tells "nothing emitted yet" apart from an emitted null, because until receives a
        // nullable value and might accept null.
        var seen = false
        var value: T? = null
        val observer = Observer<T> { seen = true; value = it }
        observeForever(observer)
        try {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (seen && until(value)) return value
                Thread.sleep(10)
            }
            throw AssertionError("LiveData stayed at $value")
        } finally {
            // Removing the observer in finally keeps it from staying attached to the LiveData when
            // await returns, and also when it throws.
            removeObserver(observer)
        }
    }

    /**
     * Builds a user with both activation flags set; the alias defaults to the id, so
     * activated("u1") has alias "u1".
     */
    private fun activated(id: String, alias: String = id) =
        User(id, alias, isActivated = true, isActivationPropertiesSet = true, activatedOn = "2024-05-01 10:00")

    /**
     * The passphrase is taken when the database is first opened, so the key must be set before any
     * repository call.
     */
    @Before
    fun setKey() = AppDatabase.setKey("stand-in-db-key")

    @After
    fun close() {
        AppDatabase.instance?.close()
        // Clearing the static instance makes the next getInstance build a new database instead of
        // returning the closed one.
        AppDatabase.instance = null
        worker.shutdown()
    }

    @Test
    fun storesAnActivatedUserAndReadsItBack() {
        val user = activated("u1", "Anna")
        io { repository.insertUser(user) }

        // opened through the app's own factory and helper, with the key set before the first open
        assertEquals("stand-in-db-key", String((AppDatabase.getInstance(context).openHelper as SqlCipherOpenHelper).passphrase))
        assertEquals(listOf(user), io { repository.getActivatedUsers() })
        assertEquals(user, io { repository.getUser("u1") })
        assertEquals("2024-05-01 10:00", io { repository.getActivatedOn("u1") })
        assertEquals(1, io { repository.countActivatedUsers() })
        // The LiveData may first emit an empty list before the query result, so the wait continues
        // until the list is non-empty.
        assertEquals(listOf(user), repository.observeActivatedUsers().await { !it.isNullOrEmpty() })
    }

    @Test
    fun renamesAUsersAlias() {
        io { repository.saveUser(activated("u1", "Anna")) }
        val alias = repository.observeAliasName("u1")
        // Waiting for the first alias here means the next await can only be satisfied by the
        // update that follows.
        alias.await { it == "Anna" }

        // copy keeps every other column of the stored row, so only the alias changes.
        io { repository.saveUser(repository.getUser("u1").copy(userAlias = "Bob")) }

        assertEquals("Bob", alias.await { it == "Bob" })
        assertEquals(listOf("Bob"), io { repository.getActivatedUsers().map { it.userAlias } })
    }

    @Test
    fun savesTheFingerprintFieldsAndThePushToken() {
        io { repository.saveUser(activated("u1")) }

        io { repository.saveUser(repository.getUser("u1").copy(isBiometricEnabled = true, encryptedPassword = "c2VjcmV0")) }
        io { repository.saveUser(repository.getUser("u1").copy(lastSetPushToken = "token-1")) }
        val saved = io { repository.getUser("u1") }
        assertTrue(saved.isBiometricEnabled)
        assertEquals("c2VjcmV0", saved.encryptedPassword)
        assertEquals("token-1", saved.lastSetPushToken)

        // Clears the biometric flag and the encrypted password but keeps the push token, as the
        // next assertion checks.
        io { repository.disableBiometric() }
        val disabled = io { repository.getUser("u1") }
        assertEquals(listOf(false, "", "token-1"), listOf(disabled.isBiometricEnabled, disabled.encryptedPassword, disabled.lastSetPushToken))
    }

    @Test
    fun countsAndResetsTheResyncCounter() {
        io { repository.saveUser(activated("u1")) }

        io { repository.incrementResyncCounter("u1"); repository.incrementResyncCounter("u1") }
        assertEquals(2, io { repository.getResyncCounter("u1") })
        io { repository.setResyncCounter("u1") }
        // setResyncCounter overwrites the count rather than adding to it: the earlier 2 becomes
        // 18.
        assertEquals(18, io { repository.getResyncCounter("u1") })
        io { repository.resetResyncCounter("u1") }
        assertEquals(0, io { repository.getResyncCounter("u1") })
    }

    @Test
    fun deletesOneUserThenAll() {
        io { listOf("u1", "u2", "u3").forEach { repository.saveUser(activated(it)) } }

        io { repository.deleteUser("u2") }
        assertEquals(listOf("u1", "u3"), io { repository.getActivatedUsers().map { it.userId } })
        assertFalse(io { repository.existsUser("u2") })

        io { repository.deleteAllUsers() }
        assertEquals(0, io { repository.countActivatedUsers() })
    }

    @Test
    fun migratesAVersion1DatabaseAddingTheResyncCounter() {
        // The file is created under the name the database opens, before any open, so the first
        // getInstance finds an existing version 1 schema.
        val file = context.getDatabasePath("ast_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `User` (`userId` TEXT NOT NULL, `alias_name` TEXT NOT NULL, `is_biometric_registered` INTEGER NOT NULL, `is_biometric_enabled` INTEGER NOT NULL, `failed_biometric_attempts` INTEGER NOT NULL, `encrypted_password` TEXT NOT NULL, `is_activated` INTEGER NOT NULL, `is_activation_properties_set` INTEGER NOT NULL, `last_set_push_token` TEXT NOT NULL, `activated_on` TEXT NOT NULL, PRIMARY KEY(`userId`))")
            // The three bound values fill userId, alias_name and activated_on; the other columns
            // take the literals, so the row reads back as an activated user.
            db.execSQL("INSERT INTO `User` VALUES (?, ?, 0, 0, 0, '', 1, 1, '', ?)", arrayOf("u1", "Anna", "2020-01-01"))
            // Setting the version to 1 makes the first open run the upgrade path, which must add
            // the resync counter column with 0 for existing rows.
            db.version = 1
        }

        val user = io { repository.getUser("u1") }
        assertEquals(activated("u1", "Anna").copy(activatedOn = "2020-01-01"), user)
        assertEquals(0, user.resyncCounter)
    }

    @Test
    fun rulesTheRepositoryHolds() {
        // saving an existing id replaces the row
        io { repository.saveUser(activated("u1", "Anna")); repository.saveUser(activated("u1", "Bob")) }
        assertEquals(listOf("Bob"), io { repository.getActivatedUsers().map { it.userAlias } })
        // only activated users are listed and counted
        io { repository.saveUser(User("u2")) }
        assertEquals(1, io { repository.countActivatedUsers() })
        assertTrue(io { repository.existsUser("u2") })
        // an unknown id: no user, a counter of 0, a delete that does nothing
        assertNull(io { repository.getUser("nobody") })
        assertEquals(0, io { repository.getResyncCounter("nobody") })
        io { repository.deleteUser("nobody") }
        // Both saved users survive the delete of an unknown id.
        assertEquals(2, io { listOf("u1", "u2").count { repository.existsUser(it) } })
        // disabling biometrics clears it for every user
        io { repository.saveUser(User("u3", isBiometricEnabled = true, encryptedPassword = "x")) }
        io { repository.disableBiometric() }
        assertFalse(io { repository.getUser("u3").isBiometricEnabled })
        // a null argument is refused before the database is reached
        assertEquals(NullPointerException::class.java, runCatching { repository.getUser(null) }.exceptionOrNull()?.javaClass)
    }
}
