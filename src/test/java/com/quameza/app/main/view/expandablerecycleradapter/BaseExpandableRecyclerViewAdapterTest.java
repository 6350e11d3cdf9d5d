package com.quameza.app.main.view.expandablerecycleradapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseExpandableRecyclerViewAdapterTest {
    static class Group implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<String> {
        final List<String> children;

        Group(String... children) {
            this.children = Arrays.asList(children);
        }

        @Override
        public int getChildCount() {
            return children.size();
        }

        @Override
        public String getChildAt(int childIndex) {
            return children.get(childIndex);
        }
    }

    static class GroupHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        final ImageView select;
        Boolean expandedShown;

        GroupHolder(View itemView, ImageView select) {
            super(itemView);
            this.select = select;
        }

        @Override
        public void updateIndicator(RecyclerView.Adapter adapter, boolean isExpanded) {
            expandedShown = isExpanded;
        }
    }

    /** Uses the on* names (WeChatAdapter's form) for creation and the short ones for binding. */
    static class Adapter extends BaseExpandableRecyclerViewAdapter<Group, String, GroupHolder, RecyclerView.ViewHolder> {
        final List<Group> groups = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public Group getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(parent.getContext());
            ImageView select = new ImageView(parent.getContext());
            row.addView(select, 40, 40);
            return new GroupHolder(row, select);
        }

        @Override
        public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void bindGroupViewHolder(GroupHolder holder, Group group, boolean expanded, int position) {
            holder.bindSelectView(holder.select);
        }

        @Override
        public void bindChildViewHolder(RecyclerView.ViewHolder holder, Group group, String child, int position) {
            ((TextView) holder.itemView).setText(child);
        }
    }

    private final List<String> events = new ArrayList<>();
    private boolean intercept;
    private RecyclerView list;
    private Adapter adapter;
    private final Group first = new Group("a", "b");
    private final Group second = new Group("c");

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Adapter();
        adapter.groups.addAll(Arrays.asList(first, second));
        adapter.expandGroup(second);
        adapter.setClickListener(new BaseExpandableRecyclerViewAdapter.ItemClickListener<Group, String>() {
            public boolean onGroupLongClicked(Group group, int type) { return false; }
            public void onGroupClicked(Group group, int type) { events.add("group" + adapter.groups.indexOf(group) + " type" + type); }
            public boolean onInterceptGroupExpand(Group group, boolean isExpand, int position) { return intercept; }
            public void onChildClicked(Group group, String child, int childPosition) { events.add("child " + child + "@" + childPosition); }
            public void onItemViewClicked(Group group, View itemView, int position) { }
        });
        list.setAdapter(adapter);
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void expandedGroupsShowTheirChildrenAndRowTapsToggle() {
        // first collapsed, second expanded: [first, second, c]
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", ((TextView) row(2)).getText().toString());

        row(0).performClick();
        layout();
        assertTrue(adapter.isGroupExpanded(first));
        assertEquals(5, adapter.getItemCount());
        assertEquals("b", ((TextView) row(2)).getText().toString());
        assertEquals(Boolean.TRUE, ((GroupHolder) list.findViewHolderForAdapterPosition(0)).expandedShown);

        row(2).performClick();
        row(3).performClick(); // second's row now sits after first's two children
        layout();
        assertFalse(adapter.isGroupExpanded(second));
        assertEquals(Arrays.asList("group0 type1", "child b@1", "group1 type1"), events);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void selectRegionReportsTypeZeroAndInterceptKeepsGroupShut() {
        ((GroupHolder) list.findViewHolderForAdapterPosition(0)).select.performClick();
        assertEquals(Arrays.asList("group0 type0"), events);
        assertFalse(adapter.isGroupExpanded(first));

        intercept = true;
        row(0).performClick();
        assertFalse(adapter.isGroupExpanded(first));
        assertEquals(3, adapter.getItemCount());
    }
}
