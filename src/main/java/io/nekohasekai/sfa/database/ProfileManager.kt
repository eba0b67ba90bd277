/*
 * Stores profiles in one SQLite table and converts them to and from rows. Every read goes through
 * query, which orders rows by user_order and then by id. Every write goes through values, which
 * flattens the typed settings into columns and leaves id to the database. The helper is opened per
 * current Application and created on first use. create writes the generated id back into the
 * profile and can also select it in Settings.
 */
package io.nekohasekai.sfa.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.nekohasekai.sfa.Application
import java.util.Date

object ProfileManager {
    /**
     * onUpgrade does nothing, so raising the version number leaves the existing table as it is.
     */
    private class Helper : SQLiteOpenHelper(Application.application, "profiles.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "user_order INTEGER NOT NULL, type INTEGER NOT NULL, path TEXT NOT NULL, " +
                    "remote_url TEXT NOT NULL, auto_update INTEGER NOT NULL, " +
                    "auto_update_interval INTEGER NOT NULL, last_updated INTEGER NOT NULL)",
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    // One database per application instance: a test phone gets a new one for each run.
    private val helpers = java.util.WeakHashMap<Application, Helper>()
    /**
     * The lookup runs on every access. The lock makes concurrent first calls share one helper, and
     * weak keys let an application that is no longer referenced drop its entry.
     */
    private val helper: Helper
        get() = synchronized(helpers) { helpers.getOrPut(Application.application) { Helper() } }

    private fun Profile.values() = ContentValues().apply {
        put("name", name)
        put("user_order", userOrder)
        // The ordinal is stored, so reordering TypedProfile.Type changes what existing rows mean.
        // profile() maps the number back through entries, and an out-of-range number there throws.
        put("type", typed.type.ordinal)
        put("path", typed.path)
        put("remote_url", typed.remoteURL)
        put("auto_update", if (typed.autoUpdate) 1 else 0)
        put("auto_update_interval", typed.autoUpdateInterval)
        // Stored as epoch milliseconds, so the default Date(0) is stored as 0.
        put("last_updated", typed.lastUpdated.time)
    }

    /**
     * The column indexes 0 to 8 must match the projection order in query.
     */
    private fun Cursor.profile() = Profile(
        id = getLong(0),
        name = getString(1),
        userOrder = getLong(2),
        typed = TypedProfile().also {
            it.type = TypedProfile.Type.entries[getInt(3)]
            it.path = getString(4)
            it.remoteURL = getString(5)
            it.autoUpdate = getInt(6) != 0
            it.autoUpdateInterval = getInt(7)
            it.lastUpdated = Date(getLong(8))
        },
    )

    /**
     * A null selection reads all rows. Rows are pulled until moveToNext returns false, and use
     * closes the cursor afterwards.
     */
    private fun query(selection: String?, args: Array<String>?): List<Profile> =
        helper.readableDatabase.query(
            "profiles",
            arrayOf("id", "name", "user_order", "type", "path", "remote_url", "auto_update", "auto_update_interval", "last_updated"),
            selection,
            args,
            null,
            null,
            "user_order ASC, id ASC",
        ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.profile() else null }.toList() }

    fun list(): List<Profile> = query(null, null)

    /**
     * Null when no row has this id.
     */
    fun get(id: Long): Profile? = query("id = ?", arrayOf(id.toString())).firstOrNull()

    /**
     * MAX over an empty table is NULL and COALESCE turns it into 0, so the result is 1. With ids 3
     * and 7 the result is 8.
     */
    private fun next(column: String): Long =
        helper.readableDatabase.rawQuery("SELECT COALESCE(MAX($column), 0) + 1 FROM profiles", null)
            .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 1L }

    fun nextOrder(): Long = next("user_order")

    fun nextFileID(): Long = next("id")

    fun create(profile: Profile, andSelect: Boolean = false): Profile {
        // insertOrThrow throws on failure instead of returning -1. The new row id replaces
        // whatever id the profile held.
        profile.id = helper.writableDatabase.insertOrThrow("profiles", null, profile.values())
        if (andSelect) {
            Settings.selectedProfile = profile.id
        }
        return profile
    }

    fun update(profile: Profile) {
        // Matches by id. An id with no row changes nothing and raises no error.
        helper.writableDatabase.update("profiles", profile.values(), "id = ?", arrayOf(profile.id.toString()))
    }

    fun delete(profile: Profile) {
        // Only the row is removed; Settings.selectedProfile keeps whatever value it had.
        helper.writableDatabase.delete("profiles", "id = ?", arrayOf(profile.id.toString()))
    }
}
