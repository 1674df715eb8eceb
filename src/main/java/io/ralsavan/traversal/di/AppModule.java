/*
 * Builds the three Retrofit service interfaces the app calls over HTTP, each from its own newly
 * built OkHttpClient and Retrofit instance. Every client uses 90-second read, connect and write
 * timeouts and the same LiveDataCallAdapterFactory. They differ in base URL, JSON handling and
 * interceptors. The AppModule_Provide*Factory classes reach these methods through get(), so each
 * call builds a new client and service object.
 */
package io.ralsavan.traversal.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.ralsavan.traversal.api.JsonService;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.api.VersionService;
import io.ralsavan.traversal.util.LiveDataCallAdapterFactory;
import io.ralsavan.traversal.util.common.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {

    public final TraversalApi provideTraversalService() {
        // The logging interceptor is configured but never added to the client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor interceptor = new UserAgentAndBaseUrlInterceptor();

        Dispatcher dispatcher = new Dispatcher();

        // Only this client is given its own explicitly created Dispatcher, and the interceptor is
        // applied to every request it sends.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .readTimeout(90L, TimeUnit.SECONDS)
                .connectTimeout(90L, TimeUnit.SECONDS)
                .writeTimeout(90L, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .addInterceptor(interceptor)
                .build();

        GsonBuilder builder = new GsonBuilder();
        // Only fields marked @Expose are read from or written to JSON for this API. A model field
        // without @Expose is silently skipped by this service.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(Constants.Companion.getURL_API())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .client(client)
                .build();

        return retrofit.create(TraversalApi.class);
    }

    public final JsonService provideIPLocationService() {
        // The logging interceptor is configured but never added to the client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor interceptor = new UserAgentAndBaseUrlInterceptor();

        OkHttpClient client = new OkHttpClient
                .Builder()
                .readTimeout(90L, TimeUnit.SECONDS)
                .connectTimeout(90L, TimeUnit.SECONDS)
                .writeTimeout(90L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("http://www.ip-api.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .client(client)
                .build();

        return retrofit.create(JsonService.class);
    }

    public final VersionService provideUpdateService() {
        // The logging interceptor is configured but never added to the client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // This client has no UserAgentAndBaseUrlInterceptor, so its requests skip whatever that
        // interceptor adds.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .readTimeout(90L, TimeUnit.SECONDS)
                .connectTimeout(90L, TimeUnit.SECONDS)
                .writeTimeout(90L, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder().baseUrl("https://my-json-server.typicode.com/sample-owner/jsonserver/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .client(client)
                .build();

        return retrofit.create(VersionService.class);
    }
}
