/*
 * Shows the withdrawal methods the server returns for flag 2 in a vertical list and, when one is
 * tapped, opens the matching withdrawal screen. initAllMembersView reads the "type" extra, wires
 * the list and its item-click handler, then calls getPayMethods, whose result replaces the
 * adapter's data on the main thread. A tap hands the item's method code to dealWithdrawal, which
 * forwards both the method and the type to the next activity. The back row finishes the activity.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.PayMethodInfo;
import xst.ubz.rqw.ui.me.adapter.WithdrawMethodAdapter;
import app.util.Constants;
import app.util.AppHelper;

public class WithdrawalMethodActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rcy_pay_method)
    RecyclerView rcyPayMethod;

    WithdrawMethodAdapter methodAdapter;

    /**
     * Mode read from the "type" extra, -1 when the extra is absent; it decides which screen
     * dealWithdrawal opens and is passed on unchanged.
     */
    int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdrawal_method;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("提现方式");
        type = getIntent().getIntExtra("type",-1);
        rcyPayMethod.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        methodAdapter = new WithdrawMethodAdapter();
        rcyPayMethod.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is null-checked, so a click on a position with no backing item does
                // nothing.
                PayMethodInfo methodInfo = methodAdapter.getItem(position);
                if (methodInfo != null) {
                    dealWithdrawal(methodInfo.getMethod());
                }
            }
        });
        // Called last, once the adapter exists and is attached, so the response has a list to land
        // in.
        getPayMethods();
    }


    /**
     * Maps a method code to a screen: for STATUS_ONE or STATUS_TWO, type 2 or 4 opens
     * InComeWithDrawActivity and any other type, including the -1 default, opens
     * AlipayWithDrawActivity. Any other code returns without navigating. Example: method
     * STATUS_TWO with type 4 starts InComeWithDrawActivity carrying method and type 4.
     */
    private void dealWithdrawal(int method) {
        Intent intent=null;
        if(Constants.STATUS_ONE==method){
            if(type==2||type==4){
                intent=new Intent(this,InComeWithDrawActivity.class);
            }else {
                intent=new Intent(this,AlipayWithDrawActivity.class);
            }
        }else if(Constants.STATUS_TWO==method){
            if(type==2||type==4){
                intent=new Intent(this,InComeWithDrawActivity.class);
            }else {
                intent=new Intent(this,AlipayWithDrawActivity.class);
            }
        }else {
            // Returning here keeps the still-null intent from being used below.
            return;
        }
        intent.putExtra(Constants.WITHDRAWAL_METHOD_KEY, method);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Builds a params map holding only flag=2 and signs it together with the endpoint path and a
     * fresh nonce, then sends the signature and nonce along with the params. The call runs on the
     * io scheduler, and results arrive on the Android main thread, where they replace the list.
     */
    public void getPayMethods() {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", 2);
        // A new nonce is made for each call, and the same value goes into both the signature and
        // the request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_PAY_METHODS, nonce);
        ApiBase.getHttpService()
                .getPayMethods(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<PayMethodInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Errors only show a message, and the list keeps whatever it already
                        // displayed.
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNext(ResponseTemplateList<PayMethodInfo> data) {
                        if (methodAdapter != null) {
                            methodAdapter.setNewData(data.getData());
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added to disposables when that container exists, so
                        // it can be disposed together with the others held there.
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * The back row closes this screen.
     */
    @OnClick(R.id.ll_left)
    public void onclick(){
        finish();
    }
}
