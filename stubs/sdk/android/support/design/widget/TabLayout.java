// Stand-in for Android support design (not served on Maven Central): a horizontal bar of tab TextViews, filled from a ViewPager's page titles; tapping a tab selects it and its page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain, non-scrolling horizontal row of equal-width TextView tabs with no indicator, unlike the
 * library's scrollable TabLayout; taps and pager page changes both go through select, which keeps
 * the selected tab and the pager in step.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<Tab>();
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gives an empty bar here, whereas the library's
        // setupWithViewPager throws IllegalArgumentException.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final Tab tab = new Tab(i, new TextView(getContext()));
            CharSequence title = adapter.getPageTitle(i);
            tab.view.setText(title == null ? "" : title);
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setClickable(true);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab.position);
                }
            });
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        if (count > 0) select(pager.getCurrentItem());
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.size()) return;
        Tab tab = tabs.get(position);
        if (position == selected) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        Tab old = selected >= 0 && selected < tabs.size() ? tabs.get(selected) : null;
        selected = position;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (old != null && listener != null) listener.onTabUnselected(old);
        if (listener != null) listener.onTabSelected(tab);
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
    }

    public static final class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
