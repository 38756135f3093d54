/*
 * Walks a launch screen by screen and prints each one to standard output. The loop follows only
 * the newest screen's started activities, so it stops at the first screen that starts nothing.
 * print() walks the visible view tree, printing text, adapter items built on the spot and image
 * markers, with nesting shown by indent.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.didar.webtoapp.Catalog;
import com.mobile.didar.webtoapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (mvn -Pstart test), not a test: it does the host's part of a launch. Robolectric creates
 * the manifest's Application; this starts the catalog stand-in and points the app at it, launches
 * the launcher activity, lets the splash time run out, follows each activity that is started, waits
 * for the catalog to answer, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launch() throws Exception {
        Catalog.pointAppAtStandIn();

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the splash's time
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
                next = shadowOf(screen).getNextStartedActivity()) {
            System.out.println("-> started " + next.getComponent().getShortClassName());
            // The component's class is loaded by name and built from the intent it was started
            // with; asSubclass throws ClassCastException for a class that is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Real sleeps let work on other threads move on, and each idle() runs whatever those
            // threads posted to the main looper in the meantime.
            for (int i = 0; i < 30; i++) { // up to 3 s for the catalog's answers
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(screen);
        }
    }

    private static void print(Activity activity) {
        // The title is printed only when an AppCompat action bar exists and is showing; otherwise
        // a placeholder text is printed.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : "(no action bar)";
        System.out.println("== " + activity.getClass().getSimpleName() + " | " + title);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView falls through the other branches and prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println(indent + "[item " + i + "]");
                print(adapter.getView(i, null, (ViewGroup) view), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view.getClass().getName().contains("Image")) {
            System.out.println(indent + "[image]");
        }
    }
}
