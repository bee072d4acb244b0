/*
 * Starts ImageBrowserActivity with the image URLs copied into an ArrayList, which
 * putStringArrayListExtra requires, and the given position in the "position" extra.
 */
package com.galmevex.ui.activity.topic;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen image browser.
 */
public class MyUtils {

    public static void imageBrower(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
