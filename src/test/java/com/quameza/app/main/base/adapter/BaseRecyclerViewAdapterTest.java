package com.quameza.app.main.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onetap.clean.guarder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {
    static class Item implements BaseRecyclerViewAdapter.Selectable {
        final String name;
        boolean selected;

        Item(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /** Uses the hook names of AppLockGuidAdapter (onBindItem / onCreateViewHolder(View) / getItemLayoutId). */
    static class Adapter extends BaseRecyclerViewAdapter<Item> {
        @Override
        public void onBindItem(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_dialog_title)).setText(getItem(position).name + "@" + position);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dialog_base;
        }
    }

    @Test
    public void headerTakesFirstRowAndItemsBindByDataIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        adapter.selectAll(true);
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        Item first = new Item("a");
        adapter.addData(0, first);
        adapter.addData(1, new Item("b"));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);

        assertEquals(3, adapter.getItemCount());
        assertEquals(header, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("b@1", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_dialog_title)).getText().toString());
        // items added after selectAll(true) on an empty list start selected
        assertTrue(first.isSelected());

        adapter.selectAll(false);
        assertFalse(first.isSelected());
        adapter.removeData(first);
        assertEquals(1, adapter.getDataCount());
    }
}
