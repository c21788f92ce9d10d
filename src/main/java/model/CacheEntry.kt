package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last app data the server sent, kept for when it cannot be reached.
 */
@Entity
data class CacheEntry(@PrimaryKey val key: String, val value: AppData)
