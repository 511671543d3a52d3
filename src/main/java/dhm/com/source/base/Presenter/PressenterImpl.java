package dhm.com.source.base.Presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import dhm.com.source.R;
import dhm.com.source.base.netWork.LoginContract;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to the app's API (base address in the string resource api_base), parses the JSON
 * reply into the asked class and hands it to the attached view on the main thread.
 */
public class PressenterImpl {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LoginContract.IView view;
    /**
     * The page load still in flight. A screen shows one paged list at a time, so a newer page load
     * (a refresh, another tab or keyword) replaces it and its reply is dropped.
     */
    private Call pageCall;

    public void attachView(LoginContract.IView view) {
        this.view = view;
    }

    public <T> void sendMessage(Context context, String path, Map<String, String> params, final Class<T> cls) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(context.getString(R.string.api_base) + path)
                .post(form.build())
                .build();
        final Call call = CLIENT.newCall(request);
        if (params.containsKey("page")) {
            if (pageCall != null) {
                pageCall.cancel();
            }
            pageCall = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    deliverFail(call, "HTTP " + response.code());
                    return;
                }
                final T data;
                try {
                    data = new Gson().fromJson(body, cls);
                } catch (RuntimeException e) {
                    deliverFail(call, e.getMessage());
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing() && !call.isCanceled()) {
                            view.requesta(data);
                        }
                    }
                });
            }
        });
    }

    /** Replies go only to a screen that still shows: not to a destroyed activity or fragment view. */
    private boolean isShowing() {
        if (view instanceof Activity) {
            return !((Activity) view).isDestroyed();
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getView() != null;
        }
        return view != null;
    }

    private void deliverFail(final Call call, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isShowing() && !call.isCanceled()) {
                    view.fail(msg);
                }
            }
        });
    }
}
