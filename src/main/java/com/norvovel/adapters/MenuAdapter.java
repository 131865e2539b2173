/*
 * Turns a flat string array of id/title/description triples into menu rows and always appends a
 * final item with id "999". That item renders only a button that opens the Popinfo settings
 * screen, while the others show title and description. setDataList must run before the adapter is
 * used, since the list is null until then.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.models.MenuItem;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;
    private Context mContext;
    private ArrayList<MenuItem> dataList;

    public MenuAdapter(Context context) {
        this.mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The array length must be a multiple of three or the i + 1 / i + 2 reads go past the end;
     * e.g. six entries give two items plus the final one, so getCount returns 3. Each call
     * replaces the previous list.
     */
    public void setDataList(String[] dataArray) {

        dataList = new ArrayList<>();

        // id, title, description are stored as consecutive triples
        for (int i = 0; i < dataArray.length; i = i + 3) {

            Logger.d(dataArray[i]);
            Logger.d(dataArray[i + 1]);
            Logger.d(dataArray[i + 2]);

            dataList.add(new MenuItem(dataArray[i], dataArray[i + 1], dataArray[i + 2]));
            notifyDataSetChanged();
        }

        // Added even for an empty array, so getCount is at least 1 after setDataList.
        dataList.add(new MenuItem("999", "", ""));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the id string is carried in the row's tag instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call and convertView is ignored, so no state carries
        // over from another row.
        View rowView = layoutInflater.inflate(R.layout.fragment_menu_row, parent, false);
        String idString = ((MenuItem) getItem(position)).getIdString();
        rowView.setTag(idString);

        TextView title = (TextView) rowView.findViewById(R.id.menu_title);
        TextView desc = (TextView) rowView.findViewById(R.id.menu_description);
        TextView push = (TextView) rowView.findViewById(R.id.btn_push_setting);

        title.setTypeface(Memory.getGUFontRegular(mContext));
        desc.setTypeface(Memory.getGUFontRegular(mContext));


        // Only the "999" item shows the push button; both branches set all three visibilities
        // explicitly.
        if (idString.equals("999"))
        {
            push.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);

            push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopinfoUiUtils.showPopinfoSettings(mContext);
                }
            });

        } else {

            push.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);

            title.setText(((MenuItem) getItem(position)).getMenuTitle());
            desc.setText(((MenuItem) getItem(position)).getMenuDescription());
        }

        return rowView;
    }

}
