package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppItem;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.boost.BoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boost screen through BaseAnimActivity and BaseRecyclerViewAdapter. */
@RunWith(RobolectricTestRunner.class)
public class BaseAnimActivityTest {
    private BoostActivity activity;

    @Before
    public void setUp() {
        // MainActivityC's fl_1 does openActivity(BoostActivity.class): a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class);
        activity = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
    }

    @Test
    public void scanScreenShowsItsTitleAndTheToolbarGoesBack() {
        View toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals(activity.getString(R.string.boost_text),
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        toolbar.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listHeaderTakesTheFirstRowAndRowsBindByDataIndex() {
        BoostActivity.BoostAdapter adapter = activity.new BoostAdapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.selectAll(false);
        View header = new View(activity);
        adapter.addHeaderView(header);
        AppItem a = new AppItem("p.a", null, "A", 1);
        adapter.addData(0, a);
        adapter.addData(1, new AppItem("p.b", null, "B", 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);

        assertEquals(header, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("B", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_app_name)).getText().toString());
        // items added after selectAll(false) follow it
        assertFalse(a.isSelected());
    }
}
