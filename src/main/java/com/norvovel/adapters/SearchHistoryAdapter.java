/*
 * Lists search history keywords, each row with a delete button. setData appends keywords. Deleting
 * a row removes the keyword from the history kept through Memory and from this list. The listener
 * hears when the list becomes empty, whether through the last delete or through clearData.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.caches.Memory;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    private ArrayList<String> dataList;
    private ListAllDeleteListener mListener;


    public SearchHistoryAdapter(Context context, ListAllDeleteListener listener) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Appends without checking for duplicates, so the same keyword can appear twice.
     */
    public void setData(String key_word) {
        dataList.add(key_word);
        notifyDataSetChanged();
    }

    /**
     * The listener is called even if the list was already empty.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
        mListener.onListAllDeleted();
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
        View view = layoutInflater.inflate(R.layout.fragment_search_history_row, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.tv_list);

        Typeface GUFontRegular = Memory.getGUFontRegular(mContext);
        textView.setTypeface(GUFontRegular);

        textView.setText(dataList.get(position));
        // 「削除」ボタンをタップした時.
        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自分を削除する
                Memory.removeSearchHistoryV2(mContext, dataList.get(position));
                // position was captured when the row was drawn; notifyDataSetChanged below
                // rebuilds every row, so later deletes use fresh positions. Example: deleting row
                // 1 of [a, b, c] leaves [a, c], and the rebuilt row for c then carries position 1.
                dataList.remove(position);
                if(dataList.size() < 1){
                    mListener.onListAllDeleted();
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public interface ListAllDeleteListener {
        void onListAllDeleted();
    }
}
