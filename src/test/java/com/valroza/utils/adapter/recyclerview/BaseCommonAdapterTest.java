/*
 * Checks BaseCommonAdapter's position arithmetic with one head, one foot and an empty view, using
 * a subclass that records the positions handed to onNext. With no data, the count is head, empty
 * view and foot (3). With two items, the empty view drops out, leaving head, two rows and foot
 * (4). The data list is shared with the adapter, so adding to it changes the count without any
 * notify call.
 */
package com.valroza.utils.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseCommonAdapterTest {

    private static class Adapter extends BaseCommonAdapter<String> {
        final List<Integer> bound = new ArrayList<>();

        Adapter(List<String> data) {
            super(data);
        }

        @Override
        protected void onNext(RecyclerHolder holder, String data, int position) {
            // Records the position argument, which the test shows is the data index, not the
            // adapter position.
            bound.add(position);
        }
    }

    /** Heads come first and the empty view stands in for the rows; rows bind by data index. */
    @Test
    public void headsEmptyViewAndDataIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> data = new ArrayList<>();
        Adapter adapter = new Adapter(data);
        View head = new TextView(context);
        adapter.addHead(head);
        adapter.setNullView(new TextView(context));
        adapter.addFoot(new TextView(context));

        assertEquals(3, adapter.getItemCount());
        assertEquals(head, adapter.getHead());

        data.add("a");
        data.add("b");
        assertEquals(4, adapter.getItemCount());
        // Adapter position 0 is the head and 3 is the foot, so neither reaches onNext; position 2
        // is the second row and arrives as data index 1.
        adapter.onBindViewHolder(new RecyclerHolder(new View(context)), 0);
        adapter.onBindViewHolder(new RecyclerHolder(new View(context)), 2);
        adapter.onBindViewHolder(new RecyclerHolder(new View(context)), 3);
        assertEquals(List.of(1), adapter.bound);

        // remove also takes a data index: index 0 drops "a".
        adapter.remove(0);
        assertEquals(List.of("b"), adapter.getData());
    }
}
