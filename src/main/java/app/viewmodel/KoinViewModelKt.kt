package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Resolves a ViewModel of the given class for this owner, passing the optional qualifier and the
 * lazily built parameters through unchanged.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: t9.a_2?,
    parameters: (() -> s9.a_2)?
): T {
    return j9.a_2.a(asKoinComponent(), this, clazz, qualifier, parameters)
}

/**
 * Throws ClassCastException when the owner does not also implement ComponentCallbacks.
 */
private fun ViewModelStoreOwner.asKoinComponent(): l9.a_2 {
    return e9.a_2.a(this as ComponentCallbacks)
}
