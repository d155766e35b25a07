/*
 * Shows one page of menu buttons as a single horizontal row that does not scroll. setdata must be
 * called before the view is built, because initAllMembersView hands the stored list to a new
 * HomeBtnAdapter. Taps open the entry through AppHelper.openMenu. For the "shareList" entry they
 * also clear a one-time preference flag and redraw the row.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.base.BaseFragment;
import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class HomeBtnFragment extends BaseFragment implements LoadingView {
    @BindView(R.id.rcy_btn)
    RecyclerView rcyBtn;
    HomeBtnAdapter mAdapter;
    List<MenuInfo> itemList;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_btn;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Horizontal scrolling is switched off so the row stays fixed in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {

                return false;

            }
        };

        rcyBtn.setLayoutManager(linearLayoutManager);
        mAdapter = new HomeBtnAdapter();

        rcyBtn.setAdapter(mAdapter);
        // itemList is still null here unless setdata ran first; the list is handed over by
        // reference.
        mAdapter.setNewData(itemList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final MenuInfo menuInfo = (MenuInfo) baseQuickAdapter.getItem(i);
                AppHelper.openMenu(menuInfo, getActivity(), HomeBtnFragment.this);

                // The "shareList" preference defaults to 1. The first tap on that entry sets it to
                // 0 and calls notifyDataSetChanged so the rows rebind. Later taps skip this block.
                if ("shareList".equals(menuInfo.getCode())) {
                    if (AppHelper.getIntPref("shareList", 1) == 1) {
                        AppHelper.saveIntPref("shareList", 0);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Only stores the list; it is shown when initAllMembersView runs. Calling this after the view
     * exists does not refresh the adapter.
     */
    public void setdata(List<MenuInfo> itemList) {
        this.itemList = itemList;
    }
}
