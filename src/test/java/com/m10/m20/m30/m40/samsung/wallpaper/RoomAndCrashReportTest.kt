/*
 * Exercises three groups of code: an insertion adapter that shares one prepared statement, a
 * multi-instance invalidation service and its callback stub over raw binder transactions, and the
 * value semantics of crash-report and OS-data classes. The insertion test writes through the
 * adapter and reads the rows back with a cursor. The binder tests build Parcels by hand, starting
 * with the interface token, so transaction codes and argument order must match the service's
 * interface. The value classes are compared with anonymous implementations of their abstract
 * types, which shows that equality goes by getters rather than by class.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.IBinder
import android.os.Parcel
import androidx.room.MultiInstanceInvalidationService
import app.room.invalidation.EntityInsertionAdapter
import app.room.invalidation.MultiInstanceInvalidationCallback
import app.room.invalidation.RoomDatabase
import device.info.CrashReport
import device.info.LogRecord
import device.info.LogRecordBuilder
import device.info.OperatingSystemInfo
import device.info.OperatingSystemInfoBuilder
import device.info.OsData
import device.info.SessionInfo
import device.info.UserInfo
import device.info.UserInfoBuilder
import androidx.sqlite.db.framework.FrameworkSQLiteStatement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomAndCrashReportTest {

    @Test
    fun insertsReuseTheSharedStatementWhileNobodyElseHoldsIt() {
        // create(null) opens an in-memory database, so each run starts with no tables.
        val database = SQLiteDatabase.create(null)
        database.execSQL("CREATE TABLE wallpaper (name TEXT NOT NULL)")
        val bound = mutableListOf<FrameworkSQLiteStatement>()
        // bind records which statement object it was given, so the test can assert identity across
        // inserts.
        val adapter = object : EntityInsertionAdapter<String>(RoomDatabase(database)) {
            override fun createQuery() = "INSERT INTO wallpaper (name) VALUES (?)"
            override fun bind(statement: FrameworkSQLiteStatement, entity: String) {
                bound.add(statement)
                // mDelegate is the underlying framework statement; index 1 fills the query's
                // single placeholder.
                statement.mDelegate.bindString(1, entity)
            }
        }
        adapter.insert("first")
        adapter.insert("second")
        // While nobody holds the shared statement, the second insert reuses the first insert's
        // statement.
        assertSame(bound[0], bound[1])

        // Holding the shared statement forces the next insert to prepare a separate one.
        val held = adapter.acquire()
        adapter.insert("third")
        assertNotSame(held, bound[2])
        adapter.release(held)
        adapter.insert("fourth")
        // After release, the shared statement is free again and the next insert takes it.
        assertSame(held, bound[3])

        val names = database.rawQuery("SELECT name FROM wallpaper ORDER BY rowid", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        // All four rows land in insertion order, whichever statement each insert used.
        assertEquals(listOf("first", "second", "third", "fourth"), names)
    }

    /**
     * Written as the interface token at the start of every call; it must match the descriptor the
     * service's stub checks.
     */
    private val service = "androidx.room.IMultiInstanceInvalidationService"

    /**
     * Writes the token and then the caller's arguments, and transacts synchronously with flags 0.
     * It asserts that the binder handled the code, then rewinds the reply so reads start at its
     * beginning.
     */
    private fun IBinder.call(code: Int, write: Parcel.() -> Unit): Parcel {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(service)
        data.write()
        assertTrue(transact(code, data, reply, 0))
        // Without rewinding, reads would begin at the end of what the service wrote.
        reply.setDataPosition(0)
        return reply
    }

    @Test
    fun anInvalidationReachesTheOtherClientsOfTheSameDatabaseOnly() {
        // onBind returns the service's binder in-process, so transactions go straight to its stub.
        val binder = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(Intent())
        val received = mutableListOf<String>()
        fun client(name: String) = object : MultiInstanceInvalidationCallback.Stub() {
            override fun onInvalidated(tables: Array<String>) { received.add(name + tables.toList()) }
        }
        // Code 1 registers a callback under a database name. The reply holds the exception header
        // and then the client id.
        fun IBinder.register(client: MultiInstanceInvalidationCallback, database: String) =
            call(1) { writeStrongBinder(client.asBinder()); writeString(database) }.run { readException(); readInt() }
        val sender = client("sender")
        val sibling = client("sibling")
        val stranger = client("stranger")
        val senderId = binder.register(sender, "wallpapers.db")
        val siblingId = binder.register(sibling, "wallpapers.db")
        binder.register(stranger, "settings.db")

        // Code 3 broadcasts an invalidation from senderId. Only the other clients of the same
        // database receive it, so neither the sender nor the settings.db client gets it.
        binder.call(3) { writeInt(senderId); writeStringArray(arrayOf("wallpaper")) }
        assertEquals(listOf("sibling[wallpaper]"), received)

        // Code 2 unregisters the sibling. After that the next broadcast reaches nobody, so the
        // list stays unchanged.
        binder.call(2) { writeStrongBinder(sibling.asBinder()); writeInt(siblingId) }.readException()
        binder.call(3) { writeInt(senderId); writeStringArray(arrayOf("favorite")) }
        assertEquals(listOf("sibling[wallpaper]"), received)

        // An unknown transaction code makes transact return false rather than throw.
        assertFalse(binder.transact(99, Parcel.obtain(), Parcel.obtain(), 0))
    }

    @Test
    fun aCallbackReceivesInvalidationsOverItsBinder() {
        val received = mutableListOf<List<String>>()
        val callback = object : MultiInstanceInvalidationCallback.Stub() {
            override fun onInvalidated(tables: Array<String>) { received.add(tables.toList()) }
        }
        // asInterface on a local stub returns the stub itself, not a proxy.
        assertSame(callback, MultiInstanceInvalidationCallback.Stub.asInterface(callback))
        // The proxy marshals the array into a transaction on the stub, and the callback receives
        // the tables in their original order.
        MultiInstanceInvalidationCallback.Stub.Proxy(callback).onInvalidated(arrayOf("wallpaper", "favorite"))
        assertEquals(listOf(listOf("wallpaper", "favorite")), received)
        assertFalse(callback.transact(99, Parcel.obtain(), Parcel.obtain(), 0))
    }

    @Test
    fun crashReportValuesEqualAnyImplementationWithTheSameValues() {
        // LogRecord equality goes by content alone; the builder argument takes no part in it.
        val log = LogRecord("crash", LogRecordBuilder())
        assertEquals(log, object : CrashReport.Session.Event.Log() { override fun getContent() = "crash" })
        assertNotEquals(log, LogRecord("hang", LogRecordBuilder()))
        assertEquals(LogRecord("crash", LogRecordBuilder()).hashCode(), log.hashCode())
        assertEquals("Log{content=crash}", log.toString())

        // All four fields count toward equality: flipping only the jailbroken flag below breaks
        // it.
        val system = OperatingSystemInfo(3, "14", "UP1A", false, OperatingSystemInfoBuilder())
        assertEquals(system, object : CrashReport.Session.OperatingSystem() {
            override fun getPlatform() = 3
            override fun getVersion() = "14"
            override fun getBuildVersion() = "UP1A"
            override fun isJailbroken() = false
        })
        assertNotEquals(system, OperatingSystemInfo(3, "14", "UP1A", true, OperatingSystemInfoBuilder()))
        assertEquals(OperatingSystemInfo(3, "14", "UP1A", false, OperatingSystemInfoBuilder()).hashCode(), system.hashCode())
        assertEquals("OperatingSystem{platform=3, version=14, buildVersion=UP1A, jailbroken=false}", system.toString())

        val user = UserInfo("u-1", UserInfoBuilder())
        assertEquals(user, object : CrashReport.Session.User() { override fun getIdentifier() = "u-1" })
        assertNotEquals(user, UserInfo("u-2", UserInfoBuilder()))
        assertEquals("User{identifier=u-1}", user.toString())

        // OsData is built directly from its three fields, without a builder.
        val os = OsData("14", "U", true)
        assertEquals(os, object : SessionInfo.OsDetails() {
            override fun getOsRelease() = "14"
            override fun getOsCodeName() = "U"
            override fun isRooted() = true
        })
        assertNotEquals(os, OsData("14", "U", false))
        assertEquals(OsData("14", "U", true).hashCode(), os.hashCode())
        assertEquals("OsData{osRelease=14, osCodeName=U, isRooted=true}", os.toString())
    }

    @Test
    fun osDataRefusesAMissingReleaseOrCodeName() {
        // Each null required field is rejected with a NullPointerException whose message is "Null
        // " followed by the field name.
        assertEquals("Null osRelease", assertThrows(NullPointerException::class.java) { OsData(null, "U", false) }.message)
        assertEquals("Null osCodeName", assertThrows(NullPointerException::class.java) { OsData("14", null, false) }.message)
    }
}
