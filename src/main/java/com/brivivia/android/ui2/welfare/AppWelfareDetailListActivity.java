/*
 * Shows one welfare-center item as a titled page listing its entrance entries, with all data read
 * from the launching intent. onCreate closes the page when the parcelable item is absent.
 * Otherwise it sets the title, fills a vertical list with the item's entries, and wires each click
 * to a stat report followed by navigation to that entry's target.
 */
package com.brivivia.android.ui2.welfare;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.databinding.AppActivityWelfareDetailListBinding;
import com.brivivia.android.ui2.welfare.adapter.WelfareCenterEntranceItemAdapter;
import com.brivivia.android.ui2.welfare.model.WelfareCenterItem;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.base.list.ListDataSource;

import core.AppContext;

import app.update.AppNavigator;

import stat.StatReporter;

public class AppWelfareDetailListActivity extends BaseTitleActivity {

    public AppActivityWelfareDetailListBinding binding;
    public WelfareCenterItem welfareItem;
    public int listType;

    @Override
    public ListDataSource createPresenter() {
        // There is no presenter, so nothing here loads data and the list shows only what the
        // intent carried.
        return null;
    }

    @Override
    public View createContentView() {
        binding = AppActivityWelfareDetailListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void getIntentData() {
        welfareItem = getIntent().getParcelableExtra("INTENT_INFO");
        // Defaults to 0 when the extra is absent.
        listType = getIntent().getIntExtra("INTENT_TYPE", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unreadable extra leaves the field null, and finishing here keeps the lines
        // below from dereferencing it.
        if (welfareItem == null) {
            finish();
            return;
        }
        setPageTitle(welfareItem.getTitle());
        LinearLayoutManager lm = new LinearLayoutManager(AppContext.get());
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(lm);
        WelfareCenterEntranceItemAdapter adapter = new WelfareCenterEntranceItemAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(welfareItem.getEntranceList());
        adapter.setOnItemClickListener((position, item) -> {
            // Entries without a target are ignored completely: they are neither reported nor
            // opened.
            if (item != null && item.getTarget() != null) {
                StatReporter.reportEntranceClick("福利中心", getPageName(), item.getTitle());
                AppNavigator.openWelfareTarget(item.getTarget());
            }
        });
    }
}
