package data

/**
 * GamesFragment labels tab i with entry i.
 */
object TabList {
    /**
     * One title per page; TabFragment fills pages 0 to 4.
     */
    fun getTabs() = listOf("Morning", "Night", "Categories", "Birthday", "Thanks")
}
