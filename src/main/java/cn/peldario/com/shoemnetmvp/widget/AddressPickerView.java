/*
 * Shows areas as three equal-width list columns under a confirm text. initData fills the first
 * column. Each pick fills the next column from the picked area's children and clears every column
 * after it. The arrays levels, picked and columns are indexed by level 0 to 2 and kept in step by
 * show(). The confirm text is enabled only right after a pick in the last column, so the listener
 * gets the names joined by spaces and the three ids of a full chain.
 */
package cn.peldario.com.shoemnetmvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressData;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker: three columns side by side, each filled when one is picked
 * in the column before. "确定" is enabled once a district is picked.
 */
public class AddressPickerView extends LinearLayout {
    private final ListView[] columns = new ListView[3];
    /**
     * Generic arrays cannot be created directly, so a raw List array holds the list shown in each
     * column.
     */
    @SuppressWarnings("unchecked")
    private final List<AddressData.AreaBean>[] levels = new List[3];
    private final AddressData.AreaBean[] picked = new AddressData.AreaBean[3];
    private final TextView tvSure;
    private OnAddressPickerSure onAddressPickerSure;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setGravity(Gravity.END);
        // 12 dp in pixels; at density 2.0 this gives 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvSure.setPadding(padding, padding, padding, padding);
        tvSure.setEnabled(false);
        tvSure.setOnClickListener(v -> sure());
        addView(tvSure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        // Height 0 with weight 1 gives the row of columns all the height left under the confirm
        // text.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        for (int i = 0; i < 3; i++) {
            final int level = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener((parent, view, position, id) -> pick(level, position));
            // Width 0 with weight 1 for each column makes the three columns equal thirds of the
            // row.
            row.addView(columns[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void initData(AddressData data) {
        show(0, data.getProvince());
    }

    public void setOnAddressPickerSure(OnAddressPickerSure onAddressPickerSure) {
        this.onAddressPickerSure = onAddressPickerSure;
    }

    private void pick(int level, int position) {
        // The position indexes levels[level], the same list and order the column's adapter was
        // built from.
        picked[level] = levels[level].get(position);
        // Showing level + 1 also clears the picks from that level on, so changing a province drops
        // the old city and district. After a district pick, show(3, ...) does nothing and
        // picked[2] is kept.
        show(level + 1, picked[level].getChild());
        // A pick in the first two columns disables it again, because the columns after it were
        // just cleared.
        tvSure.setEnabled(level == 2);
    }

    /**
     * Fills column level with areas and empties the columns after it.
     */
    private void show(int level, List<AddressData.AreaBean> areas) {
        // The level itself is cleared too, so a column never keeps an adapter built for an old
        // list.
        for (int i = level; i < 3; i++) {
            levels[i] = null;
            picked[i] = null;
            columns[i].setAdapter(null);
        }
        // A null child list leaves the column empty, so nothing can be picked below that area.
        if (level < 3 && areas != null) {
            levels[level] = areas;
            List<String> names = new ArrayList<>();
            for (AddressData.AreaBean area : areas) {
                names.add(area.getArea_name());
            }
            columns[level].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        }
    }

    private void sure() {
        if (onAddressPickerSure != null) {
            // Example: areas named A, B and C give the address "A B C" followed by their three
            // ids.
            onAddressPickerSure.onSure(picked[0].getArea_name() + " " + picked[1].getArea_name() + " " + picked[2].getArea_name(),
                    picked[0].getArea_id(), picked[1].getArea_id(), picked[2].getArea_id());
        }
    }

    public interface OnAddressPickerSure {
        void onSure(String address, String provinceId, String cityId, String districtId);
    }
}
