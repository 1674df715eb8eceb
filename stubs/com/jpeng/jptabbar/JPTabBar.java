// Stand-in for JPTabBar (com.jpeng:JPTabBar, not served): a bottom tab bar. setTitles,
// setNormalIcons and setSelectedIcons describe the tabs and generate() builds them; a tab shows its
// selected icon and colour when chosen (by a tap, setSelectTab or the page of the ViewPager given
// to setContainer), tells the listener and turns the ViewPager to that page. A tab can carry a
// number badge.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * generate() rebuilds one tab per title or icon, whichever list is longer, into parallel icon,
 * title and badge arrays that later calls index, so setTabTextSize, setSelectTab and the badge
 * calls only reach tabs from the last generate(). setSelectTab recolours through showSelected,
 * tells the listener and turns the pager; the pager's page change comes back into setSelectTab,
 * where the equal-index check ends that round trip.
 */
public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private ImageView[] iconViews = new ImageView[0];
    private TextView[] titleViews = new TextView[0];
    private TextView[] badgeViews = new TextView[0];
    private int normalColor = 0xFFA0A0A0;
    private int selectedColor = 0xFF3F51B5;
    private float textSizeSp = 12f;
    private int selectedIndex = -1;
    private OnTabSelectListener listener;
    private ViewPager container;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... normalIcons) {
        this.normalIcons = normalIcons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... selectedIcons) {
        this.selectedIcons = selectedIcons;
        return this;
    }

    public void generate() {
        removeAllViews();
        int count = Math.max(titles.length, normalIcons.length);
        iconViews = new ImageView[count];
        titleViews = new TextView[count];
        badgeViews = new TextView[count];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> setSelectTab(index));

            FrameLayout iconFrame = new FrameLayout(getContext());
            iconViews[i] = new ImageView(getContext());
            iconFrame.addView(iconViews[i], new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView badge = new TextView(getContext());
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.RED);
            round.setCornerRadius(8 * density);
            badge.setBackground(round);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (16 * density));
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.END);
            badgeParams.setMargins((int) (16 * density), 0, 0, 0);
            iconFrame.addView(badge, badgeParams);
            badgeViews[i] = badge;
            tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            titleViews[i] = new TextView(getContext());
            titleViews[i].setText(i < titles.length ? titles[i] : "");
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.addView(titleViews[i]);

            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectedIndex = -1;
        if (count > 0) {
            showSelected(0);
        }
    }

    public void setTabTextSize(int textSize) {
        textSizeSp = textSize;
        for (TextView title : titleViews) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (selectedIndex >= 0) {
            int index = selectedIndex;
            selectedIndex = -1;
            showSelected(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
        });
    }

    public void setSelectTab(int index) {
        if (index == selectedIndex || index < 0 || index >= iconViews.length) {
            return;
        }
        showSelected(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
        if (container != null && container.getCurrentItem() != index) {
            container.setCurrentItem(index, false);
        }
    }

    public void showBadge(int position, int count) {
        // A count above 99 shows as "99+", so 120 gives "99+" and 7 gives "7".
        badgeViews[position].setText(count > 99 ? "99+" : String.valueOf(count));
        badgeViews[position].setVisibility(VISIBLE);
    }

    public void hideBadge(int position) {
        badgeViews[position].setVisibility(GONE);
    }

    private void showSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < iconViews.length; i++) {
            boolean selected = i == index;
            int[] icons = selected ? selectedIcons : normalIcons;
            if (i < icons.length) {
                iconViews[i].setImageResource(icons[i]);
            }
            titleViews[i].setTextColor(selected ? selectedColor : normalColor);
        }
    }
}
