/*
 * Base activity that swaps the toolbar title for a search field and back again. onCreate adds the
 * search view to the toolbar, hidden, and saves the title. onCreateOptionsMenu finds the search
 * menu item and applies the current visibility. showSearchBar and hideSearchBar keep the field and
 * the item in opposite states. Subclasses supply the query listener and the home action.
 */
package com.ua.telrovik.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.ui.widget.ExtendedSearchView;

/**
 * An activity that puts a search bar into the actionbar.
 */
public abstract class SearchBarActivity extends BaseAppCompatActivity {

    protected ExtendedSearchView searchView;
    protected MenuItem searchMenuItem;
    protected String originalTitle;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent and then added to the toolbar directly, so the toolbar lays it
		// out.
		searchView = (ExtendedSearchView) getLayoutInflater().inflate(R.layout.view_filter_search, null);
		searchView.setOnQueryTextListener(createQueryListener());
		searchView.setSubmitButtonEnabled(false);
		searchView.setIconifiedByDefault(false);
		toolbar.addView(searchView);
		searchView.setVisibility(View.GONE);

		// Saved before the title is cleared so that hideSearchBar can put it back; the title stays
		// empty until the menu code calls hideSearchBar.
		originalTitle = getTitle().toString();
		setTitle("");

		searchView.setCloseClickedListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				hideSearchBar();
			}
		});
	}

	/**
	 * Uses searchMenuItem, which is only assigned in onCreateOptionsMenu, so this must not run
	 * before the menu has been created.
	 */
	protected void hideSearchBar(){
		setTitle(originalTitle);

		searchView.setVisibility(View.GONE);
		searchMenuItem.setVisible(true);
		//need to set the query to something to force the query text listener to fire
		searchView.setQuery(" ", true);
	}

	protected void showSearchBar(){
		setTitle("");

		searchView.setVisibility(View.VISIBLE);
		searchMenuItem.setVisible(false);
		searchView.showCloseButton();
	}

    @Override
	public void onBackPressed() {
		if(searchView.getVisibility() == View.VISIBLE){
			hideSearchBar();
		}else{
			super.onBackPressed();
		}
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_bar_menu, menu);

		searchMenuItem = menu.findItem(R.id.action_search);

		// When the menu is rebuilt, the bar's current visibility decides which state is applied
		// again, so an open search survives a menu refresh.
		if(searchView.getVisibility() == View.VISIBLE){
			showSearchBar();
		}else{
			hideSearchBar();
		}

		return true;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
            case android.R.id.home:
                onHomePressed();
                return true;


            case R.id.action_search:
                showSearchBar();

                // Focus is taken before the keyboard is toggled, so typed text goes into the
                // search field.
                searchView.requestFocusFromTouch();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // the search item is also passed on to the superclass
                break;

		}

		return super.onOptionsItemSelected(item);
	}

    protected abstract SearchView.OnQueryTextListener createQueryListener();

    protected abstract void onHomePressed();
}
