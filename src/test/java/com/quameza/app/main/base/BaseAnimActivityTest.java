package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.view.MyToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAnimActivityTest {

    @Test
    public void scanScreenShowsItsTitleAndTheToolbarGoesBack() {
        // MainActivityC's fl_1 does openActivity(BoostActivity.class): a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();

        MyToolbar toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals(activity.getString(R.string.boost_text),
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        toolbar.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
