/*
 * Follows the private album's help link to the help page. The click's intent is read from the
 * application's started-activity queue and used to build PrivatePhotoHelpActivity. The toolbar
 * must then show the help title, and its close button must finish the page.
 */
package com.quameza.app.main.privatephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.onetap.clean.guarder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivatePhotoHelpActivityTest {

    @Test
    public void helpLinkOpensHelpPageWhoseToolbarGoesBack() {
        // The private album's help link calls PrivatePhotoHelpActivity.start(this).
        PrivatePhotoActivity album = Robolectric.buildActivity(PrivatePhotoActivity.class).setup().get();
        album.findViewById(R.id.tv_help).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivatePhotoHelpActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent means the help page is opened exactly as the album
        // launched it.
        PrivatePhotoHelpActivity help = Robolectric.buildActivity(PrivatePhotoHelpActivity.class, started).setup().get();
        TextView title = help.findViewById(R.id.my_toolbar).findViewById(R.id.toolbar_title);
        assertEquals(help.getString(R.string.private_photo_help_title), title.getText().toString());
        help.findViewById(R.id.toolbar_close).performClick();
        // isFinishing is true only because tv toolbar_close called finish on the activity; no back
        // press is simulated.
        assertTrue(help.isFinishing());
    }
}
