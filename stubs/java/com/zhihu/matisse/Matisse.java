// Stand-in for Matisse (com.zhihu.android:matisse, not on Maven Central): picks through the system image picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The activity that last opened the picker; its resolver reads the picked uri. */
    private static WeakReference<Activity> last = new WeakReference<>(null);
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        last = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        return this;
    }

    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked image's file path, read from the result's content uri (or the file uri itself). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return paths;
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return paths;
        }
        Activity activity = last.get();
        if (activity == null) return paths;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) paths.add(cursor.getString(0));
        } finally {
            if (cursor != null) cursor.close();
        }
        return paths;
    }
}
