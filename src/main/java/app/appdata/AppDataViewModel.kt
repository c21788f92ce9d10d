/*
 * Loads two sets of app data from the server once, when the ViewModel is created, and publishes
 * them to observers through LiveData. The work runs in a coroutine on the IO dispatcher and
 * switches to the main thread for each LiveData write. The main data is cached in the DAO under a
 * fixed key after a successful fetch, and that cached copy is used when the request fails.
 */
package app.appdata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.UserApi
import app.data.UserDao
import app.di.AccountFileConfig
import model.AppData
import model.CacheEntry
import model.MoreAppData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class AppDataViewModel(private val userApi: UserApi, application: Application, private val userDao: UserDao) : AndroidViewModel(application){

    private var appDataLiveData: MutableLiveData<AppData> = MutableLiveData()
    private var moreAppDataLiveData: MutableLiveData<MoreAppData> = MutableLiveData()

    val appData: MutableLiveData<AppData>
        get() = appDataLiveData

    val moreAppData: MutableLiveData<MoreAppData>  get() = moreAppDataLiveData

    init {
        // Runs only once per instance, and viewModelScope cancels the fetch if the ViewModel is
        // cleared first.
        fetchAppDataFromServer()
    }

    private fun fetchAppDataFromServer() {
        viewModelScope.launch(Dispatchers.IO) {

            // Checked before either request, so the fallback depends on whether an entry existed
            // when loading began.
            val inCache = userDao.contains("MainAppData")

            // A failed or unreachable request here is not retried and leaves moreAppData without a
            // value.
            val moreAppDataResponse = try { userApi.getMoreAppData() } catch (e: IOException) { null }
            if (moreAppDataResponse != null && moreAppDataResponse.isSuccessful) {
                // LiveData.value may only be set on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    moreAppDataLiveData.value = moreAppDataResponse.body() as MoreAppData
                }
            }

            // Runs even when the previous request failed, since the two fetches are independent.
            val appDataResponse = try { userApi.getAppData(AccountFileConfig.path) } catch (e: IOException) { null }
            if (appDataResponse != null && appDataResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    appDataLiveData.value = appDataResponse.body() as AppData
                }
                // Observers get the fresh value before the cache write happens on the IO thread.
                userDao.insert(CacheEntry(key = "MainAppData", value = appDataResponse.body() as AppData))
            } else if (inCache) {
                // Server request failed or could not reach the server: fall back to the cached copy
                val cached = userDao.get("MainAppData")
                withContext(Dispatchers.Main) {
                    appDataLiveData.value = cached
                }
            }
        }
    }

}
