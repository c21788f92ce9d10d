/*
 * Fixed text lists for the screens: the home rows' labels and several lists of greeting lines, of
 * which TextFragment shows getMainCategories. Each call builds a new ArrayList, so a caller may
 * change its copy without affecting others.
 */
package app.di

object CategoryLists {
    /**
     * The home screen's rows, in the order CategoryAdapter opens them.
     */
    fun getGreetingCategories() = arrayListOf("GIF", "Images", "Videos", "Wallpapers")

    /**
     * Greeting lines that TextFragment hands to ShareListAdapter.
     */
    fun getMainCategories() = arrayListOf(
        "Good morning! May your day be as bright as your smile.",
        "Rise and shine, a new day is waiting for you.",
        "Good morning, have a wonderful day ahead!"
    )

    fun getSecondTabItems() = arrayListOf(
        "Good night, sleep well and sweet dreams.",
        "Rest well tonight, tomorrow is a new start."
    )

    fun getFourthTabItems() = arrayListOf(
        "Happy birthday! Wishing you a year full of joy.",
        "Many happy returns of the day!"
    )

    fun getFifthTabItems() = arrayListOf(
        "Thank you for being such a good friend.",
        "Thanks a lot, you made my day!"
    )
}
