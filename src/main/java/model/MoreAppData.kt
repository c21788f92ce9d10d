/*
 * Gson shape of the more-apps file; isInstalled defaults to false.
 */
package model

data class MoreAppData(val moreApps: List<MoreApp>)

data class MoreApp(val name: String, val packageName: String, val icon: String, var isInstalled: Boolean = false)
