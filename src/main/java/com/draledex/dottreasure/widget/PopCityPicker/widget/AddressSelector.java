/*
 * Holds the list shown at each level and the chosen index per level, with mLevel naming the level
 * the list currently shows. A row click goes to select, which stores the index, clears deeper
 * choices and loads the next level from AddressDictManager. When that next list is empty, or the
 * street level is reached, finish maps the indexes back to beans and calls the listeners. A tab
 * click only moves mLevel and keeps all choices until a new row is picked. refresh redraws tabs,
 * list and indicator from this state and must follow every change to it.
 */
package com.draledex.dottreasure.widget.PopCityPicker.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.PopCityPicker.bean.City;
import com.draledex.dottreasure.widget.PopCityPicker.bean.County;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Province;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Street;
import com.draledex.dottreasure.widget.PopCityPicker.db.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 四级地址选择视图：顶部是省/市/区县/街道的标签，下面列出当前一级的选项。点一项进入下一级，
 * 没有下一级时选择完成，回调 OnAddressSelectedListener 和各级所选位置；点标签可回到那一级重选。
 */
public class AddressSelector {

    /**
     * Fired by the close button only; the selector closes nothing itself.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Receives the four chosen indexes, with -1 for levels left unchosen.
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    /**
     * Levels double as indexes into mTabs and mPositions.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;

    private final Context mContext;
    private final View mView;
    private final TextView[] mTabs = new TextView[4];
    private final View mIndicator;
    private final AddressDictManager mManager;
    private final ItemAdapter mAdapter = new ItemAdapter();

    private List<Province> mProvinces = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();
    private List<Street> mStreets = new ArrayList<>();
    // 各级已选的位置，-1 为未选
    private final int[] mPositions = {-1, -1, -1, -1};
    /**
     * The level whose list the adapter shows and whose tab is highlighted.
     */
    private int mLevel = PROVINCE;

    /**
     * Defaults used until the setters replace them: text size in sp, and colors as ARGB ints.
     */
    private float mTextSize = 14;
    private int mSelectedColor = 0xFFB8894A;
    private int mUnSelectedColor = 0xFF333333;

    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;
    private onSelectorAreaPositionListener mPositionListener;

