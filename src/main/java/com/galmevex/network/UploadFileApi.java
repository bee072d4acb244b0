/*
 * Uploads local image files with OkHttp and parses the server's reply. uploadImage builds one
 * multipart form with a part named file per path and enqueues it on the shared client. It reposts
 * every outcome to the main looper as StringCallback onResponse or onError, with id 0.
 * getUploadResponse then turns the reply text into the list of stored paths. The single-file
 * overload wraps its path in a one-element list.
 */
package com.galmevex.network;

import android.os.Handler;
import android.os.Looper;

import com.galmevex.bean.base.Result;
import com.galmevex.global.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Image upload: multipart POST of local files (parts "file") to /api/Upload/image; answers on the main thread. */
public class UploadFileApi {
    /**
     * One client is shared by every upload, so connections and threads are pooled across calls.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public static void uploadImage(File file, StringCallback callback) {
        uploadImage(Collections.singletonList(file.getPath()), callback);
    }

    public static void uploadImage(List<String> localPaths, final StringCallback callback) {
        // Created per call on the main looper, so results from OkHttp's worker thread reach the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request.Builder request = new Request.Builder().url(AppConfig.BASE_URL + "/api/Upload/image");
        if (localPaths.isEmpty()) {
            // a multipart body needs a part: nothing is sent
            final Call none = sClient.newCall(request.build());
            // The call is never executed; it only gives the callback a non-null Call, and the
            // IOException tells the caller there was nothing to upload.
            handler.post(() -> callback.onError(none, new IOException("没有要上传的图片"), 0));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : localPaths) {
            File file = new File(path);
            // The type is guessed from the extension, for example photo.jpg gives image/jpeg; an
            // unknown extension gives null and falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Every part shares the name file, so the server receives repeated file fields in list
            // order.
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        final Call call = sClient.newCall(request.post(builder.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Transport failures such as a refused connection or a timeout arrive here on an
                // OkHttp thread.
                handler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException naming the code, for example
                        // HTTP 500, so callers handle it like a transport error.
                        IOException e = new IOException("HTTP " + response.code());
                        handler.post(() -> callback.onError(call, e, 0));
                        return;
                    }
                    // The body is read on the worker thread because string() does blocking I/O;
                    // only the finished text is posted.
                    String text = response.body().string();
                    handler.post(() -> callback.onResponse(text, 0));
                } catch (IOException e) {
                    handler.post(() -> callback.onError(call, e, 0));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return and a failed read.
                    response.close();
                }
            }
        });
    }

    /** Server paths of an upload answer; an empty list for anything else. */
    public static List<String> getUploadResponse(String json) {
        try {
            // The anonymous TypeToken keeps the generic type, so Gson fills data as a list of
            // strings.
            Result<List<String>> result = new Gson().fromJson(json, new TypeToken<Result<List<String>>>() {
            }.getType());
            // Null or empty json makes Gson return null. That case, an answer that is not ok, and
            // an answer without data all fall through to the empty list.
            if (result != null && result.isOk() && result.getData() != null) {
                return result.getData();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
