/*
 * Retrofit calls to the content server: getAppData takes a path resolved against the base URL, and
 * getMoreAppData reads a fixed file.
 */
package app.data

import model.AppData
import model.MoreAppData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface UserApi {
    @GET
    suspend fun getAppData(@Url path: String): Response<AppData>

    @GET("more_apps.json")
    suspend fun getMoreAppData(): Response<MoreAppData>
}
