package com.quameza.app.main.privatephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.view.MyToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivatePhotoHelpActivityTest {

    @Test
    public void startOpensHelpPageWithToolbarThatGoesBack() {
        // The caller (the private album screen) passes itself as the context.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrivatePhotoHelpActivity.start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrivatePhotoHelpActivity.class.getName(), started.getComponent().getClassName());

        PrivatePhotoHelpActivity activity = Robolectric.buildActivity(PrivatePhotoHelpActivity.class, started).setup().get();

        MyToolbar toolbar = activity.findViewById(R.id.my_toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        assertEquals(activity.getString(R.string.private_photo_help_title), title.getText().toString());
        toolbar.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
