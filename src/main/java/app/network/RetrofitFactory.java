/*
 * Builds one OkHttpClient with uniform timeouts, an on-disk response cache and redirect following.
 * It then builds one Gson-backed Retrofit per configured endpoint, and all of them reuse that
 * client, so connections and cache are shared. The resulting map is keyed by endpoint instance.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public final OkHttpClient client;
    public final Map<ApiEndpoint, Retrofit> retrofits;

    public RetrofitFactory(ApiEndpointProvider apiConfig, Context context, Gson gson, long httpTimeoutSec,
            long cacheSize, int defaultsMask) {
        // bit 8 selects the default timeout, bit 0x10 the default 10 MiB cache size
        if ((defaultsMask & 8) != 0) {
            httpTimeoutSec = 15L;
        }
        // Example: defaultsMask 0x08 with cacheSize 2048 gives a 15 s timeout and a 2048-byte
        // cache; mask 0 keeps both arguments as passed.
        long cacheSizeBytes = (defaultsMask & 0x10) != 0 ? 10485760L : cacheSize;

        // The same timeout value applies to read, write and connect, and the cache sits in the
        // app's cache directory.
        client = new OkHttpClient.Builder()
                .readTimeout(httpTimeoutSec, TimeUnit.SECONDS)
                .writeTimeout(httpTimeoutSec, TimeUnit.SECONDS)
                .connectTimeout(httpTimeoutSec, TimeUnit.SECONDS)
                .cache(new Cache(context.getCacheDir(), cacheSizeBytes))
                .followRedirects(true)
                .followSslRedirects(true)
                .build();

        List<Pair<ApiEndpoint, Retrofit>> endpointRetrofits = new ArrayList<>();
        for (ApiEndpoint endpoint : apiConfig.getEndpoints()) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(endpoint.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            endpointRetrofits.add(new Pair<>(endpoint, retrofit));
        }
        // An empty endpoint list yields an empty map. If the same endpoint instance is listed
        // twice, the Retrofit built last is kept.
        retrofits = MapsKt.toMap(endpointRetrofits);
    }
}
