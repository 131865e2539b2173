/*
 * Renders a list of strings where the first entry is drawn as a header label and every later entry
 * as a plain black value row with a pressable background. The arrow image is hidden on all rows.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.R;

import java.util.ArrayList;

public class SuggestAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> dataList;

    private LayoutInflater layoutInflater = null;

    public SuggestAdapter (Context context) {
        this.mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(ArrayList<String> _dataList) {

        // Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller
        // must refresh the view; getCount fails until this is called.
        this.dataList = _dataList;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 使用しない
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View convertViewReal = null;
        String data = (String) getItem(position);

        // Inflated fresh on every call; convertView is not reused.
        convertViewReal = layoutInflater.inflate(R.layout.fragment_search_content, parent, false);

        RelativeLayout relativeRoot = (RelativeLayout) convertViewReal.findViewById(R.id.root);
        TextView tvValue = (TextView) convertViewReal.findViewById(R.id.node_value);
        TextView tvLabel = (TextView) convertViewReal.findViewById(R.id.label);
        ImageView imgArrow = (ImageView) convertViewReal.findViewById(R.id.arrowView);

        imgArrow.setVisibility(View.INVISIBLE);

        // e.g. ["Recent", "a", "b"] shows a "Recent" header followed by two value rows.
        if (            position == 0
                ) {

            // 先頭行はラベルとして表示

            relativeRoot.setBackgroundColor(mContext.getResources().getColor(R.color.search_label_background));
            tvLabel.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);

            tvLabel.setText(data);

        } else {


                // The selector background gives press feedback on value rows only.
                relativeRoot.setBackground(mContext.getResources().getDrawable(R.drawable.white_button_selector));

                tvLabel.setVisibility(View.GONE);
                // The appearance is applied first because it can reset colour and style; the
                // typeface call then forces normal weight, and the colour is set to black last.
                tvValue.setTextAppearance(mContext, android.R.style.TextAppearance_Small);
                tvValue.setTypeface(tvValue.getTypeface(), Typeface.NORMAL);

                tvValue.setTextColor(mContext.getResources().getColor(android.R.color.black));

            tvValue.setText(data);

        }



        return convertViewReal;
    }
}
