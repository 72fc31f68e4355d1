package com.ua.ralteto.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ua.dalnelia.ui.connection.BaseConnectionFragment;
import com.ua.dalnelia.ui.setting.SettingsFragmentBundleBuilder;
import com.ua.dalnelia.ui.setting.SettingsListAdapterCallback;
import com.ua.dalnelia.ui.setting.SettingsListItem;
import com.ua.dalnelia.ui.setting.SettingsListItemDecoration;
import com.ua.dalnelia.ui.setting.SettingsListItemViewHolder;
import com.ua.dalnelia.ui.setting.SettingsListViewHolder;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.FontProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The headphones settings list: a status row (name, battery, heart rate), category titles and
 * items, some with a switch. It is the settings screen's DeviceSettingsListener.
 */
public class SettingsListFragment extends BaseConnectionFragment implements DeviceSettingsListener {

    private static final int TYPE_STATUS = 0;
    private static final int TYPE_CATEGORY = 2;

    private final List<SettingsListItem> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private int heartRate = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<SettingsListItem> given = args.getParcelableArrayList(SettingsFragmentBundleBuilder.SETTINGS_ITEMS);
            if (given != null) {
                items.addAll(given);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.settings_list_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new SettingsListItemDecoration(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof JblHrmSettingsSearchActivity) {
            ((JblHrmSettingsSearchActivity) getActivity()).listener = this;
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof JblHrmSettingsSearchActivity
                && ((JblHrmSettingsSearchActivity) getActivity()).listener == this) {
            ((JblHrmSettingsSearchActivity) getActivity()).listener = null;
        }
        super.onDestroyView();
    }

    private SettingsListItem find(String identifier) {
        for (SettingsListItem item : items) {
            if (identifier.equals(item.getIdentifier())) {
                return item;
            }
        }
        return null;
    }

    private SettingsListItem findStatus() {
        for (SettingsListItem item : items) {
            if (item.getType() == TYPE_STATUS) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void addSettingsItem(JblSettingsListItem item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearSettingsItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBatteryLevel(String text, int color) {
        SettingsListItem status = findStatus();
        if (status != null) {
            status.setMessage(text);
            status.setMessageColor(color);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setItemChecked(String identifier, boolean checked) {
        updateSwitchItem(identifier, checked);
    }

    @Override
    public void setItemEnabled(String identifier, boolean enabled) {
        SettingsListItem item = find(identifier);
        if (item != null) {
            item.setConnected(enabled);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSwitchItem(String identifier, boolean state) {
        SettingsListItem item = find(identifier);
        if (item != null) {
            item.setSwitchState(state);
            adapter.notifyDataSetChanged();
        }
    }

    private class Adapter extends RecyclerView.Adapter<SettingsListViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public SettingsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_STATUS ? R.layout.view_settings_list_status
                    : viewType == TYPE_CATEGORY ? R.layout.view_settings_list_category
                    : R.layout.view_settings_list_item;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            SettingsListAdapterCallback callback = getActivity() instanceof SettingsListAdapterCallback
                    ? (SettingsListAdapterCallback) getActivity() : null;
            return new SettingsListItemViewHolder(view, callback);
        }

        @Override
        public void onBindViewHolder(SettingsListViewHolder holder, int position) {
            SettingsListItem item = items.get(position);
            holder.setItem(item);
            View view = holder.itemView;
            view.setAlpha(item.getConnected() || item.getType() == TYPE_STATUS ? 1f : 0.5f);
            if (item.getType() == TYPE_STATUS) {
                bindStatus(view, item);
            } else if (item instanceof JblSettingsListItem
                    && ((JblSettingsListItem) item).getDescriptionResId() != 0 && item.getSubtitleId() == 0) {
                TextView subtitle = (TextView) view.findViewById(R.id.settings_list_switch_subtitle);
                if (subtitle != null) {
                    subtitle.setText(((JblSettingsListItem) item).getDescriptionResId());
                    subtitle.setVisibility(View.VISIBLE);
                }
            }
        }

        private void bindStatus(View view, SettingsListItem item) {
            FontProvider fonts = FontProvider.getInstance();
            TextView title = (TextView) view.findViewById(R.id.settings_list_status_title);
            String name = item instanceof JblSettingsListItem ? ((JblSettingsListItem) item).getItemTitle() : null;
            if (name != null) {
                title.setText(name);
            } else if (item.getTitleId() != 0) {
                title.setText(item.getTitleId());
            }
            title.setTypeface(fonts.getTitleTypeface());
            TextView message = (TextView) view.findViewById(R.id.settings_list_status_message);
            message.setText(item.getMessage());
            if (item.getMessageColor() != 0) {
                message.setTextColor(item.getMessageColor());
            }
            message.setTypeface(fonts.getMessageTypeface());
            TextView rate = (TextView) view.findViewById(R.id.settings_list_status_heart_rate);
            rate.setText(heartRate >= 0 ? String.valueOf(heartRate) : "");
            rate.setTypeface(fonts.getBoldTypeface());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
