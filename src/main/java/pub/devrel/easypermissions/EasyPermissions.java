/*
 * Checks, requests and dispatches Android runtime permissions. requestPermissions either returns a
 * synthetic all-granted result at once or hands the request to the PermissionHost chosen for the
 * Activity. onRequestPermissionsResult splits a result into granted and denied lists, tells
 * PermissionCallbacks receivers, and runs @AfterPermissionGranted methods through reflection when
 * nothing was denied.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.host.PermissionHost;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * Below API 23 permissions are granted at install, so this is true there.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty perms array passes this loop and returns true. The first missing permission
        // returns false without checking the rest.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms, showing rationale first when the system says the user needs it. When all are
     * held already, the host gets a granted result at once.
     */
    public static void requestPermissions(@NonNull Activity host, @NonNull String rationale,
                                          int requestCode, @NonNull String... perms) {
        if (hasPermissions(host, perms)) {
            // Fills one GRANTED entry per permission, so the dispatch below lists every perm as
            // granted and runs the host's annotated methods for requestCode.
            int[] grantResults = new int[perms.length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            onRequestPermissionsResult(requestCode, perms, grantResults, host);
            return;
        }
        // Only reached on API 23 and up when at least one permission is missing. The positive
        // button uses the platform's OK string.
        PermissionHost.forActivity(host).requestPermissionsWithRationale(host.getString(android.R.string.ok),
                "", rationale, 0, requestCode, perms);
    }

    /**
     * Passes a system result on: PermissionCallbacks receivers hear what was granted and denied, and
     * when nothing was denied each receiver's @AfterPermissionGranted method for the code runs.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is indexed in step with permissions and must be at least as long. Example:
        // [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] gives granted [CAMERA] and denied
        // [RECORD_AUDIO], so both callbacks fire but no annotated method runs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object object : receivers) {
            // Receivers that are not PermissionCallbacks still get annotated-method dispatch
            // below.
            if (object instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
                }
            }
            // Needs at least one grant and no denial, so an empty permissions array runs nothing.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(object, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(@NonNull Object object, int requestCode) {
        // Walks from the runtime class up to, but not including, Object, so annotated methods
        // declared in superclasses also run. Every method matching the code runs, in no guaranteed
        // order.
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                // A matching method that takes parameters throws here, after any earlier matches
                // have already run.
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                }
                try {
                    // Lets private annotated methods be invoked.
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // An exception thrown by the method itself arrives as
                    // InvocationTargetException and is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
