/*
 * Startup hook that must run before PlayerManager.player is first read, since building the player
 * needs this context.
 */
package util

import android.content.Context
import app.player.PlayerManager

object AppInitializer {
    fun init(context: Context) {
        PlayerManager.init(context)
    }
}
