/*
 * Shows a list of search-keyword suggestions under a fixed header row and opens a web search for a
 * tapped keyword. The first suggestion text comes from the "data" argument and is parsed into
 * catData in onCreate. The list is filled from catData in onCreateView. Later responses handed to
 * the listener registered with SearchFragmentController are parsed again, refill mDataList and
 * refresh the adapter. A tap stores the keyword with Memory.setSearchHistory and starts
 * SimpleWebActivity with a search URL built from it.
 */
package com.norvovel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.R;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.adapters.SuggestAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.models.Ap1981Rcv_00_ok;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SuggestFragment extends BaseListFragment{

	SuggestAdapter adapter;
	ArrayList<String> mDataList;
	/**
	 * Holds the last successfully parsed response; a failed parse keeps the previous value, so it
	 * stays null if the first parse fails.
	 */
	private Ap1981Rcv_00_ok catData = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "data" argument must be non-null and at least two characters long, since
		// parseSuggestResponse calls substring(2) on it.
		String data = this.getArguments().getString("data");
		parseSuggestResponse(data);
		this.mDataList = new ArrayList<>();
		// The callback uses adapter, which exists only after initUI has run from onCreateView, so
		// responses are expected once the view is created.
		SearchFragmentController.getInstance(new SearchFragmentController.getSuggestListener() {
			@Override
			public void getSuggest(String res) {
				parseSuggestResponse(res);
				mDataList.clear();
				addNodeKeyword(catData);
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void parseSuggestResponse(String data){
		// Drops the first two characters and turns every ");" into ";" before parsing, e.g.
		// "ab{...});" becomes "{...};".
		String s = data.substring(2).replace(");",";");
		Logger.d(s);
		try {
			catData = LoganSquare.parse(s, Ap1981Rcv_00_ok.class);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.d(e.getMessage());
		}
	}

	@Override
	protected void initVariables(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		Logger.d("onResume");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_suggest, null, false);
		// Returning true consumes every touch that reaches the root, so touches on empty areas
		// don't pass through to views behind the fragment.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mDataList.clear();
		addNodeKeyword(catData);
		initUI(rootView);
		return rootView;
	}

	/**
	 * Always adds the header row first, so index 0 is the header and keywords start at 1; a null
	 * res adds only the header, and a null keywords array throws.
	 */
	private void addNodeKeyword(Ap1981Rcv_00_ok res){
		//ヘッダーアイテム追加
		mDataList.add(mActivity.getResources().getString(R.string.suggest_list));
		if(res != null && res.keywords.length > 0){
			for (int i = 0; i < res.keywords.length; i++) {
				mDataList.add(res.keywords[i]);
			}
		}
	}

	protected void initUI(View view) {
		Logger.d("initUI");
		adapter = new SuggestAdapter(getActivity());
		adapter.setDataList(mDataList);
		ListView listView = (ListView)view.findViewById(R.id.listview);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The header is recognised by its text, so a keyword equal to the header string is
				// ignored as well.
				if(!mDataList.get(i).equals(mActivity.getResources().getString(R.string.suggest_list))){
					//履歴に追加
					Memory.setSearchHistory(mActivity, mDataList.get(i));
					startSearchWeb(mDataList.get(i));
				}
			}
		});
	}

	private void startSearchWeb(String _keyword){
		try {
			// Form-encodes the keyword for the search query, e.g. "red shoes" becomes "red+shoes";
			// UTF-8 is a charset every Java platform must support, so the catch is not reached for
			// it.
			String keyword = URLEncoder.encode(_keyword, "UTF-8");
			Intent intent = new Intent(mActivity, SimpleWebActivity.class);
			intent.putExtra("URL", String.format("http://www.shop.example/jp/store/search.do?qtext=%s&qstart=0&sort=goods_disp_priority&fid=header_search&qbrand=20&gu__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&gu__zc_us=578da6877f19c944207a171d.0.5.1468900999522&gu__zc_exp=1468908879554&apikey=YOUR_API_KEY&utm_medium=shop_mobile_app&utm_source=productsearch",keyword));
			intent.putExtra("isMenuType", "disable_browser");
			startActivity(intent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
