/*
 * Shows the members of one chat session in a vertical list. The session id arrives as an intent
 * extra, one signed request fetches the members, and each row shows avatar, alias, an ID line and
 * a role label chosen by user type. Tapping a row's avatar starts MyStoreActivity for that member
 * after a login check, except on user type 3 rows.
 */
package xst.ubz.rqw.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;

public class AppealMemberActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "sessionId" intent extra; if that extra is absent it stays null and is still
     * put into the request parameters.
     */
    private String sessionId;
    /**
     * Created in initAdapter; the request callbacks write into it, so it must be set before any
     * response is delivered.
     */
    BaseQuickAdapter<AppealMemberInfo,BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_appeal_member;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1090);
        ivLeft.setImageResource(R.mipmap.gray);
        tvTitle.setText("成员列表");
        sessionId=getIntent().getStringExtra("sessionId");

        // Calling this before initAdapter still works because the response is observed on the main
        // thread, so onNext cannot run until this method has returned and mAdapter is assigned.
        getAppealMember();
        initAdapter();
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<AppealMemberInfo, BaseViewHolder>(R.layout.recy_appeal_member_item) {
            @Override
            protected void convert(BaseViewHolder helper, AppealMemberInfo item) {
                // Registering iv_user as a child click target is what routes avatar taps to the
                // OnItemChildClickListener set below.
                helper.setText(R.id.tvTitle, item.getAlias())
                        .addOnClickListener(R.id.iv_user);
                ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), helper.getView(R.id.iv_user));

                // User type 3 shows a string resource followed by fixed text instead of the
                // numeric ID; any other type shows "ID:" plus userId, so userId 1024 gives
                // "ID:1024".
                helper.setText(R.id.tvUserId,item.getUserType()==3?getResources().getString(R.string.text_user_id_cs)+"平台官方客服":"ID:"+item.getUserId());
                // Types 1, 2 and 3 each get their own label; any other value, such as 0, leaves
                // the label empty.
                helper.setText(R.id.tv_type,item.getUserType()==1?"接单人":(item.getUserType()==2?"悬赏主":(item.getUserType()==3?"客服":"")));
            }
        };

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // User type 3 rows drop the tap here, before any login check.
                if(mAdapter.getItem(position).getUserType() == 3) {//客服不进入个人主页
                    return;
                }
                // The store page opens only when requireLogin returns true; it receives the alias
                // and getId(), not getUserId(), as the user id extra.
                if(AppHelper.requireLogin(AppealMemberActivity.this)){
                    Intent intent = new Intent(AppealMemberActivity.this, MyStoreActivity.class);
                    intent.putExtra(Constants.USER_NAME_KEY,mAdapter.getItem(position).getAlias());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY,mAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.returnBack)
    public void OnClick() {
        finish();
    }

    public void getAppealMember(){

        // The signature covers the parameter map, this endpoint constant and the nonce, and the
        // same nonce is sent with the request, so the signed values must be the ones sent.
        String method= ApiUrl.SESSION_USERLIST;
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Each callback below calls dismiss() to close this loading indicator.
        showLoading();
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(params,method,nonce);
        // The request runs on the io scheduler and results come back on the main thread, where
        // changing mAdapter is allowed.
        ApiBase.getHttpService().getAppealMember(signature,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<AppealMemberInfo>>() {
                    // Shows the message. The list keeps whatever it held before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                        dismiss();
                    }


                    @Override
                    public void onNetWorkError() {
                        // Keeps the base handling, then closes the loading indicator as the other
                        // callbacks do.
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<AppealMemberInfo> response) {
                        dismiss();
                        // A null response leaves the current rows untouched; otherwise setNewData
                        // replaces every row with the returned list.
                        if (null != response) {
                            mAdapter.setNewData(response.getData());
                        }
                    }

                });
    }
}
