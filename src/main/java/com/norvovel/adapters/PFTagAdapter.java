/*
 * Shows a list of feed tags, one row per PFFeedTags, with the selected marker visible only for
 * favourites. Tapping a row toggles that tag's favourite flag, switches on the TextView given to
 * the constructor and redraws the list. setDataList must be called before the list asks for
 * getCount or getView, since both read dataList directly.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.models.PFFeedTags;

import java.util.ArrayList;

public class PFTagAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater layoutInflater = null;
    ArrayList<PFFeedTags> dataList;
    TextView textView;

    /**
     * textView belongs to the caller; this adapter only enables it and colours it after a row's
     * favourite flag is toggled.
     */
    public PFTagAdapter(Context context,TextView textView) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.textView = textView;
    }

    public void setDataList(ArrayList<PFFeedTags> dataList) {
        this.dataList = dataList;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        PFFeedTags data = (PFFeedTags) getItem(position);

        // 新規作成
        view = layoutInflater.inflate(R.layout.fragment_pftag_row, parent, false);

        // The tag id is stored on the row under the bannerId key, so the click handler finds the
        // item by id instead of relying on the position captured when the row was drawn.
        view.setTag(R.id.bannerId, data.tag.id);

        TextView textview = (TextView) view.findViewById(R.id.category);
        textview.setText(data.tag.name);

        view.findViewById(R.id.category_selected).setVisibility((data.isFavorite) ? View.VISIBLE : View.GONE);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item with a matching id is toggled, because the loop does not stop at the
                // first match.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).tag.id.equals((String) v.getTag(R.id.bannerId))) {
                        dataList.get(i).setIsFavorite(!dataList.get(i).isFavorite);
                        enableTextView(textView);
                        PFTagAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Does anything only while the view is disabled, so later toggles leave it as it is.
     */
    private void enableTextView(TextView textView){
        if (!textView.isEnabled()) {
            textView.setEnabled(true);
            textView.setFocusable(true);
            textView.setClickable(true);
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue));
        }
    }

}
