/*
 * Lets any ViewModelStoreOwner get a ViewModel from Koin by class, optional qualifier and lazily
 * supplied parameters, scoped to that owner's store.
 */
package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
): T {
    return asKoinComponent().getViewModel(this, clazz, qualifier, parameters)
}

private fun ViewModelStoreOwner.asKoinComponent(): Koin {
    // The owner must also implement ComponentCallbacks, as Activity and Fragment do; any other
    // owner makes this cast throw ClassCastException.
    return (this as ComponentCallbacks).getKoin()
}
