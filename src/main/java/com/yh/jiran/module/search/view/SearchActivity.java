/*
 * Hosts the search bar and a result fragment that is attached lazily. The first search creates
 * SearchFragment with the keyword in its arguments and adds it to layout_result. Later searches
 * re-show the same fragment and post the keyword as a GlobalSearchEvent on the default EventBus,
 * so the fragment receives new keywords only through that event. Clearing hides the fragment and
 * reopens the keyboard; cancelling closes the screen.
 */
package com.yh.jiran.module.search.view;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.search.SearchCallback;
import com.yh.jiran.custom.search.YSearchView;
import com.yh.jiran.eventbus.GlobalSearchEvent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/SearchActivity")
public class SearchActivity extends MvpActivity {

    @BindView(R.id.search_view)
    YSearchView searchView;
    /**
     * Null until the first search, unless the system restored the fragment.
     */
    private SearchFragment fragmentResult;
    /**
     * Makes the first onResume skip hiding the keyboard.
     */
    private boolean mIsFirst = true;
    /**
     * Argument key under which the first keyword reaches the fragment.
     */
    public static final String SEARCH_KEY = "key";

    @Override
    protected int setContent() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // A recreated screen gets back the result fragment that the system restored.
        fragmentResult = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.layout_result);
        searchView.setSearchCallback(new SearchCallback() {
            @Override
            public void onSearch(String searchContent) {
                if (fragmentResult == null) {
                    // On this path the keyword travels only in the arguments; no event is posted.
                    fragmentResult = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(SEARCH_KEY, searchContent);
                    fragmentResult.setArguments(bundle);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.layout_result, fragmentResult)
                            .commit();
                }else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .show(fragmentResult)
                            .commit();
                    EventBus.getDefault().post(new GlobalSearchEvent(searchContent));
                }
                // The keyboard closes after every search, on either path.
                searchView.setSoftKey(false);
            }

            @Override
            public void onCancel() {
                searchView.setSoftKey(false);
                finish();
            }

            @Override
            public void onClear() {
                // The fragment is only hidden, not removed, so the next search takes the
                // show-and-post path.
                searchView.setSoftKey(true);
                if (fragmentResult != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(fragmentResult)
                            .commit();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, the keyboard is hidden through a main-thread Handler after 50
        // ms.
        if (!mIsFirst) {
            new Handler().postDelayed(() -> SoftKeyUtil.hideSoftKeyboard(this), 50);
        }
        mIsFirst = false;
    }
}
