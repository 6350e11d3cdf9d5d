/*
 * The test checks that CleanAdapter, through its expandable base adapter, flattens groups and
 * expanded children into adapter positions. Clicking a group toggles its expansion unless the
 * listener intercepts, and a child click reports the child's index. The group's select icon
 * reports separately from the rest of the row. events records the listener's calls in order, and
 * the listener reads intercept at click time.
 */
package com.quameza.app.main.view.expandablerecycleradapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.clean.adapter.CleanAdapter;
import com.quameza.app.main.clean.adapter.GroupVH;

import app.core.CleanChildItem;
import app.core.ExpandableItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseExpandableRecyclerViewAdapterTest {
    private final List<String> events = new ArrayList<>();
    private boolean intercept;
    private RecyclerView list;

    private static CleanChildItem child(String name) {
        return new CleanChildItem(name, "/x/" + name, 1, null, false);
    }

    /**
     * The list is measured and laid out at a fixed 720 × 4000 before each lookup, so holders exist
     * for positions that changed after expansion.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void groupRowsToggleChildrenAndTheSelectIconIsItsOwnRegion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CleanAdapter adapter = new CleanAdapter();
        ExpandableItem first = new ExpandableItem("a", new ArrayList<>(Arrays.asList(child("x"), child("y"))));
        adapter.items = Arrays.asList(first, new ExpandableItem("b", new ArrayList<>(Arrays.asList(child("z")))));
        adapter.selectMode = true;
        adapter.setClickListener(new BaseExpandableRecyclerViewAdapter.ItemClickListener<ExpandableItem, CleanChildItem>() {
            public boolean onGroupLongClicked(ExpandableItem g, int type) { return false; }
            public void onGroupClicked(ExpandableItem g, int type) { events.add(g.getName() + type); }
            public boolean onInterceptGroupExpand(ExpandableItem g, boolean isExpand, int position) { return intercept; }
            public void onChildClicked(ExpandableItem g, CleanChildItem c, int index) { events.add(c.getName() + index); }
            public void onItemViewClicked(ExpandableItem g, View itemView, int position) { }
        });
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        assertEquals(2, adapter.getItemCount());
        // Expanding "a" adds its two children: 2 groups + 2 children = 4, recorded as "a1".
        row(0).performClick();
        assertEquals(4, adapter.getItemCount()); // a, x, y, b
        // Position 2 is child "y", index 1, so "y1" is recorded; position 3 is group "b", which
        // expands to 5 rows and records "b1".
        row(2).performClick();
        row(3).performClick();
        assertEquals(5, adapter.getItemCount());
        ((GroupVH) list.findViewHolderForAdapterPosition(0)).selectView.performClick();
        intercept = true;
        // With intercept on, the click is still reported ("a1"), but the count stays 5 because the
        // expansion is blocked.
        row(0).performClick();
        assertEquals(5, adapter.getItemCount());
        assertEquals(Arrays.asList("a1", "y1", "b1", "a0", "a1"), events);
    }
}
