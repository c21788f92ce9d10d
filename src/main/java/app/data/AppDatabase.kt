/*
 * Room database with a single table, CacheEntry, reached through userDao. Converters stores an
 * AppData column as Gson JSON text and parses it back on read, so stored rows are decoded with
 * AppData's current fields.
 */
package app.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import model.AppData
import model.CacheEntry

@Database(entities = [CacheEntry::class], version = 1, exportSchema = false)
@TypeConverters(AppDatabase.Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    /**
     * AppData is kept as the same JSON the server sends.
     */
    class Converters {
        @TypeConverter
        fun fromAppData(appData: AppData): String = Gson().toJson(appData)

        @TypeConverter
        fun toAppData(json: String): AppData = Gson().fromJson(json, AppData::class.java)
    }
}
