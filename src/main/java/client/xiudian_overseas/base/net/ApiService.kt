/*
 * Declares Retrofit endpoints, and every method returns an Observable of the raw ResponseBody, so
 * callers parse the payload themselves.
 */
package client.xiudian_overseas.base.net

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Takes no arguments because every query parameter is fixed in the annotation's URL.
     */
    @POST("deviceFault/maintenance/lockOrUnlockDevice?code=4&deviceClass=123456&deviceSnId=123456&type=5")
    fun login(): Observable<ResponseBody>


    /**
     * A leading slash makes Retrofit resolve this path from the base URL's host root, dropping any
     * path part of the base URL.
     */
    @GET("/maps/api/place/nearbysearch/json")
    fun listRepos(@Query("location") location: String,
                  @Query("radius") radius: Int,
                  @Query("types") types: String,
                  @Query("name") name: String,
                  @Query("language") language: String,
                  @Query("key") key: String
    ): Observable<ResponseBody>


    @GET("/maps/api/place/textsearch/json")
    fun textsearch(@Query("query") restaurant: String,
                  @Query("key") key: String
    ): Observable<ResponseBody>

}
