/*
 * Starts the home screen under Robolectric and prints each button's text in brackets; it asserts
 * nothing, so it fails only if setup or a Button cast throws.
 */
package zenrora.republicdayphotoframe;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenrora.republicdayphotoframe.SplashExit.activity.Splash2Activity;

/** The README's start: starts the launcher and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity home = Robolectric.setupActivity(Splash2Activity.class);
        for (int button : new int[]{R.id.start, R.id.creation})
            System.out.println("[" + ((Button) home.findViewById(button)).getText() + "]");
    }
}
