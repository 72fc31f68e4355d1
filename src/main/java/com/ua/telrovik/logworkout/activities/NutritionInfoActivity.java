/*
 * Shows the nutrition info layout and sets its title and a mid-low toolbar elevation in onCreate.
 */
package com.ua.telrovik.logworkout.activities;

import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;

public class NutritionInfoActivity extends BaseAppCompatActivity {
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_nutrition_info;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.nutrition_info_title);
		setToolbarElevation(R.dimen.elevation_mid_low);
	}

}
