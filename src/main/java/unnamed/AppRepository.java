/*
 * One OkHttp client and one Gson serve the requests made through the shared instance. post sends a
 * form or multipart body and reads a JSON reply with code, msg and data. The reply is parsed on
 * OkHttp's worker thread, and only the toast and the callback are posted to the main looper, where
 * LiveData setValue is allowed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calderia.kekedou.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import l.x.d.base.BaseApplication;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the server and hands the data back on the main thread; msg shows as a toast, and an error goes no further.
 */
public class AppRepository {
    private static final AppRepository INSTANCE = new AppRepository();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public interface Callback<T> {
        void onSuccess(T data);
    }

    public static AppRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Arguments alternate name and value. An odd count throws ArrayIndexOutOfBoundsException, and
     * no arguments give an empty form.
     */
    public static RequestBody form(String... namesAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return form.build();
    }

    public <T> void post(String path, RequestBody body, Class<T> type, Callback<T> callback) {
        // The path is appended with no separator, so the configured base must end in a slash
        // before, for example, "task/list" is added.
        String url = BaseApplication.getInstance().getString(R.string.server_url) + path;
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> ToastUtils.showShort("网络异常: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                String msg = answer.get("msg").getAsString();
                // For {"code":0,"msg":"","data":{"coin":50}} read as WalletEntity, no toast shows
                // and the callback gets coin 50. A nonzero code shows msg and skips the callback.
                boolean ok = answer.get("code").getAsInt() == 0;
                T data = gson.fromJson(answer.get("data"), type);
                onMain(() -> {
                    if (!msg.isEmpty()) ToastUtils.showShort(msg);
                    if (ok) callback.onSuccess(data);
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
