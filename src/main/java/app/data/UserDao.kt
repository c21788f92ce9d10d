/*
 * Reads and writes cached AppData rows by key; the value column is turned back into AppData by
 * AppDatabase's JSON converter.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.AppData
import model.CacheEntry

@Dao
interface UserDao {
    @Query("SELECT EXISTS(SELECT 1 FROM CacheEntry WHERE `key` = :key)")
    fun contains(key: String): Boolean

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT value FROM CacheEntry WHERE `key` = :key")
    fun get(key: String): AppData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: CacheEntry)
}
