/*
 * Koin modules that wire data access: one OkHttp client and one Retrofit instance, the UserApi
 * built from them, a Room database with its DAO, and the AppDataViewModel built from those.
 */
package di

import androidx.room.Room
import app.appdata.AppDataViewModel
import app.data.AppDatabase
import app.data.UserApi
import com.gifgoodmorningstickers.R
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getSupportModule(): Module = module {
    // The two get() calls are resolved by type from the other modules, so those modules must be
    // loaded as well.
    viewModel { AppDataViewModel(get(), androidApplication(), get()) }
}

/**
 * The content server's address is the baseUrl string resource.
 */
fun getNetworkModule(): Module = module {
    single { OkHttpClient.Builder().build() }
    single {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.baseUrl))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

fun getApiModule(): Module = module {
    single { get<Retrofit>().create(UserApi::class.java) }
}

fun getDatabaseModule(): Module = module {
    // Both are singles, so every injection shares one database file and one DAO.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app_data.db").build() }
    single { get<AppDatabase>().userDao() }
}
