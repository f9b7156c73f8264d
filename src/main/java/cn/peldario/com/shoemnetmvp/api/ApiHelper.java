package cn.peldario.com.shoemnetmvp.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the api services. The server address is the system property app.server.url, read on
 * every call; hosts 1 and 3 and the Mrc service all live under it.
 */
public class ApiHelper {
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private static synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty("app.server.url", "http://127.0.0.1:8899/");
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static ApiService getDefault(int hostType) {
        return retrofit().create(ApiService.class);
    }

    public static MrcService getMrcService() {
        return retrofit().create(MrcService.class);
    }
}
