/*
 * Screen showing a grid of welfare menu entries. initAllMembersView takes the title from the
 * "title" intent extra and builds a three-column grid with MoreWelfareAdapter. getMenu then
 * fetches the entries with a signed request and hands them to the adapter on the main thread. Taps
 * open the entry through AppHelper.openMenu. A child screen returning RESULT_OK for request code
 * 200 closes this one too.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class MoreWelfareActivity extends BaseActivity implements LoadingView {
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rcy_more_welfare)
    RecyclerView rcyWelfare;
    MoreWelfareAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_more_welfare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 200 finishes; any other code or result is ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 200:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        ivBack.setImageResource(R.mipmap.xs_top_back_white);

        String title = getIntent().getStringExtra("title");

        // A missing extra gives null, and TextView.setText(null) shows empty text.
        tvTitle.setText(title);

        rcyWelfare.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new MoreWelfareAdapter();
        rcyWelfare.setAdapter(mAdapter);
        // The item is read from the adapter by position, and the activity fills both of openMenu's
        // last arguments.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final MenuInfo menuInfo = mAdapter.getItem(i);
                AppHelper.openMenu(menuInfo, MoreWelfareActivity.this, MoreWelfareActivity.this);
            }
        });

        // The request starts after the adapter exists, so setDataView always has a target.
        getMenu();
    }

    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        finish();
    }

    /**
     * Builds a one-off nonce and signs the parameter map (pageType "100") together with the
     * endpoint; the signature and nonce travel with the map. Network work runs on the io scheduler
     * and callbacks on the main thread.
     */
    public void getMenu() {
        final String nonce = AppHelper.buildNonce();
        Map<String, Object> map = new HashMap<>();
        map.put("pageType", "100");
        String signature = AppHelper.signParams(map, ApiUrl.MENU_CUT_MENUS, nonce);
        ApiBase
                .getHttpService()
                .getCutMenu(signature, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Every outcome calls dismiss; errors leave the grid as it was.
                        MoreWelfareActivity.this.dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        MoreWelfareActivity.this.dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> data) {
                        MoreWelfareActivity.this.dismiss();

                        // The response list goes straight to setNewData.
                        setDataView(data.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the activity's disposables only when that
                        // set exists.
                        if (MoreWelfareActivity.this.disposables != null) {
                            MoreWelfareActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    private void setDataView(List<MenuInfo> data) {
        mAdapter.setNewData(data);
    }
}
