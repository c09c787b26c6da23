package com.welrania.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.art.utils.DataHelper;

/** Shared steps of the app's tests: waiting for the server's answers, the signed-in member, what is shown. */
public abstract class AppTest {
    /**
     * A new process starts afresh: ButterKnife ignores a click until the main looper has run the post of the one
     * before, ClickDebounce keeps the time of the last click in a static, FileProvider its roots.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        forgetLastClick();
        // FileProvider keeps the roots it found (the previous test's files dir) in a static
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A process ends with its windows and its background work: none of this test's screens may lay out or draw,
     * and none of its requests may answer, during the next test.
     */
    @After
    public void endProcess() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) windows.removeView(root, true);
        }
        io.reactivex.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        io.reactivex.schedulers.Schedulers.start();
        rx.schedulers.Schedulers.start();
    }

    /** Forgets ClickDebounce's last click, so that a pay button answers a second click within 500 ms. */
    public void forgetLastClick() {
        try {
            Field last = ClickDebounce.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from IO threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Two unpaid arrears of the seed's stay R0902: A0904 of 0.10 and A0905 of 0.20. */
    protected static void addCentArrears() {
        for (String[] due : new String[][]{{"A0904", "0.10"}, {"A0905", "0.20"}})
            server.ParkingServer.add("arrears", row("arrearCode", due[0], "recordCode", "R0902", "arrearMoney", due[1], "paid", "0"));
    }

    /** Signs the seed's demo member in, as a successful login leaves the preferences. */
    protected static void signIn() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        DataHelper.putString(app, "id", "10001");
        DataHelper.putString(app, "userCode", "13800138000");
        DataHelper.putString(app, "token", "t");
        DataHelper.putBoolean(app, "login_first", true);
        DataHelper.putBoolean(app, "guide", true);
    }

    /** Clicks a view as a tap does and runs what it posted. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A device with a camera whose user grants the camera and storage permissions. */
    protected static void allowPhotos() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /**
     * The user picks a small PNG (put in the app's cache dir) in the image picker the screen started, or takes it with
     * the camera, and the crop screen the screen then starts runs on it and hands its result back.
     */
    protected static void pickPhoto(Activity a) {
        ShadowActivity sa = shadowOf(a);
        Intent picker = sa.getNextStartedActivityForResult().intent;
        Uri camera = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT), png = Uri.fromFile(new File(a.getCacheDir(), "picked.png"));
        try (OutputStream out = a.getContentResolver().openOutputStream(camera != null ? camera : png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mM4Y2z8HxkzkC4AAKPYIxGupCFYAAAAAElFTkSuQmCC"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        sa.receiveResult(picker, Activity.RESULT_OK, camera != null ? null : new Intent().setData(png));
        Intent crop = sa.getNextStartedActivityForResult().intent;
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        sa.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
    }

    /** A row for the server's state (ParkingServer.add) from keys and values. */
    protected static com.google.gson.JsonObject row(String... keyValues) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** Lays the screen out (480x1600) so that its lists have their rows. */
    protected static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 1600);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view of a type in a view tree (e.g. the WebView a web library adds), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews of a screen. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
