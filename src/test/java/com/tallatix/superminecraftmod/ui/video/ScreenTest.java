package com.tallatix.superminecraftmod.ui.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tallatix.superminecraftmod.ui.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** MainActivity with the videos screen on it, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /** The view model's background work runs only when waitFor lets it. */
    static final TestScheduler background = new TestScheduler();

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> background);
    }

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    VideosFragment fragment = (VideosFragment) controller.get().getSupportFragmentManager().findFragmentByTag("videos");

    /** Runs the main looper until the background work has made the condition true. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            background.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    List<String> titles() {
        try {
            waitFor(() -> fragment.adapter.getItemCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return j.l.e_2.a(fragment.adapter.a_4.getCurrentList(), video -> video.title);
    }
}
