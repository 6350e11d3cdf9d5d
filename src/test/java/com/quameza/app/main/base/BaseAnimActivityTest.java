/*
 * Checks behaviour BoostActivity gets from BaseAnimActivity: the toolbar title, the header
 * shrinking once the scan ends, and the close button finishing the activity. setUp builds the
 * activity from an intent with no extras.
 */
package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.boost.BoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The boost screen through BaseAnimActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseAnimActivityTest {
    private BoostActivity activity;

    @Before
    public void setUp() {
        // MainActivityC's fl_1 does openActivity(BoostActivity.class): a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the views exist before any test reads them.
        activity = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
    }

    @Test
    public void scanScreenShowsItsTitleShrinksItsHeaderAndTheToolbarGoesBack() {
        View toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals(activity.getString(R.string.boost_text),
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        // The scan may end before the first layout: the header still shrinks to half its 200dp.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // density * 100 is half of 200dp in pixels; at density 2.0 that is 200 px out of 400. The
        // delta of 1 absorbs rounding, because the layout height is an int.
        assertEquals(activity.getResources().getDisplayMetrics().density * 100,
                activity.mLottieAnimationView.getLayoutParams().height, 1);
        // Closing must finish the screen rather than open another one.
        toolbar.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
