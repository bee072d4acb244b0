/*
 * Collects static helpers for image loading, layout sizing, downloads, the clipboard, dialing and
 * picture picking. Each glide variant funnels into load, which resolves the path with
 * AppConfig.getImageUrl and adds a placeholder only when it is given one. Picture picking spans
 * two calls: selectPicture or launchCamera store the selection limit and the camera file in static
 * fields, and getImagePath reads them when the activity result arrives. A second launch before
 * that result therefore replaces the first launch's settings.
 */
package com.galmevex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmevex.R;
import com.galmevex.customctrls.dialog.InputPassDialog;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/** Shared helpers: image loading (Glide, server paths), picture picking, phone, clipboard, password dialog. */
public class BaseUtils {
    /** Output file of the last launchCamera; the camera answers without data. */
    private static String sCameraPath;
    private static int sMaxSelect;

    public static void glide(String url, ImageView imageView) {
        load(url, imageView, 0);
    }

    /**
     * Only the avatar variant passes a placeholder; the other variants pass 0 and get none.
     */
    public static void glideAvatar(String url, ImageView imageView) {
        load(url, imageView, R.drawable.ico_touxiang);
    }

    public static void glideGoodsImg(String url, ImageView imageView) {
        load(url, imageView, 0);
    }

    public static void glideAdImage(String url, ImageView imageView) {
        load(url, imageView, 0);
    }

    private static void load(String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions();
        // A value of 0 means no placeholder; any other value is used while loading, on failure and
        // for a null model.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        Glide.with(imageView.getContext()).load(AppConfig.getImageUrl(url)).apply(options).into(imageView);
    }

    /** 11-digit phone numbers with the middle four digits hidden; anything else as it is. */
    public static String formatPhone(String phone) {
        if (phone != null && phone.length() == 11 && TextUtils.isDigitsOnly(phone)) {
            // Example: "12345678901" becomes "123****8901"; a 10-digit or lettered string comes
            // back unchanged, and so does null.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /** Height / width of the banner images. */
    public static float getBannerRadio() {
        return 0.4f;
    }

    public static void setViewHeightRadio(Context context, View view, float ratio) {
        setViewHeightRadio(context, view, ratio, 0);
    }

    /** Height = screen width × ratio + extraPx. */
    public static void setViewHeightRadio(Context context, View view, float ratio, int extraPx) {
        // Example: a 1080 px wide screen, ratio 0.4 and extraPx 20 give 432 + 20 = 452 px.
        int height = (int) (ScreenUtil.getScreenWidth(context) * ratio) + extraPx;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params yet gets new ones with MATCH_PARENT width; existing params
        // keep their width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Downloads url in the background into the app's file name. */
    public static void saveBitmap(Context context, final String name, final String url) {
        // An existing file of that name is overwritten. The method returns at once and an
        // IOException is only printed, so the file may not exist yet, or at all, when it returns.
        final File file = new File(context.getApplicationContext().getFilesDir(), name);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static String getSalesOrViewString(int sellCount, int viewNum, String unit) {
        // Example: sellCount 5 and unit "件" give "已售5件"; sellCount 0 and viewNum 12 give "12人浏览".
        if (sellCount > 0) {
            return "已售" + sellCount + (unit == null ? "" : unit);
        }
        return viewNum + "人浏览";
    }

    public static void copyUrl(Context context, String url) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        Toasty.success(context, "复制成功", Toast.LENGTH_SHORT, true).show();
    }

    public static void showCallDialog(final Activity activity, final String phone) {
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .show();
    }

    /** System image picker (several images when max > 1); result with request code 4096. */
    public static void selectPicture(Activity activity, int max, boolean crop) {
        sMaxSelect = max;
        // Cleared so that an empty picker result does not fall back to a photo from an earlier
        // camera launch.
        sCameraPath = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker sets no upper count itself; the max limit is applied later in getImagePath,
        // so max 3 with five images picked keeps the first three readable ones.
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, 4096);
    }

    /** Camera shot into a remembered cache file (shared through the app's FileProvider); request code 4097. */
    public static void launchCamera(Activity activity, boolean crop) {
        sMaxSelect = 1;
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        sCameraPath = file.getAbsolutePath();
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is declared and covers the cache directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 4097);
    }

    /** Local file paths of the picked or shot images (content copied to the cache); never null. */
    public static List<String> getImagePath(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Multi-select answers in ClipData, so that is read first; a single pick arrives in
        // getData.
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (sCameraPath != null) {
            List<String> shot = new ArrayList<>();
            shot.add(sCameraPath);
            return shot;
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Only paths that converted count against the cap, so an unreadable URI does not use
            // up a slot.
            if (sMaxSelect > 0 && paths.size() >= sMaxSelect) {
                break;
            }
            String path = toLocalPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toLocalPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI or a bare path is used as it is; anything else, such as a content URI, is
        // copied into the cache.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = BaseApp.getInstance();
        // nanoTime keeps the names apart when several URIs are copied in one call; the .jpg suffix
        // is used whatever the real format is.
        File file = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8 KB chunks until read reports the end of the stream; closing the streams is
        // left to the callers' try-with-resources.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Shows the password dialog for amount; the caller dismisses it. */
    public static void showInputPassDialog(Context context, String amount, InputPassDialog.onPositionClicked listener) {
        new InputPassDialog(context, amount, listener).show();
    }

    /** True when the entered password equals the stored login password. */
    public static boolean comparePassword(String stored, String entered) {
        // A null entry gives false, and so does a null stored value with a non-null entry, since
        // equals(null) is false.
        return entered != null && entered.equals(stored);
    }
}
