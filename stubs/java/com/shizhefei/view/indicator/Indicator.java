// Stand-in for shizhefei ViewPagerIndicator 1.1.x's Indicator: a view that shows one tab per page and marks the current one.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    /** Marks the tab at item as selected (View.setSelected) and the others as not. */
    void setCurrentItem(int item);

    /** Supplies the tab views; notifyDataSetChanged makes the indicator rebuild them. */
    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }
}
