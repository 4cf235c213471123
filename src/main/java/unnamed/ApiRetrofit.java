package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {

    // Built per call so that a changed AppConfig.serverUrl takes effect; callbacks run on the main thread.
    public static Retrofit getInstance() {
        // Replies are posted to the main looper, so tests must idle it before the callback runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
