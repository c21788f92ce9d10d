/*
 * Collects pairs of a ViewModel class and a creation lambda that receives CreationExtras, then
 * wraps them all in one InitializerViewModelFactory.
 */
package app.viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

@Suppress("unused")
class ViewModelInitializerBuilder {

    /**
     * Kept in insertion order, and adding the same class twice keeps both entries; build copies
     * the list into a new array, so entries added after build do not reach a factory that was
     * already returned.
     */
    private val initializers = ArrayList<ViewModelInitializer<*>>()

    /**
     * Adds a initializer to the [ViewModelProvider.Factory]
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        this.initializers += ViewModelInitializer(clazz.java, initializer)
    }

    /**
     * Builds a [ViewModelProvider.Factory] based on the added initializers
     */
    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(
        initializers = *initializers.toTypedArray()
    )
}
