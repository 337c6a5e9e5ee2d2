/*
 * Spinner adapter over two parallel string arrays. The display names are shown and counted, while
 * getLang maps the same position to its language code.
 */
package com.zaltadex.invisiontranslate.dictionary.baidutranlsate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltadex.translation.R;

/**
 * 语种选择下拉框的适配器: shows R.array.language, whose codes are R.array.language_short.
 */
public class FromToLangAdapter extends BaseAdapter {
	private Context mContext;
	private String[] mLanguages;
	private String[] mLangCodes;

	public FromToLangAdapter(Context context) {
		mContext = context;
		mLanguages = context.getResources().getStringArray(R.array.language);
		mLangCodes = context.getResources().getStringArray(R.array.language_short);
	}

	/**
	 * The language code (e.g. "en") at position.
	 */
	public String getLang(int position) {
		// Indexes the code array with a position counted from the name array, so both resources
		// need equal length and matching order.
		return mLangCodes[position];
	}

	@Override
	public int getCount() {
		return mLanguages.length;
	}

	@Override
	public Object getItem(int position) {
		return mLanguages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no view is recycled; attachToRoot false leaves adding
			// the row to the adapter view.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_language_choose, parent, false);
		}
		((TextView) convertView.findViewById(R.id.language)).setText(mLanguages[position]);
		return convertView;
	}
}
