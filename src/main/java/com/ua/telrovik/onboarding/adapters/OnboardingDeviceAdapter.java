package com.ua.telrovik.onboarding.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.items.OnboardingDeviceFooterViewHolder;
import com.ua.telrovik.onboarding.items.OnboardingDeviceItem;
import com.ua.telrovik.onboarding.items.OnboardingDeviceItemViewHolder;
import com.ua.telrovik.onboarding.items.OnboardingDeviceViewHolder;
import com.ua.telrovik.onboarding.listeners.OnDeviceItemClickListener;
import com.ua.telrovik.onboarding.listeners.OnboardingDeviceListener;

import java.util.List;

/**
 * The connect-a-device list: a header that says what the screen is for, then one row a device.
 * A tap on a device row goes to the listener.
 */
public class OnboardingDeviceAdapter extends RecyclerView.Adapter<OnboardingDeviceViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<OnboardingDeviceItem> items;
    private OnboardingDeviceListener listener;

    public OnboardingDeviceAdapter(List<OnboardingDeviceItem> items) {
        this.items = items;
    }

    public void setListener(OnboardingDeviceListener listener) {
        this.listener = listener;
    }

    public void addHeader() {
        items.add(new OnboardingDeviceItem(R.string.onboard_connect_device_title, 0, null));
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(OnboardingDeviceItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getDeviceType() == null ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public OnboardingDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.view_onboarding_device_header, parent, false);
            return new OnboardingDeviceFooterViewHolder(view);
        }
        View view = inflater.inflate(R.layout.view_onboarding_device_item, parent, false);
        OnboardingDeviceViewHolder holder = new OnboardingDeviceItemViewHolder(view);
        holder.setOnItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(OnboardingDeviceItem item) {
                if (listener != null) {
                    listener.onDeviceItemClicked(item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(OnboardingDeviceViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
