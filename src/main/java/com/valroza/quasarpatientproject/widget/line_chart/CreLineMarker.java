/*
 * When the chart highlights a point, refreshContent takes the date from the entry's data object
 * and scans every item series in the LineBean given by setAllLineBeans. It adds one line for each
 * reading on that date. Without setAllLineBeans only the date is shown. The text goes into the
 * single marker TextView before MarkerView measures it.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.LineBean;

import java.util.List;

/**
 * Marker of the lab-item trend chart: the highlighted point's date, then each item's value on
 * that date (item_value when set, else value), from the whole chart data.
 */
public class CreLineMarker extends MarkerView {
    private final TextView content;
    private LineBean allLineBeans;

    public CreLineMarker(Context context) {
        super(context, R.layout.layout_daily_marker);
        content = findViewById(R.id.marker_content);
    }

    public void setAllLineBeans(LineBean allLineBeans) {
        this.allLineBeans = allLineBeans;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry whose data is not a DatasDTO yields an empty date.
        String date = e.getData() instanceof LineBean.ItemsDTO.DatasDTO
                ? ((LineBean.ItemsDTO.DatasDTO) e.getData()).getDate() : "";
        StringBuilder text = new StringBuilder(date == null ? "" : date);
        if (allLineBeans != null && allLineBeans.getItems() != null) {
            List<String> names = allLineBeans.getItem_names();
            for (int i = 0; i < allLineBeans.getItems().size(); i++) {
                List<LineBean.ItemsDTO.DatasDTO> datas = allLineBeans.getItems().get(i).getDatas();
                if (datas == null) continue;
                for (LineBean.ItemsDTO.DatasDTO d : datas) {
                    // Every reading with that date is added, so a series holding two readings on
                    // the same date adds two lines.
                    if (date != null && date.equals(d.getDate())) {
                        // The name is matched by index; if the names list is shorter, no prefix is
                        // added. With names ["A","B"] and series 1 reading 85 on that date, the
                        // line is "B 85".
                        String name = names != null && i < names.size() ? names.get(i) + " " : "";
                        text.append("\n").append(name)
                                .append(TextUtils.isEmpty(d.getItem_value()) ? d.getValue() : d.getItem_value());
                    }
                }
            }
        }
        content.setText(text);
        // super runs after setText so the marker is measured and laid out with the new text.
        super.refreshContent(e, highlight);
    }
}
