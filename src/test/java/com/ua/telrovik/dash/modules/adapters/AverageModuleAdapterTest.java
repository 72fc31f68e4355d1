package com.ua.telrovik.dash.modules.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.AverageModuleDataItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AverageModuleAdapterTest {

    /** A distance row, as the steps trends build it: each value is shown with its unit. */
    @Test
    public void aRowWithAUnitShowsEachValueWithTheUnit() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<AverageModuleDataItem> items = new ArrayList<>();
        items.add(new AverageModuleDataItem("Total distance", "+1.2", "8.4", "mi", false));
        AverageModuleAdapter adapter = new AverageModuleAdapter(context);
        adapter.setItems(items);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("+1.2 mi", ((TextView) holder.itemView.findViewById(R.id.average_text1_right_body)).getText().toString());
        assertEquals("8.4 mi", ((TextView) holder.itemView.findViewById(R.id.average_text2_right_body)).getText().toString());
    }
}