    public AddressSelector(Context context) {
        mContext = context;
        mManager = new AddressDictManager(context);
        mView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        mTabs[PROVINCE] = (TextView) mView.findViewById(R.id.addr_tab_province);
        mTabs[CITY] = (TextView) mView.findViewById(R.id.addr_tab_city);
        mTabs[COUNTY] = (TextView) mView.findViewById(R.id.addr_tab_county);
        mTabs[STREET] = (TextView) mView.findViewById(R.id.addr_tab_street);
        mIndicator = mView.findViewById(R.id.addr_indicator);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Earlier choices and loaded lists are kept, so going back to a level shows
                    // its old selection highlighted.
                    mLevel = level;
                    refresh();
                }
            });
        }
        mView.findViewById(R.id.addr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) mCloseListener.dialogclose();
            }
        });
        ListView listView = (ListView) mView.findViewById(R.id.addr_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        // Provinces load once here; the deeper lists load only as choices are made.
        mProvinces = mManager.getProvinceList();
        refresh();
    }

    public View getView() {
        return mView;
    }

    private void select(int position) {
        mPositions[mLevel] = position;
        // Deeper choices are reset because their indexes point into lists that are about to be
        // replaced.
        for (int i = mLevel + 1; i < mPositions.length; i++) {
            mPositions[i] = -1;
        }
        boolean hasNext = false;
        // STREET has no case here, so picking a street always ends the selection.
        switch (mLevel) {
            case PROVINCE:
                mCities = mManager.getCityList(mProvinces.get(position).code);
                hasNext = !mCities.isEmpty();
                break;
            case CITY:
                mCounties = mManager.getCountyList(mCities.get(position).code);
                hasNext = !mCounties.isEmpty();
                break;
            case COUNTY:
                mStreets = mManager.getStreetList(mCounties.get(position).code);
                hasNext = !mStreets.isEmpty();
                break;
        }
        // Otherwise the selection ends here. For example, a county without streets finishes with
        // the street index still -1.
        if (hasNext) {
            mLevel++;
            refresh();
        } else {
            // Refreshing before finish lets the tab show the picked name before the listeners run;
            // mLevel stays on this level.
            refresh();
            finish();
        }
    }

    private void finish() {
        // A -1 index becomes null; any other index reads the list currently loaded for that level.
        Province province = mPositions[PROVINCE] < 0 ? null : mProvinces.get(mPositions[PROVINCE]);
        City city = mPositions[CITY] < 0 ? null : mCities.get(mPositions[CITY]);
        County county = mPositions[COUNTY] < 0 ? null : mCounties.get(mPositions[COUNTY]);
        Street street = mPositions[STREET] < 0 ? null : mStreets.get(mPositions[STREET]);
        // The position listener runs before the address listener.
        if (mPositionListener != null) {
            mPositionListener.selectorAreaPosition(mPositions[PROVINCE], mPositions[CITY], mPositions[COUNTY], mPositions[STREET]);
        }
        if (mListener != null) {
            mListener.onAddressSelected(province, city, county, street);
        }
    }

    /**
     * Returns null for an unchosen level, which refresh shows as the "请选择" prompt.
     */
    private String selectedName(int level) {
        int pos = mPositions[level];
        if (pos < 0) return null;
        switch (level) {
            case PROVINCE:
                return mProvinces.get(pos).name;
            case CITY:
                return mCities.get(pos).name;
            case COUNTY:
                return mCounties.get(pos).name;
            default:
                return mStreets.get(pos).name;
        }
    }

    // 标签：已选的显示名称，当前一级未选时显示“请选择”，再往后的隐藏
    private void refresh() {
        for (int i = 0; i < mTabs.length; i++) {
            String name = selectedName(i);
            // Example: province and city are chosen, mLevel is COUNTY and no county is chosen.
            // Tabs 0 to 2 show, tab 2 reads the prompt, and tab 3 hides because the county index
            // is -1. After a full pick, clicking tab 0 keeps the later tabs visible because their
            // names are set.
            boolean shown = i == 0 || mPositions[i - 1] >= 0 && (i <= mLevel || name != null);
            mTabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            mTabs[i].setText(name != null ? name : "请选择");
            mTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            mTabs[i].setTextColor(i == mLevel ? mSelectedColor : mUnSelectedColor);
        }
        // The adapter reads currentList() on each call, so this is needed whenever mLevel or a
        // list changes.
        mAdapter.notifyDataSetChanged();
        // Posted because a tab that was just made visible has no width or left edge until the next
        // layout pass.
        mIndicator.post(new Runnable() {
            @Override
            public void run() {
                TextView tab = mTabs[mLevel];
                ViewGroup.LayoutParams lp = mIndicator.getLayoutParams();
                // The indicator takes the current tab's width (at least 1 px) and shifts to that
                // tab's left edge.
                lp.width = Math.max(tab.getWidth(), 1);
                mIndicator.setLayoutParams(lp);
                mIndicator.setTranslationX(tab.getLeft());
            }
        });
    }

    /**
     * Chooses the list by mLevel; any other value falls through to streets.
     */
    private List<?> currentList() {
        switch (mLevel) {
            case PROVINCE:
                return mProvinces;
            case CITY:
                return mCities;
            case COUNTY:
                return mCounties;
            default:
                return mStreets;
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        mPositionListener = listener;
    }

    /**
     * 文字大小，单位 sp。
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        // Applies the size to the tabs now; list rows pick it up through refresh's
        // notifyDataSetChanged.
        refresh();
    }

    /**
     * 以下颜色参数都是颜色资源 id。
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        // Only the indicator changes, so no refresh is needed.
        mIndicator.setBackgroundColor(mContext.getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = mContext.getResources().getColor(colorRes);
        refresh();
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = mContext.getResources().getColor(colorRes);
        refresh();
    }

    /**
     * Rows come from currentList(), so one adapter serves all four levels.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentList().size();
        }

        @Override
        public Object getItem(int position) {
            return currentList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout's root must be a TextView for this cast; recycled rows are reused as
            // they are.
            TextView tv = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_address_selector, parent, false));
            String name;
            Object item = getItem(position);
            // The item's type decides which name field to read; anything else is treated as a
            // Street.
            if (item instanceof Province) name = ((Province) item).name;
            else if (item instanceof City) name = ((City) item).name;
            else if (item instanceof County) name = ((County) item).name;
            else name = ((Street) item).name;
            tv.setText(name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            // Highlights the row chosen at this level; -1 matches no row.
            tv.setTextColor(position == mPositions[mLevel] ? mSelectedColor : mUnSelectedColor);
            return tv;
        }
    }
}
