/*
 * Shows every city and its zareas as one flat list and reports the tapped row's city and zarea to
 * the listener. The constructor builds two lists in step: items holds each pair and names holds
 * the row text. A row's position therefore indexes both lists.
 */
package cn.prisatro.yopper.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.prisatro.yopper.R;

/**
 * 选择商圈: 城区与其下的商圈, 点一项即选定
 */
public class CityZareaWheelDialog extends Dialog {
    public interface OnSelectedListener {
        void onSelectedListener(String city, String zarea);
    }

    public CityZareaWheelDialog(Context context, final OnSelectedListener listener, List<String> citys,
                                Map<String, ArrayList<String>> zareas) {
        super(context);
        setContentView(R.layout.city_zarea_wheel_dialog);
        final List<String[]> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String city : citys) {
            List<String> list = zareas.get(city);
            // A city missing from the map, or with no zareas, still gets one row, reported with an
            // empty zarea.
            if (list == null || list.isEmpty()) {
                items.add(new String[]{city, ""});
                names.add(city);
            } else {
                for (String zarea : list) {
                    items.add(new String[]{city, zarea});
                    // Row text joins city and zarea with a space, while items keeps them apart so
                    // the callback never has to split the text.
                    names.add(city + " " + zarea);
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.city_zarea_lv);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs.
                dismiss();
                listener.onSelectedListener(items.get(position)[0], items.get(position)[1]);
            }
        });
    }
}
