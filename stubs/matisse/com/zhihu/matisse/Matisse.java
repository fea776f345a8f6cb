/*
 * Stand-in for the Matisse image picker (not served by any registry). No picker screen: forResult
 * takes up to maxSelectable image files (by extension, from the chosen MimeTypes; files sorted by
 * name) from the folder named by the Java system property matisse.folder and, posted to the main
 * Looper, calls the host activity's onActivityResult(requestCode, RESULT_OK, data) directly (it is
 * protected, so through reflection). With no folder or no image it reports RESULT_CANCELED and a
 * null Intent. obtainResult/obtainPathResult read the picked file Uris and paths back from data.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static final String EXTRA_RESULT_SELECTION = "matisse.result.uris";
    static final String EXTRA_RESULT_SELECTION_PATH = "matisse.result.paths";

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void pick(final int requestCode, Set<MimeType> mimeTypes, int maxSelectable) {
        final Intent data = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        String folder = System.getProperty("matisse.folder");
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (paths.size() >= maxSelectable) {
                    break;
                }
                if (file.isFile() && isImage(file.getName(), mimeTypes)) {
                    uris.add(Uri.fromFile(file));
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        final boolean picked = !paths.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = mActivity.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                try {
                    Method method = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode,
                            picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked ? data : null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static boolean isImage(String name, Set<MimeType> mimeTypes) {
        for (MimeType type : mimeTypes) {
            if (type.matches(name)) {
                return true;
            }
        }
        return false;
    }
}
