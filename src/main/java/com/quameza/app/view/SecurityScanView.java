/*
 * A vertical list built in code. setItems makes one row per name with a status label, and
 * setStatus later changes a row's label by the name's position in that call.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全扫描的检测项列表：每行一个检测项名称和它的状态文字。
 */
public class SecurityScanView extends LinearLayout {
    /**
     * Holds the status labels in row order, so an index here is the position of the name given to
     * setItems.
     */
    private final List<TextView> statusViews = new ArrayList<>();

    public SecurityScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 每个名称一行，状态先显示"检测中"。
     */
    public void setItems(String... names) {
        // Both the rows and the labels are cleared, so a second setItems starts the indexes again
        // at 0.
        removeAllViews();
        statusViews.clear();
        // 12 dp in pixels, e.g. 36 px at density 3, applied to all four sides of each row.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String name : names) {
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(padding, padding, padding, padding);
            TextView nameView = new TextView(getContext());
            nameView.setText(name);
            nameView.setTextColor(Color.WHITE);
            // Width 0 with weight 1 gives the name all the space left over, pushing the status
            // label to the row's end.
            row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView statusView = new TextView(getContext());
            statusView.setGravity(Gravity.END);
            statusView.setTextColor(Color.WHITE);
            statusView.setText("检测中");
            row.addView(statusView);
            statusViews.add(statusView);
            addView(row);
        }
    }

    public void setStatus(int index, String status) {
        // An index outside the names of the last setItems call throws IndexOutOfBoundsException.
        statusViews.get(index).setText(status);
    }
}
