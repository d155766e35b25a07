/*
 * Shows one promotion article: its author, text, payment terms, images, view count, collection
 * state and a paged comment list, and lets the user report it, comment, collect it or pay to see
 * the author's contact details. The detail request fills a list header and the first page of
 * comments. Load-more and post-comment requests then append to or replace the adapter's data. All
 * five requests build a parameter map, sign it with a fresh nonce, run on the io scheduler and
 * deliver results on the main thread. The shared state is artId, userId and the collected flag,
 * which the click handlers and callbacks read and write.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.me.UserInfo;
import xst.ubz.rqw.info.promotion.ArticleConcatInfo;
import xst.ubz.rqw.info.promotion.ArticleDetailInfo;
import xst.ubz.rqw.info.promotion.CommentInfo;
import xst.ubz.rqw.ui.promotion.dialog.PromotionCommentDg;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.NineGridViewClickAdapter;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class PromotionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_collection)
    ImageView btn_collection;
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    //header
    ImageView img_user_header;
    /**
     * These header views are looked up in initHeader on the inflated header layout rather than
     * bound by annotation, because they live inside the list header and not in the activity
     * layout.
     */
    TextView tv_user_name,tv_user_id;
    TextView tv_content;
    TextView tv_pay_mode;
    TextView tv_pb_time;
    TextView tv_look_count;
    TextView tv_remark;
    TextView tv_comment_count;
    NineGridView img_nine_gd;

    CommentAdapter mAdapter;

    /**
     * Added as a list footer so it sits below the header; dealShowEmpty toggles it between VISIBLE
     * and GONE after every data change.
     */
    View emptyView;//footer
    String artId;
    /**
     * Filled only by setDataView from the author's getId(), so it stays null until the detail
     * response arrives and the avatar click passes null before then.
     */
    String userId;
    /**
     * Holds 1 for collected; any other value is treated as not collected by the toggle and by
     * dealCollected.
     */
    int collected = 0;//是否已收藏
    int totalCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        ivBack.setImageResource(R.mipmap.ic_close_black_36dp);
        // Every request and every started activity in this screen keys off this article id, which
        // comes only from the launching intent.
        artId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        // Order matters: initHeader adds views to mAdapter, so the adapter must exist first, and
        // getArticleDetail's callback writes into header views, so the header must be built before
        // the request is sent.
        initAdapter();
        setListener();
        initHeader();
        getArticleDetail();
    }

    private void initAdapter(){
        rcy_comment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CommentAdapter();
        rcy_comment.setAdapter(mAdapter);
    }

    private void setListener(){

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The comment at two below the item count is used as the paging cursor; its
                // publish time becomes the endTime for the next page. If no comment is found at
                // that position, the load-more spinner is stopped without a request.
                if(mAdapter != null && mAdapter.getItemCount() > 0){
                    int lastPosition = mAdapter.getItemCount()-2;
                    CommentInfo lastItem = mAdapter.getItem(lastPosition);
                    if(lastItem != null){
                        queryMoreComments(false, lastItem.getPublishTime());
                    }else {
                        swipeRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    private void initHeader(){
        // Inflated with no parent because the adapter attaches it as a header view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_promotion_detail_header,null);
        img_user_header = headerView.findViewById(R.id.img_user_header);
        tv_user_name = headerView.findViewById(R.id.tv_user_name);
        tv_user_id = headerView.findViewById(R.id.tv_user_id);
        tv_content = headerView.findViewById(R.id.tv_content);
        tv_pay_mode = headerView.findViewById(R.id.tv_pay_mode);
        tv_pb_time = headerView.findViewById(R.id.tv_pb_time);
        tv_look_count = headerView.findViewById(R.id.tv_look_count);
        tv_remark = headerView.findViewById(R.id.tv_remark);
        tv_comment_count = headerView.findViewById(R.id.tv_comment_count);
        img_nine_gd = headerView.findViewById(R.id.img_nine_gd);

        img_user_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lsIntent = new Intent(PromotionDetailActivity.this,PromotionStoreActivity.class);
                lsIntent.putExtra(Constants.USER_ID_EXTRA_KEY,userId);
                startActivity(lsIntent);
            }
        });
        // Adding the header here is what makes setDataView's text and image updates visible above
        // the comments.
        mAdapter.addHeaderView(headerView);

        emptyView = getLayoutInflater().inflate(R.layout.layout_default_empty,null);
        emptyView.setBackgroundColor(getResources().getColor(R.color.color_background));
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.src_img);
        imageView.setImageResource(R.mipmap.icon_xmp);
        TextView textView = (TextView) emptyView.findViewById(R.id.src_txt);
        textView.setText("没有相关评论，评论抢沙发吧～");
        emptyView.setVisibility(View.GONE);
        // Added at footer index 0 and hidden at first, so the empty message does not flash before
        // the detail response arrives.
        mAdapter.addFooterView(emptyView,0);
    }

    @OnClick({R.id.ll_back,R.id.tv_report_promotion,R.id.tv_contact_user,R.id.tv_comment_ok_pro,R.id.btn_collection})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_report_promotion:
                // Each action except back proceeds only when AppHelper.requireLogin returns true
                // for this activity.
                if(AppHelper.requireLogin(this)){
                    Intent lrIntent = new Intent(this,PromotionReportActivity.class);
                    lrIntent.putExtra(Constants.TASK_ID_KEY,artId);
                    startActivity(lrIntent);
                }
                break;
            case R.id.tv_contact_user:
                if(AppHelper.requireLogin(this)){
                    getArticleConcat();
                }

                break;
            case R.id.tv_comment_ok_pro:
                if(AppHelper.requireLogin(this)){
                    //写评论操作
                    PromotionCommentDg promotionCommentDg = new PromotionCommentDg(PromotionDetailActivity.this, artId, new PromotionCommentDg.CommentListener() {
                        @Override
                        public void success() {
                            // After a comment is posted, the list is reloaded from the first page:
                            // isRefresh replaces the data, and -1 leaves out the publishTime
                            // cursor.
                            queryMoreComments(true,-1);
                        }
                    });
                    promotionCommentDg.show();
                }
                break;
            case R.id.btn_collection:
                if(AppHelper.requireLogin(this)){
                    // Collection is optimistic: the new state is stored and drawn before the
                    // request, and setCollected's failure callbacks restore the previous value.
                    Map<String,Object> params = new HashMap<>();
                    params.put("userId", AppHelper.getUserId());
                    params.put("artId",artId);
                    int collectFlag = 0;
                    // Example: collected 0 gives flag 1 and collected 1, so the icon turns on at
                    // once; collected 1 gives flag 0 and collected 0.
                    if(collected == 1){
                        collectFlag = 0;
                        collected = 0;
                    }else {
                        collectFlag = 1;
                        collected = 1;
                    }
                    params.put("flag",collectFlag);
                    setCollected(params,collected);
                    dealCollected(collected);
                }
                break;
        }
    }

    //处理是否收藏
    private void dealCollected(int collected){
        // The button field becomes null once the bindings are cleared, and network callbacks can
        // still call this afterwards.
        if(btn_collection == null)return;
        if(collected == 1){
            btn_collection.setImageResource(R.mipmap.icon_job_detail_zan_on);
        }else {
            btn_collection.setImageResource(R.mipmap.icon_job_detail_zan_off);
        }
    }

    private void dealPaySuccess(){
        showMessage("支付成功");
        Intent unIntent = new Intent(this,UserContactActivity.class);
        unIntent.putExtra(Constants.TASK_ID_KEY,artId);
        startActivity(unIntent);
    }

    private void dealShowEmpty(){
        // The message is shown for a null or empty comment list; header and footer views do not
        // count as data.
        if(mAdapter != null && (mAdapter.getData() == null || mAdapter.getData().size() == 0)){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setDataView(ArticleDetailInfo data){
        if(data != null){
            UserInfo infoUser = data.getUserInfo();
            if(infoUser != null){
                AppHelper.loadImage(this,infoUser.getIco(),img_user_header);
                tv_user_id.setText("ID:"+infoUser.getUserId());
                tv_user_name.setText(infoUser.getAlias());
                // The store screen gets the author's getId(), while the visible ID line shows
                // getUserId().
                userId = ""+ infoUser.getId();
            }
            tv_content.setText(data.getTitle());
            tv_remark.setText(data.getRemark());
            tv_pay_mode.setText("付款方式："+data.getPayMethod()+" | "+"结算方式："+data.getSettleMethod());

            tv_pb_time.setText("发布于："+ TimeUtil.formatTimestamp(data.getPublishTime(),TimeUtil.dateMinutePattern)+
                    " | " +"有效期至："+TimeUtil.formatTimestamp(data.getEndDate(),TimeUtil.datePattern));

            tv_look_count.setText("浏览数："+data.getViewTimes());
            tv_comment_count.setText(data.getCommentCount()+"条评论");
            // The picture list arrives as a JSON string and is converted by getImgList, so an
            // empty or missing string produces an empty grid.
            img_nine_gd.setAdapter(new NineGridViewClickAdapter(this, getImgList(data.getPicList())));
            // The server value overwrites any local toggle state, and the icon is redrawn to
            // match.
            collected = data.getCollected();
            dealCollected(collected);
            // The detail response carries the first page of comments, so no separate comment
            // request is made on open.
            mAdapter.setNewData(data.getArticleComments());
            dealShowEmpty();
        }
    }

    private List<ImageInfo> getImgList(String imgListStr){
        List<ImageInfo> imageInfo = new ArrayList<>();
        List<String> picList = null;
        // Only non-empty strings are parsed; Gson turns a JSON array of strings into the URL list.
        // For example, ["a","b"] yields two ImageInfo entries.
        if(!TextUtils.isEmpty(imgListStr)) {
            Gson gson = new Gson();
            picList = gson.fromJson(imgListStr, new TypeToken<ArrayList<String>>() {
            }.getType());
        }

        if(picList != null && picList.size() > 0){
            for (String url:picList){
                ImageInfo img = new ImageInfo();
                // Each URL serves as both the thumbnail and the full-size image, because the
                // response has only one URL per picture.
                img.setThumbnailUrl(url);
                img.setBigImageUrl(url);
                imageInfo.add(img);
            }
        }
        return imageInfo;

    }

    //异步加载更多评论
    public void queryMoreComments(boolean isRefresh, long endTime){
        Map<String,Object> params = new HashMap<>();
        params.put("artId",artId);
        params.put("pageSize", Constants.PAGE_SIZE);
        // Values of 1 or less mean no cursor. The refresh call passes -1 and gets the newest page,
        // while load-more passes the last comment's publish time to page back from it.
        if(endTime > 1){
            params.put("publishTime",endTime);
        }
        String nonce = AppHelper.buildNonce();
        // The map is complete before it goes to signParams together with this endpoint's constant
        // and the nonce, and the same nonce and sign are then passed with the params.
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMORECOMMENTS, nonce);
        // Subscribing on io keeps the network call off the main thread, and observing on the main
        // thread lets the callbacks touch views directly.
        ApiBase.getHttpService().queryMoreComments(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<CommentInfo>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        swipeRefreshLayout.finishLoadMore();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes into the inherited disposables collection when
                        // that collection exists.
                        if(disposables != null){
                            disposables.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseTemplateList<CommentInfo> response) {
                        // dealCommentList decides whether these comments replace the list or
                        // extend it, based on isRefresh.
                        dealCommentList(isRefresh,response.getData());
                    }
                });
    }

    //处理评论
    private void dealCommentList(boolean isRefresh,List<CommentInfo> lists){
        // A refresh replaces the data even with null. Load-more appends only non-null lists and is
        // the only branch that stops the load-more spinner.
        if(isRefresh){
            mAdapter.setNewData(lists);
        }else {
            if (lists != null)
                mAdapter.addData(lists);
            swipeRefreshLayout.finishLoadMore();
        }
        dealShowEmpty();
    }

    //获取详情
    public void getArticleDetail(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        // Besides the article id, the request asks for comments in pages of Constants.PAGE_SIZE,
        // which matches the later load-more pages.
        params.put("checkBack",0);
        params.put("artId",artId);
        params.put("pageSize",Constants.PAGE_SIZE);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_DETAIL, nonce);
        ApiBase.getHttpService().getArticleDetail(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleDetailInfo>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed detail load only hides the loading dialog; no message is shown
                        // and the header stays empty.
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null){
                            disposables.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseTemplate<ArticleDetailInfo> response) {
                        dismiss();
                        // A response with no data leaves the screen as it is after the loading
                        // dialog closes.
                        if(response.getData() != null)
                            setDataView(response.getData());
                    }
                });
    }

    //联系商家请求详情
    public void getArticleConcat(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("userId",AppHelper.getUserId());
        params.put("artId",artId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_GETCONCAT, nonce);
        ApiBase.getHttpService().getArticleConcat(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleConcatInfo>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null){
                            disposables.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseTemplate<ArticleConcatInfo> response) {
                        dismiss();
                        if(response.getData() != null)
                            dealLookContact(response.getData());
                    }
                });
    }

    //支付
    public void payConcat(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("userId",AppHelper.getUserId());
        params.put("artId",artId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_PAYCONCAT, nonce);
        ApiBase.getHttpService().payConcat(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                        showMessage(responeThrowable.message);

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null){
                            disposables.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseTemplate<Object> response) {
                        dismiss();
                        if(response.getData() != null)
                            dealPaySuccess();
                    }
                });
    }

    //处理联系人
    private void dealLookContact(ArticleConcatInfo data){
        if(data != null){
            // A payed value of 0 asks the user to pay first; any other value opens the contact
            // screen directly.
            if(data.getPayed() == 0){
                // The dialog shows the price after MoneyFormat.longCentsToYuan, and confirming it
                // starts payConcat, whose success also leads to UserContactActivity.
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        payConcat();
                    }
                }).setTitleId(R.string.promotion_tip)
                        .setSureTextId(R.string.pay)
                        .setCancelTextId(R.string.cancel)
                        .setMessageText("支付" + MoneyFormat.longCentsToYuan(data.getArtiClePrice().getPrice()) + "元可立即获取手机、微信、QQ等联系方式，去支付？")
                        .show();
            }else{
                Intent unIntent = new Intent(PromotionDetailActivity.this,UserContactActivity.class);
                unIntent.putExtra(Constants.TASK_ID_KEY,artId);
                startActivity(unIntent);
            }

        }
    }

    //设置收藏
    public void setCollected(Map<String,Object> params,int flag){
        // Here flag is the state the user just switched to, and params already carries it, so the
        // callbacks below can restore the opposite value on failure.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_COLLECT, nonce);
        ApiBase.getHttpService().articleCollect(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The icon and collected go back to the state before the toggle.
                        collected = flag == 1 ? 0 : 1;
                        dealCollected(collected);
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // A network error restores the previous state like onError does, without
                        // showing the server message.
                        collected = flag == 1 ? 0 : 1;
                        dealCollected(collected);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null){
                            disposables.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseTemplate<Boolean> response) {
                        // The toast is chosen only from the requested flag; the Boolean in the
                        // response is not read.
                        String msg = flag == 1?"收藏成功":"取消收藏";
                        showMessage(msg);
                    }
                });
    }

}
