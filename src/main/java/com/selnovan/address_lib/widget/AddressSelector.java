/*
 * Builds the picker's whole view tree in code: a header with title and close text, four tabs each
 * with an underline, a divider, and one ListView that fills the rest. Two fields drive it:
 * selected keeps each level's list position, and tabIndex keeps the level the list shows. A list
 * click stores the position, clears deeper levels and loads the next level's options from
 * AddressDictManager. It then either moves down or, when that level is empty, reports the result.
 * refresh redraws tabs and list from this state after each change, and a single ItemAdapter serves
 * all four levels.
 */
package com.selnovan.address_lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovan.address_lib.bean.City;
import com.selnovan.address_lib.bean.County;
import com.selnovan.address_lib.bean.Province;
import com.selnovan.address_lib.bean.Street;
import com.selnovan.address_lib.db.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区县 / 街道 逐级选择。上方每级一个标签（已选的显示名称，待选的显示“请选择”），点标签回到那一级重选；
 * 下方列表显示当前级的选项。某一级选定后没有下一级数据时选择结束，回调 OnAddressSelectedListener，
 * 没有的级别传 null。
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * 点“关闭”时回调
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * 选择结束时回调各级在列表中的位置，没有的级别为 -1
     */
    public interface onSelectorAreaPositionListener {
        /**
         * Positions index the lists shown at each level, not the dictionary ids.
         */
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    /**
     * The level numbers double as indexes into tabs, indicators and selected, and tabIndex + 1 is
     * the next level down.
     */
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_COUNTY = 2;
    private static final int INDEX_STREET = 3;
    private static final String TAB_HINT = "请选择";

    private final Context context;
    private final AddressDictManager dictManager;
    private final View view;
    private final TextView[] tabs = new TextView[4];
    private final View[] indicators = new View[4];
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * Provinces are loaded once in the constructor; the other three lists are replaced as higher
     * levels are picked.
     */
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    private List<Street> streets = new ArrayList<>();
    /** 各级已选位置，-1 为未选 */
    private final int[] selected = {-1, -1, -1, -1};
    /** 列表当前显示的级别 */
    private int tabIndex = INDEX_PROVINCE;

    /**
     * Defaults until a setter changes them; textSize is in sp.
     */
    private float textSize = 14f;
    private int textSelectedColor = Color.parseColor("#108EEC");
    private int textUnSelectedColor = Color.parseColor("#333333");
    private int indicatorColor = Color.parseColor("#108EEC");

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;

    public AddressSelector(Context context) {
        this.context = context;
        // The first picker built reads and parses the asset here, on the calling thread.
        this.dictManager = AddressDictManager.getInstance(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 lets the title take the spare width and pushes the close text
        // to the right.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#999999"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        header.addView(close);
        root.addView(header);

        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setPadding(dp(8), 0, dp(8), 0);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            LinearLayout tabBox = new LinearLayout(context);
            tabBox.setOrientation(LinearLayout.VERTICAL);
            TextView tab = new TextView(context);
            tab.setPadding(dp(8), dp(8), dp(8), dp(8));
            tab.setMaxLines(1);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click only changes the level shown; the selections stay, and refresh
                    // scrolls the list to that level's chosen row.
                    tabIndex = index;
                    refresh();
                }
            });
            tabBox.addView(tab);
            View indicator = new View(context);
            tabBox.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
            tabLayout.addView(tabBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabs[i] = tab;
            indicators[i] = indicator;
        }
        root.addView(tabLayout);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Zero height with weight 1 lets the list fill the height left under the tabs.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        view = root;

        provinces = dictManager.getProvinceList();
        // Nothing is selected yet, so only the province tab shows, with the hint text.
        refresh();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    /**
     * @param textSize 标签和列表的字号，单位 sp
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Each setter redraws at once, so style changes reach the tabs and visible rows without
        // another call.
        refresh();
    }

    /**
     * @param colorRes 指示器颜色的资源 id
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        this.indicatorColor = ContextCompat.getColor(context, colorRes);
        refresh();
    }

    /**
     * @param colorRes 已选文字颜色的资源 id
     */
    public void setTextSelectedColor(int colorRes) {
        this.textSelectedColor = ContextCompat.getColor(context, colorRes);
        refresh();
    }

    /**
     * @param colorRes 未选文字颜色的资源 id
     */
    public void setTextUnSelectedColor(int colorRes) {
        this.textUnSelectedColor = ContextCompat.getColor(context, colorRes);
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list position is stored, not the entry's id; ids are looked up from the current
        // lists when needed.
        selected[tabIndex] = position;
        // 上一级改选后，下面各级都要重选
        for (int i = tabIndex + 1; i < selected.length; i++) {
            // For example, picking a new province at level 0 resets city, county and street to -1.
            selected[i] = -1;
        }
        boolean hasNext;
        switch (tabIndex) {
            case INDEX_PROVINCE:
                // Counties and streets are emptied too, so refresh hides their tabs until a city
                // is picked.
                cities = dictManager.getCityList(provinces.get(position).getId());
                counties = new ArrayList<>();
                streets = new ArrayList<>();
                hasNext = !cities.isEmpty();
                break;
            case INDEX_CITY:
                counties = dictManager.getCountyList(cities.get(position).getId());
                streets = new ArrayList<>();
                hasNext = !counties.isEmpty();
                break;
            case INDEX_COUNTY:
                // Only the street list is replaced; the lists above stay as they are.
                streets = dictManager.getStreetList(counties.get(position).getId());
                hasNext = !streets.isEmpty();
                break;
            // The street level has nothing below it, so picking a street always ends the
            // selection.
            default:
                hasNext = false;
                break;
        }
        // A level with no options ends the selection at once: a province without cities reports
        // city, county and street as null.
        if (hasNext) {
            tabIndex++;
            refresh();
        } else {
            // Redrawn before the callback, so the tabs show the final names before listeners run.
            refresh();
            callbackSelected();
        }
    }

    private void callbackSelected() {
        // A level still at -1 gives null. The positions match the current lists, because each
        // level's list is reloaded whenever a level above it changes.
        Province province = selected[INDEX_PROVINCE] >= 0 ? provinces.get(selected[INDEX_PROVINCE]) : null;
        City city = selected[INDEX_CITY] >= 0 ? cities.get(selected[INDEX_CITY]) : null;
        County county = selected[INDEX_COUNTY] >= 0 ? counties.get(selected[INDEX_COUNTY]) : null;
        Street street = selected[INDEX_STREET] >= 0 ? streets.get(selected[INDEX_STREET]) : null;
        // The position listener runs before the address listener.
        if (selectorAreaPositionListener != null) {
            selectorAreaPositionListener.selectorAreaPosition(selected[INDEX_PROVINCE], selected[INDEX_CITY],
                    selected[INDEX_COUNTY], selected[INDEX_STREET]);
        }
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(province, city, county, street);
        }
    }

    private List<?> listOf(int level) {
        switch (level) {
            case INDEX_PROVINCE:
                return provinces;
            case INDEX_CITY:
                return cities;
            case INDEX_COUNTY:
                return counties;
            default:
                // Any level other than the first three maps to streets.
                return streets;
        }
    }

    /**
     * The four entry types share no common type, so the name is found by instanceof; anything else
     * falls back to String.valueOf.
     */
    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).getName();
        if (item instanceof City) return ((City) item).getName();
        if (item instanceof County) return ((County) item).getName();
        if (item instanceof Street) return ((Street) item).getName();
        return String.valueOf(item);
    }

    private void refresh() {
        for (int i = 0; i < tabs.length; i++) {
            // 一级标签有数据且上一级已选时才显示
            boolean visible = i == INDEX_PROVINCE || (selected[i - 1] >= 0 && !listOf(i).isEmpty());
            tabs[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            indicators[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            boolean chosen = selected[i] >= 0;
            // A chosen level shows the name at its stored position in that level's current list.
            tabs[i].setText(chosen ? nameOf(listOf(i).get(selected[i])) : TAB_HINT);
            tabs[i].setTextColor(chosen ? textSelectedColor : textUnSelectedColor);
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Only the level the list shows gets a coloured underline; the others stay
            // transparent.
            indicators[i].setBackgroundColor(i == tabIndex ? indicatorColor : Color.TRANSPARENT);
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the chosen row of the shown level; Math.max turns an unset -1 into the top
        // row.
        listView.setSelection(Math.max(selected[tabIndex], 0));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 16 dp at density 1.5 is 24 px, and 2 dp at 0.75 is
        // 1.5, cut to 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and items follow tabIndex, so after refresh calls notifyDataSetChanged the
            // same adapter shows another level.
            return listOf(tabIndex).size();
        }

        @Override
        public Object getItem(int position) {
            return listOf(tabIndex).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when it is a TextView; otherwise a new one is made.
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            item.setPadding(dp(16), dp(10), dp(16), dp(10));
            item.setText(nameOf(getItem(position)));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // The stored position of the shown level is drawn in the selected colour.
            item.setTextColor(position == selected[tabIndex] ? textSelectedColor : textUnSelectedColor);
            return item;
        }
    }
}
