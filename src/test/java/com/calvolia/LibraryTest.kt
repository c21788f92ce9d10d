/*
 * Checks small library pieces in the app environment that RunningApp starts for each test. These
 * are a Glide model loader that passes its model straight through as data, a Glide resource
 * wrapping a byte array, handler creation and the main-thread coroutine context, the owner-scoped
 * view model lookup that loads the app data, and a view model factory builder. Work posted to the
 * main thread is run by idling the main looper or by waitFor.
 */
package com.calvolia

import android.os.HandlerThread
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.appdata.AppDataViewModel
import app.looper.MainHandler
import app.modelloader.IdentityModelLoader
import app.viewmodel.getViewModel
import app.viewmodel.initializer.ViewModelInitializerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.signature.ObjectKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import resource.ByteArrayResource

class LibraryTest : RunningApp() {

    /**
     * Two empty view model classes that serve only as distinct keys for the factory test.
     */
    class Greeting : ViewModel()
    class Farewell : ViewModel()

    @Test
    fun identityModelLoaderHandsTheModelBackAsItsData() {
        val registry = Glide.get(app).registry
        /**
         * append adds this factory after the String loaders already registered.
         */
        registry.append(String::class.java, String::class.java, IdentityModelLoader.IdentityModelLoaderFactory.getInstance<String>())
        /**
         * single() fails unless exactly one identity loader is found for a String model.
         */
        val loader = registry.getModelLoaders("morning").filterIsInstance<IdentityModelLoader<String>>().single()
        val loadData = loader.buildLoadData("morning", 10, 10, Options())!!
        assertEquals(ObjectKey("morning"), loadData.sourceKey)
        assertEquals(DataSource.LOCAL, loadData.fetcher.dataSource)
        var data: String? = null
        /**
         * The assertion right after this call needs loadData to call back before it returns.
         */
        loadData.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<String> {
            override fun onDataReady(ready: String?) { data = ready }
            override fun onLoadFailed(e: Exception) = fail()
        })
        assertEquals("morning", data)
    }

    @Test
    fun byteArrayResourceHoldsItsBytesForGlide() {
        val bytes = byteArrayOf(1, 2, 3)
        val resource = ByteArrayResource(bytes)
        // assertSame checks that the very array passed in comes back, not a copy.
        assertSame(bytes, resource.get())
        assertEquals(3, resource.size)
        assertEquals(ByteArray::class.java, resource.resourceClass)
        try {
            // Constructing with null must throw NullPointerException. Getting past the constructor
            // fails the test.
            ByteArrayResource(null)
            fail()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun handlersAndTheMainDispatcherRunOnTheirLoopers() {
        val thread = HandlerThread("worker").apply { start() }
        assertSame(thread.looper, MainHandler.createHandler(thread.looper, false).looper)
        // The looper must be the given one whether the async flag is false or true.
        assertSame(thread.looper, MainHandler.createHandler(thread.looper, true).looper)
        thread.quit()
        var ranOnMain = false
        // The launched block only runs once the main looper is idled on the next line, and it
        // records whether it ran on that looper.
        CoroutineScope(MainHandler.mainHandler!!).launch { ranOnMain = Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ranOnMain)
    }

    @Test
    fun koinGivesAnOwnerOneViewModelThatLoadsTheAppData() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = owner.getViewModel(AppDataViewModel::class, null, null)
        // A second lookup for the same owner must return the same instance.
        assertSame(viewModel, owner.getViewModel(AppDataViewModel::class, null, null))
        // The data arrives asynchronously from the content server started by RunningApp.
        waitFor { viewModel.appData.value != null }
        assertEquals(baseUrl, viewModel.appData.value!!.baseUrl)
    }

    @Test
    fun builtFactoryCreatesOnlyTheViewModelsItWasGiven() {
        val builder = ViewModelInitializerBuilder()
        builder.addInitializer(Greeting::class) { Greeting() }
        // The factory is built before Farewell is added. The addition on the next line must not
        // reach the provider.
        val provider = ViewModelProvider(ViewModelStore(), builder.build())
        builder.addInitializer(Farewell::class) { Farewell() }
        assertTrue(provider.get(Greeting::class.java) is Greeting)
        try {
            // A class with no initializer must throw IllegalArgumentException.
            provider.get(Farewell::class.java)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
