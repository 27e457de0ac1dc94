/*
 * CityPicker fills the fields through package-private setters before show. onCreateView builds a
 * list whose non-selectable header holds the located-city view and the hot-city buttons. It then
 * loads and sorts the bundled city array into mCities and derives the letter bar from section
 * changes in that order. Every pick dismisses first and then calls onPick with an index: 0 for the
 * located city, the hot-city index, or the index in mCities. Locating is handed to the listener's
 * onLocate, and its result comes back through locationChanged.
 */
package com.draledex.dottreasure.widget.citypicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MyFlowLayout;
import com.draledex.dottreasure.widget.citypicker.adapter.OnPickListener;
import com.draledex.dottreasure.widget.citypicker.model.City;
import com.draledex.dottreasure.widget.citypicker.model.HotCity;
import com.draledex.dottreasure.widget.citypicker.model.LocatedCity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏的选城市对话框：顶部是定位城市和热门城市，下面是按拼音 A-Z 分组的全部城市
 * （res/raw/cities.json），右侧字母条可跳到对应分组。
 */
public class CityPickerDialogFragment extends DialogFragment {

    /**
     * A located name equal to this is treated like no location, so clicking it starts locating
     * again.
     */
    private static final String LOCATE_FAILED = "定位失败";

    private boolean mAnimation;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mOnPickListener;

    /**
     * The sorted city list that the adapter, the click handler and the letter bar all index.
     */
    private final List<City> mCities = new ArrayList<>();
    private TextView mLocatedView;
    private ListView mListView;

    void setAnimation(boolean animation) {
        mAnimation = animation;
    }

    void setLocatedCity(LocatedCity location) {
        mLocation = location;
    }

    void setHotCities(List<HotCity> hotCities) {
        // Null becomes an empty list, so the hot-city loop can run without a check.
        mHotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
    }

    void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before the dialog is created.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.city_picker, container, false);
        view.findViewById(R.id.cp_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not trigger onCancel below, so the listener hears onCancel only
                // once, here.
                dismiss();
                if (mOnPickListener != null) mOnPickListener.onCancel();
            }
        });

        mListView = (ListView) view.findViewById(R.id.cp_list);
        // Inflated with the list as parent only for layout params; addHeaderView attaches it
        // later.
        View header = inflater.inflate(R.layout.city_picker_header, mListView, false);
        mLocatedView = (TextView) header.findViewById(R.id.cp_located);
        mLocatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing, empty or failed location starts locating; a real one is picked as
                // position 0.
                if (mLocation == null || TextUtils.isEmpty(mLocation.getName()) || LOCATE_FAILED.equals(mLocation.getName())) {
                    locate();
                } else {
                    pick(0, mLocation);
                }
            }
        });
        header.findViewById(R.id.cp_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        // Runs after mLocatedView is set, since showLocation does nothing without it.
        showLocation();
        MyFlowLayout hot = (MyFlowLayout) header.findViewById(R.id.cp_hot);
        for (int i = 0; i < mHotCities.size(); i++) {
            final int position = i;
            TextView tv = (TextView) inflater.inflate(R.layout.item_city_picker_hot, hot, false);
            tv.setText(mHotCities.get(i).getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list at click time using the captured index.
                    pick(position, mHotCities.get(position));
                }
            });
            hot.addView(tv);
        }
        // isSelectable set to false keeps the header from acting as a clickable list item.
        mListView.addHeaderView(header, null, false);

        // Cities must load before the adapter is set and before buildIndex scans them.
        loadCities(inflater.getContext());
        mListView.setAdapter(new CityAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // List positions count the header; for example, with one header, position 1 is
                // mCities index 0.
                int index = position - mListView.getHeaderViewsCount();
                if (index >= 0 && index < mCities.size()) {
                    pick(index, mCities.get(index));
                }
            }
        });
        buildIndex((LinearLayout) view.findViewById(R.id.cp_index), inflater);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup waits for onStart, when the dialog's window exists; the window then fills
        // the screen on a white background.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            if (mAnimation) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnPickListener != null) mOnPickListener.onCancel();
    }

    /**
     * Replaces the location and redraws the header text if the view exists.
     */
    void locationChanged(LocatedCity location, int state) {
        mLocation = location;
        showLocation();
    }

    private void locate() {
        // This text stays until locationChanged redraws it.
        if (mLocatedView != null) mLocatedView.setText("正在定位...");
        if (mOnPickListener != null) mOnPickListener.onLocate();
    }

    private void showLocation() {
        if (mLocatedView == null) return;
        boolean known = mLocation != null && !TextUtils.isEmpty(mLocation.getName());
        // A failed location's name is shown as it is; only a null or empty name shows the prompt.
        mLocatedView.setText(known ? mLocation.getName() : "点击定位");
    }

    private void pick(int position, City city) {
        // Dismissed before the callback, so the listener runs with the dialog already closing.
        dismiss();
        if (mOnPickListener != null) mOnPickListener.onPick(position, city);
    }

    private void loadCities(Context context) {
        // Cleared so that a recreated view does not add the cities twice.
        mCities.clear();
        InputStream in = context.getResources().openRawResource(R.raw.cities);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Decoded only after the whole stream is read, so multi-byte characters split across
            // reads stay intact.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing name throws and aborts loading; a missing pinyin is tolerated by
                // optString.
                mCities.add(new City(o.getString("name"), o.optString("pinyin")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("城市数据读取失败", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                // String.compareTo orders by UTF-16 code units, so the order is case-sensitive.
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }

    // 右侧字母条：每个分组一个字母，点击跳到该组第一个城市
    private void buildIndex(LinearLayout index, LayoutInflater inflater) {
        // LinkedHashMap keeps first-seen order, so the letters follow the sorted list; each letter
        // maps to the first index of its section.
        final Map<String, Integer> first = new LinkedHashMap<>();
        for (int i = 0; i < mCities.size(); i++) {
            String section = mCities.get(i).getSection();
            if (!first.containsKey(section)) first.put(section, i);
        }
        for (final Map.Entry<String, Integer> entry : first.entrySet()) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_city_picker_index, index, false);
            tv.setText(entry.getKey());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the header count, since list positions include the header.
                    mListView.setSelection(mListView.getHeaderViewsCount() + entry.getValue());
                }
            });
            index.addView(tv);
        }
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public City getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are fully rebound below, including the visibility of the section
            // label.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
            TextView section = (TextView) view.findViewById(R.id.cp_item_section);
            TextView name = (TextView) view.findViewById(R.id.cp_item_name);
            City city = getItem(position);
            // Shows the label on the first row of each run; for example, sections A, A, B label
            // rows 0 and 2.
            boolean firstOfSection = position == 0 || !getItem(position - 1).getSection().equals(city.getSection());
            section.setVisibility(firstOfSection ? View.VISIBLE : View.GONE);
            section.setText(city.getSection());
            name.setText(city.getName());
            return view;
        }
    }
}
