/*
 * Builds a three-tab picker whose single list shows one level at a time. The constructor requests
 * level 0 at once. Each row click stores the item in picked, clears deeper picks and cached lists,
 * and asks AddressSelect for the next level, passing the clicked item's id as text. Answers arrive
 * through callbacks that cache the list in lists and redraw through show, which sets level, the
 * field the inner adapter reads. The listener fires after a pick at level 2, or when a deeper
 * level comes back empty, with null for every level not reached; if no listener is set by then,
 * the result is dropped.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-level picker (province / city / district, or job class levels). Each level asks
 * AddressSelect for the children of the item picked above it; the pick is reported when the
 * third level is chosen or a level has no children.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Data source for the three levels. Each method has to call dataCallback for the picker to
     * move on; a null answer, or one with a null list, counts as empty.
     */
    public interface AddressSelect {
        void getProvinces(RequestDataCallback<CommonListIKN> callback);

        void getCitys(String provinceId, RequestDataCallback<CommonListIKN> callback);

        void getDistricts(String cityId, RequestDataCallback<CommonListIKN> callback);
    }

    /**
     * Indexes into tabs, lists and picked, and also the level values passed to load and show.
     */
    private static final int PROVINCE = 0, CITY = 1, DISTRICT = 2;

    private AddressSelect addressSelect;
    private OnAddressSelectedListener listener;
    private View view;
    private TextView[] tabs = new TextView[3];
    private ListView listView;
    private LevelAdapter adapter;
    /**
     * lists[i] caches the options shown at level i. Null means level i is not loaded, or was
     * cleared by a pick above it; clicks on that tab are then ignored.
     */
    @SuppressWarnings("unchecked")
    private List<CommonIKN>[] lists = new List[3];
    /**
     * picked[i] is the item chosen at level i. Entries below the latest pick are reset to null, so
     * a stale deeper choice is never reported.
     */
    private CommonIKN[] picked = new CommonIKN[3];
    /**
     * Level now on screen; LevelAdapter and onItemClick both index lists and picked with it.
     */
    private int level;

    public AddressSelector(Context context, AddressSelect addressSelect) {
        this.addressSelect = addressSelect;
        view = LayoutInflater.from(context).inflate(R.layout.mrc_address_selector, null);
        tabs[PROVINCE] = view.findViewById(R.id.mrc_tab_province);
        tabs[CITY] = view.findViewById(R.id.mrc_tab_city);
        tabs[DISTRICT] = view.findViewById(R.id.mrc_tab_district);
        for (int i = 0; i < tabs.length; i++) {
            // Copy of the loop index so each lambda captures its own tab number.
            final int tab = i;
            tabs[i].setOnClickListener(v -> {
                if (lists[tab] != null) {
                    show(tab);
                }
            });
        }
        listView = view.findViewById(R.id.listView);
        adapter = new LevelAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Loads level 0 straight away; the parent id is not used for that level.
        load(PROVINCE, null);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void load(final int lvl, String parentId) {
        RequestDataCallback<CommonListIKN> callback = new RequestDataCallback<CommonListIKN>() {
            @Override
            public void dataCallback(CommonListIKN data) {
                // A null response or a null list is treated as an empty list.
                List<CommonIKN> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                // An empty child list below level 0 ends the pick at the item clicked above it.
                // For example, a city with no districts reports province and city with a null
                // district. An empty level 0 is still shown, as an empty list.
                if (list.isEmpty() && lvl != PROVINCE) {
                    selected();
                    return;
                }
                lists[lvl] = list;
                show(lvl);
            }
        };
        // Level 1 is requested with the id of the picked level-0 item, and level 2 with the id of
        // the picked level-1 item.
        if (lvl == PROVINCE) {
            addressSelect.getProvinces(callback);
        } else if (lvl == CITY) {
            addressSelect.getCitys(parentId, callback);
        } else {
            addressSelect.getDistricts(parentId, callback);
        }
    }

    private void show(int lvl) {
        // level must be set before notifyDataSetChanged, since the adapter's getCount and getView
        // read lists[level].
        level = lvl;
        for (int i = 0; i < tabs.length; i++) {
            // Tabs up to the shown level are visible; at level 1, tabs 0 and 1 show and tab 2 is
            // gone.
            tabs[i].setVisibility(i <= lvl ? View.VISIBLE : View.GONE);
            // A tab shows the name of its picked item, or placeholder text when nothing is picked
            // at that level.
            tabs[i].setText(picked[i] != null ? picked[i].getName() : "请选择");
            tabs[i].setSelected(i == lvl);
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so the new level starts at its first row.
        listView.setSelection(0);
    }

    private void selected() {
        if (listener != null) {
            listener.onAddressSelected(picked[PROVINCE], picked[CITY], picked[DISTRICT]);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes the list of the level on screen, the same list the adapter draws from.
        CommonIKN item = lists[level].get(position);
        picked[level] = item;
        // Clearing deeper levels stops a new pick higher up from leaving an old choice behind.
        // Re-picking at level 0 nulls picked and lists at levels 1 and 2, so their tabs stay
        // hidden until they are reloaded.
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
            lists[i] = null;
        }
        // The last level has nothing to load, so the list is redrawn to highlight the pick, and
        // the pick is then reported.
        if (level == DISTRICT) {
            show(DISTRICT);
            selected();
        } else {
            // The item's int id goes to the next level's request as a String.
            load(level + 1, String.valueOf(item.getId()));
        }
    }

    /**
     * Adapter over whichever level is shown. It keeps no list of its own and reads the outer
     * lists, picked and level on every call.
     */
    private class LevelAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        LevelAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Shows zero rows while the shown level is not loaded yet.
            return lists[level] == null ? 0 : lists[level].size();
        }

        @Override
        public Object getItem(int position) {
            return lists[level].get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mrc_layout_select_province_item, parent, false);
            }
            CommonIKN item = lists[level].get(position);
            // A row counts as picked when its id matches the picked item's id, not by object
            // identity.
            boolean isPicked = picked[level] != null && picked[level].getId() == item.getId();
            TextView tvName = convertView.findViewById(R.id.tv_name);
            tvName.setText(item.getName());
            tvName.setSelected(isPicked);
            // INVISIBLE keeps the marker's space in the layout, so picked and unpicked rows are
            // laid out alike.
            convertView.findViewById(R.id.view_line).setVisibility(isPicked ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
