// Stand-in for the phone the game runs on: launches AndroidLauncher with Robolectric on an 854x480 landscape
// screen, does the GL thread's part (a surface once, then a frame about every 16 ms of real time), gives
// MediaPlayer its media info, serves the Play Store's billing service (PlayStore), and turns taps and keys
// into events on the game view. It prints each screen the game switches to, with the time, and each toast.
// Started on its own (mvn -q test -Dtest=Phone -Dtaps="5:427,335" -Dseconds=12) it plays the taps given as
// seconds:x,y on the 854x480 layout, then prints the save file. Tests use it to launch the game.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.galvitra.r3nn0R.AndroidLauncher;
import com.galvitra.r3nnor.TestGame;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    private static final long FRAME_MS = 16;

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    public AndroidGraphics graphics;
    public TestGame game;
    public PlayStore store;
    private long startNanos;
    private Screen shownScreen;
    private int shownToasts;

    /** Starts the game as a tap on its icon does, and draws its first frame. */
    public static Phone launch() {
        Phone phone = new Phone();
        phone.startNanos = System.nanoTime();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        phone.store = new PlayStore(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", PlayStore.class.getName()), phone.store);
        phone.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        phone.activity = phone.controller.get();
        phone.graphics = (AndroidGraphics) phone.activity.getGraphics();
        phone.graphics.setGL20(NoGL.GL20);
        View view = phone.graphics.getView();
        phone.graphics.onSurfaceChanged(NoGL.GL10, view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels);
        phone.game = (TestGame) phone.activity.getApplicationListener();
        phone.frame();
        return phone;
    }

    /** Draws one frame, as the GL thread does, and lets the main thread run what was posted to it. */
    public void frame() {
        // Unlike a phone's GL thread, this draws on the test thread, which Robolectric makes the
        // main thread, so UI work the game posts runs only at the idle below.
        graphics.onDrawFrame(NoGL.GL10);
        shadowOf(Looper.getMainLooper()).idle();
        if (game.getScreen() != shownScreen) {
            shownScreen = game.getScreen();
            print(shownScreen.getClass().getSimpleName());
        }
        while (shownToasts < ShadowToast.shownToastCount()) {
            print("toast: " + ShadowToast.getTextOfLatestToast());
            shownToasts++;
        }
        try {
            Thread.sleep(FRAME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws frames for the given real time. */
    public void frames(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    /** Draws frames until the condition holds or the time runs out; answers whether it holds. */
    public boolean waitFor(BooleanSupplier condition, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            frame();
        }
        return condition.getAsBoolean();
    }

    public boolean waitForScreen(Class<? extends Screen> screen, double seconds) {
        return waitFor(() -> screen.isInstance(game.getScreen()), seconds);
    }

    /** A finger down on the screen at (x, y) in pixels for a tenth of a second, then up. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(0.1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.05);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A key held for a tenth of a second. */
    public void press(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frames(0.1);
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(0.05);
    }

    /** Leaves the app: the activity pauses while the GL thread goes on drawing, as it does on a phone. */
    public void pause() {
        Thread glThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(NoGL.GL10);
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        glThread.start();
        controller.pause();
        glThread.interrupt();
        try {
            glThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String saveFile() {
        return Gdx.files.absolute(TestGame.MercyFull).readString();
    }

    private void print(String what) {
        System.out.printf("%7.2f s  %s%n", (System.nanoTime() - startNanos) / 1e9, what);
    }

    /** The start: launches the game, plays the taps of -Dtaps for -Dseconds, then prints the save file. */
    @Test
    public void run() {
        Phone phone = launch();
        double seconds = Double.parseDouble(System.getProperty("seconds", "10"));
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] at = tap.split("[:,]");
            phone.frames(Double.parseDouble(at[0]) - (System.nanoTime() - phone.startNanos) / 1e9);
            phone.print("tap " + at[1] + "," + at[2]);
            phone.tap(Float.parseFloat(at[1]), Float.parseFloat(at[2]));
        }
        phone.frames(seconds - (System.nanoTime() - phone.startNanos) / 1e9);
        phone.print("save file " + TestGame.MERCY + ": " + phone.saveFile());
    }
}
