package com.zaltadex.invisiontranslate.appinfo;

import android.app.Activity;
import android.os.Bundle;

import com.zaltadex.translation.R;

/**
 * Only displays the layout_appinfo layout; it has no other behaviour.
 */
public class AppInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_appinfo);
	}
	
}
