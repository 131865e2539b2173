/*
 * Backs an AdapterView list of search category rows. Each row inflates one layout with four
 * sections and shows only the section that matches the item's type code, filling its text from the
 * item. Items are appended one at a time or cleared all at once, and each change triggers a
 * redraw. Every row built reports its item's type to the levelChangeListener, and backward level 2
 * or 3 items also report a title through setTitleCategory.
 */
package com.norvovel.fragments_serachCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.models.SearchCategoryItem;

import java.util.ArrayList;
import java.util.EventListener;

public class SearchCategoryAdapter extends BaseAdapter {

    /**
     * These row sections are reassigned on every getView call; the set* helpers act on whichever
     * row was looked up last, so they must run right after those lookups.
     */
    RelativeLayout relativeLabel;
    RelativeLayout relativeContentLv1;
    RelativeLayout relativeContent;
    RelativeLayout relativeSpace;
    private ArrayList<SearchCategoryItem> dataList;
    private Context mContext;
    private LayoutInflater layoutInflater=null;
    levelChangeListener listener=null;

    public SearchCategoryAdapter(Context mContext,levelChangeListener listener) {
        this.mContext = mContext;
        layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataList = new ArrayList<>();
        this.listener=listener;
    }

    /**
     * Appends rather than replaces: calling it twice leaves two rows, and the list only shrinks
     * through clearData.
     */
    public void setData(SearchCategoryItem item){
        dataList.add(item);
        this.notifyDataSetChanged();
    }

    public void clearData(){
        dataList.clear();
        this.notifyDataSetChanged();
    }

    public interface levelChangeListener extends EventListener {

        void levelChanged(int level);

        void setTitleCategory(String string, SearchCategoryItem item);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {

        // A new row is inflated on each call and convertView is not reused, so the section fields
        // always point at the row being returned.
        View view = layoutInflater.inflate(R.layout.fragment_search_category_row, parent, false);
        view.setTag(dataList.get(position));

        relativeLabel = (RelativeLayout)view.findViewById(R.id.category_label);
        relativeContentLv1 = (RelativeLayout)view.findViewById(R.id.category_content_lv1);
        relativeContent = (RelativeLayout)view.findViewById(R.id.category_content);
        relativeSpace = (RelativeLayout)view.findViewById(R.id.category_space);

        // Type picks the visible section: 0 label, 1 first level, 2 and 3 deeper levels, 9 content
        // text, 10 spacer; any other type leaves the sections as inflated. Every branch, default
        // included, then passes the type to levelChanged, so the listener must be non-null.
        switch (dataList.get(position).getType()){
            case 0:
                setLabel(view,dataList.get(position));
                listener.levelChanged(dataList.get(position).getType());
                break;
            case 1:
                setLevel1(view,dataList.get(position) );
                listener.levelChanged(dataList.get(position).getType());
                break;
            case 2:
            case 3:
                setLevel2and3(view,dataList.get(position) );
                listener.levelChanged(dataList.get(position).getType());
                break;
            case 9:
                setOpen(view, dataList.get(position));
                listener.levelChanged(dataList.get(position).getType());
                break;
            case 10:
                setSpace();
                listener.levelChanged(dataList.get(position).getType());
                break;
            default:
                listener.levelChanged(dataList.get(position).getType());
                break;
        }
        return view;
    }

    private void setLabel(View view, SearchCategoryItem item) {
        relativeLabel.setVisibility(View.VISIBLE);
        relativeContentLv1.setVisibility(View.GONE);
        relativeContent.setVisibility(View.GONE);
        relativeSpace.setVisibility(View.GONE);

        TextView tv = (TextView)view.findViewById(R.id.tv_label);
        tv.setText(item.getLabelContent());
    }

    private void setOpen(View view, SearchCategoryItem item) {
        relativeLabel.setVisibility(View.GONE);
        relativeContentLv1.setVisibility(View.GONE);
        relativeContent.setVisibility(View.VISIBLE);
        relativeSpace.setVisibility(View.GONE);

        TextView tv = (TextView)view.findViewById(R.id.tv_list);
        tv.setText(item.getLabelContent());
    }

    private void setLevel1(View view, SearchCategoryItem item) {
        relativeLabel.setVisibility(View.GONE);
        relativeContentLv1.setVisibility(View.VISIBLE);
        relativeContent.setVisibility(View.GONE);
        relativeSpace.setVisibility(View.GONE);

        TextView tv = (TextView)view.findViewById(R.id.tv_list_lv1);
        // Shows the first history entry, so a type 1 item needs a non-empty history array.
        tv.setText(item.getCategoryHistories()[0]);
    }

    private void setLevel2and3(View view, SearchCategoryItem item) {
        relativeLabel.setVisibility(View.GONE);
        relativeContentLv1.setVisibility(View.GONE);
        relativeSpace.setVisibility(View.GONE);

        // Defaults to the last history entry: with histories {A, B, C} a forward item shows C, a
        // backward type 3 item sets title C, and a backward type 2 item resets the index to 0 and
        // sets title A.
        int index = item.getCategoryHistories().length - 1;

            // Backward items hide the content section and only pass the title to the listener;
            // forward items show the entry in the content section.
            if(!item.getIsForward()){
                relativeContent.setVisibility(View.GONE);

                if(item.getType() == 2) index = 0;

                listener.setTitleCategory(item.getCategoryHistories()[index], item);
            }else {
                relativeContent.setVisibility(View.VISIBLE);
                TextView tv = (TextView) view.findViewById(R.id.tv_list);
                tv.setText(item.getCategoryHistories()[index]);
            }

    }

    private void setSpace() {
        relativeLabel.setVisibility(View.GONE);
        relativeContentLv1.setVisibility(View.GONE);
        relativeContent.setVisibility(View.GONE);
        relativeSpace.setVisibility(View.VISIBLE);
    }
}
