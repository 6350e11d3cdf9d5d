/*
 * Supplies an indicator with a title count, one view per title and one indicator view. It tells
 * registered DataSetObservers when these change, so the indicator can rebuild.
 */
package app.core;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import core.PagerIndicator;
import core.PagerTitle;

/**
 * 指示器的数据源：标题个数、每个标题的 View 和指示器 View；数据变了通知观察者重建。
 */
public abstract class ObservableAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerTitle createItemView(Context context, int index);

    public abstract PagerIndicator createHeaderView(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws instead of adding a null observer or one already registered, so
        // each observer is held once.
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        // Calls onChanged on every registered observer.
        observable.notifyChanged();
    }
}
