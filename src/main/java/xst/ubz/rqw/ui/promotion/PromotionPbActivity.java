/*
 * Runs a form screen that publishes a promotion resource, either as a new article or as an edit of
 * the one whose id arrives in the intent. Startup requests the price and the pay/settle option
 * lists, then loads the existing article or restores a draft cached in preferences. Pictures are
 * picked, uploaded to OSS and kept as URLs in the grid adapter next to a "default_add" tile. Pay
 * and settle choices live as code lists in selPayMethods and selSettleMethod. Preview and publish
 * run the same field checks, and a successful publish clears the draft, posts an event and closes
 * the screen.
 */
package xst.ubz.rqw.ui.promotion;

import com.luck.picture.lib.config.PictureConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.promotion.ArticleConcatInfo;
import xst.ubz.rqw.info.promotion.ArticleDetailInfo;
import xst.ubz.rqw.info.promotion.ArticleFilterInfo;
import xst.ubz.rqw.info.promotion.ArticlePriceInfo;
import xst.ubz.rqw.info.task.CheckPics;
import app.model.ArticlePublishedEvent;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.promotion.dialog.FilterPtPbDg;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.IntentNavigator;
import app.util.MediaUtil;
import app.util.MoneyFormat;
import app.util.OssImageUploader;
import app.util.TimeUtil;

/**
 * 发网推（合作）资源 -》 新添
 */
public class PromotionPbActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    @BindView(R.id.tv_account_mode)
    TextView tv_account_mode;
    @BindView(R.id.tv_validity_time)
    TextView tv_validity_time;
    @BindView(R.id.ed_wx)
    EditText ed_wx;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    @BindView(R.id.iv_checkbox)
    ImageView iv_checkbox;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_content_count)
    TextView tv_content_count;
    @BindView(R.id.tv_pay_old_price)
    TextView tv_pay_old_price;
    @BindView(R.id.ll_real_name)
    View ll_real_name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ptpb_promotion;
    }

    /**
     * Built once in initTimePicker during initAllMembersView and shown by the validity click;
     * onDestroy only drops the reference.
     */
    private TimePickerView pvTime;
    /**
     * Dialog wrapper of pvTime, kept so its window can be restyled to open from the bottom.
     */
    Dialog mDialog;
    /**
     * Holds picture URLs plus the literal "default_add" entry for the add tile; getPicList strips
     * that entry before pictures leave the adapter.
     */
    PromotionImgPbAdapter mAdapter;

    /**
     * Upper limit of pictures; each picker request is sized from it minus what the grid already
     * holds.
     */
    int maxCount = 9;


    /**
     * Option lists from the config request, handed to the selection dialogs; dealPay reads each
     * item's selected flag, and dealEditFilter pre-marks items matching saved codes when editing.
     */
    List<TaskTimeModel> payMethods;
    List<TaskTimeModel> settleMethod;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.arrow_back_ios_black);
        tvTitle.setText("发网推资源");
        // The agreement box starts ticked; dealPublish refuses to post while it is cleared.
        iv_checkbox.setSelected(true);
        // The adapter must exist before the detail or draft restore below, since both write their
        // pictures into it.
        initPicAdapter();
        // Asynchronous; its response is delivered on the main thread after this method returns, so
        // artId, read a few lines below, is already set when dealEditFilter checks it.
        getArticleFilter();
        initTimePicker();
        // A non-empty id means edit mode: the detail is fetched, publish sends it as "id", and
        // onPause writes no draft.
        artId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        if(!TextUtils.isEmpty(artId)) {
            getArticleDetail();
        } else {
            //新建
            String initPre = AppHelper.getStringPref("task_promotion_new", null);
            if(!TextUtils.isEmpty(initPre)) {
                try {
                    ArticleDetailInfo detailInfo = new Gson().fromJson(initPre, ArticleDetailInfo.class);
                    setSaveDataView(detailInfo);
                }catch (Exception e){
                    EventTracker.trackEvent("", "解析失败");
                }
            }
        }
        // Read after the restore; only saveArticleInfo and dealPublish consult it, where 17 stops
        // artId from being sent.
        sendType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, -1);
        // The counter starts at 0 and onTextChanged rewrites it with the current length, so typing
        // 12 characters renders the string resource with "12".
        tv_content_count.setText(Html.fromHtml(getResources().getString(R.string.note_write_content_count, "0")));
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(tv_content_count != null) {
                    tv_content_count.setText(Html.fromHtml(getResources().getString(R.string.note_write_content_count,""+s.length())));
                }
                if (s.length() == 0) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Shows the loading indicator; its callbacks dismiss it on error, network error and
        // success alike.
        articlePrice();
    }

    String artId;
    int sendType = -1;


    /**
     * 缓存逻辑
     */
    private void cleanSaveData(){
        // Setting isNotSave keeps onPause from writing the form back right after the draft is
        // emptied, since articleSave calls finish() next.
        isNotSave = true;
        // An empty string makes the restore in initAllMembersView skip on the next new-article
        // launch.
        AppHelper.saveStringPref("task_promotion_new", "");
    }

    //获取网推价格
    public void articlePrice() {
        showLoading();
        // The request always asks for id 1; like every request here, the parameters are signed
        // with a fresh nonce against the endpoint path.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", 1);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.TASK_ARTICLE_PRICE, nonce);
        ApiBase.getHttpService().articlePrice(sign, nonce, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticlePriceInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription is registered in the inherited disposables container
                        // when that container is present.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticlePriceInfo> response) {
                        dismiss();
                        ArticlePriceInfo info = response.getData();
                        // Both prices come from MoneyFormat and are prefixed with "¥", the old
                        // price wrapped in parentheses; without data both views keep their layout
                        // text.
                        if (response.getData() != null) {
                            tv_pay_price.setText("¥" + MoneyFormat.longCentsToYuan(info.getPrice()));
                            tv_pay_old_price.setText("(¥" + MoneyFormat.longCentsToYuan(info.getOldPrice()) + ")");
                        }
                    }
                });
    }

    //获取筛选条件
    public void getArticleFilter() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_ARTICLE_GETCONFIG, nonce);
        ApiBase.getHttpService().getArticleFilter(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleFilterInfo>>() {
                    // On failure the message is shown. The option lists stay null and the real-name
                    // prompt stays hidden.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleFilterInfo> response) {
                        // A null payload leaves both option lists null, and the selection dialogs
                        // then receive null.
                        if (response.getData() != null) {
                            payMethods = response.getData().getPayMethods();
                            settleMethod = response.getData().getSettleMethod();
                            // Only a real-name flag of 0 reveals the verification prompt; any
                            // other value leaves the row at its layout visibility.
                            if (response.getData().getRealNamed() == 0) {
                                ll_real_name.setVisibility(View.VISIBLE);
                            }
                            // Re-applies saved codes onto the fresh option lists; it has an effect
                            // only in edit mode and only if setDataView has already filled
                            // selPayMethods or selSettleMethod.
                            dealEditFilter();
                        }
                    }
                });
    }

    public void getArticleDetail() {
        // Fetches the article named by artId, with checkBack set to 1, and fills the form through
        // setDataView.
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("artId", artId);
        paramsMap.put("checkBack", 1);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.TASK_ARTICLE_DETAIL, nonce);
        ApiBase.getHttpService().getArticleDetail(sign, nonce, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleDetailInfo> response) {
                        dismiss();
                        // setDataView ignores null, so an empty payload leaves the form as it was.
                        setDataView(response.getData());
                    }
                });
    }

    /**
     * When true, onPause skips writing the draft. It is set after a successful publish and after
     * the preview returns RESULT_OK, and nothing in this class resets it.
     */
    boolean isNotSave;


    /**
     * Sends the map assembled by dealPublish; that same map is signed with the nonce and then
     * posted.
     */
    public void articleSave(Map paramsMap) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.TASK_ARTICLE_SAVE, nonce);
        ApiBase.getHttpService().articleSave(sign, nonce, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleFilterInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleFilterInfo> response) {
                        dismiss();
                        // Only a non-null payload counts as success; otherwise the indicator is
                        // dismissed and the screen stays open with the form intact.
                        if (response.getData() != null) {
                            cleanSaveData();
                            showMessage("恭喜你，发布成功，请等待审核！");
                            // Posted on the default EventBus for any subscriber after the draft is
                            // cleared and before the screen closes.
                            EventBus.getDefault().post(new ArticlePublishedEvent());
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the references are dropped; neither the picker nor its dialog is dismissed here.
        if (pvTime != null) {
            pvTime = null;
        }
        if(mDialog != null) {
            mDialog = null;
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_pay_mode, R.id.btn_account_mode, R.id.tv_validity_time, R.id.tv_preview, R.id.tv_publish, R.id.ll_agree, R.id.btn_go_real_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_pay_mode: {
                // The dialog gets the current pay option list, which is null if the config request
                // has not succeeded; its callback hands the list back for dealPay in mode 1.
                FilterPtPbDg categoryFilterDg = new FilterPtPbDg(this, payMethods, new FilterPtPbDg.FilterItem() {
                    @Override
                    public void OnItem(List<TaskTimeModel> payList) {
                        dealPay(payList, 1, tv_pay_mode);
                    }
                });
                categoryFilterDg.setTitleStr("付款方式");
                categoryFilterDg.show();
            }
            break;
            case R.id.btn_account_mode: {
                // Same flow as the pay dialog, but over the settle options, and dealPay stores the
                // result in mode 2.
                FilterPtPbDg categoryFilterDg = new FilterPtPbDg(this, settleMethod, new FilterPtPbDg.FilterItem() {
                    @Override
                    public void OnItem(List<TaskTimeModel> payList) {
                        dealPay(payList, 2, tv_account_mode);
                    }
                });
                categoryFilterDg.setTitleStr("结算方式");
                categoryFilterDg.show();
            }
            break;
            case R.id.tv_validity_time:
                pvTime.show();
                break;
            case R.id.tv_publish:
                dealPublish();
                break;
            case R.id.tv_preview:
                // Passes false, so saveArticleInfo only builds the object for the preview, keeps
                // artId when editing, and writes no draft.
                toPreview(false);
                break;
            case R.id.ll_agree:
                // Toggles the flag that dealPublish checks last, after every field check has
                // passed.
                iv_checkbox.setSelected(!iv_checkbox.isSelected());
                break;
            case R.id.btn_go_real_name:
                IntentNavigator.openVerificationName(PromotionPbActivity.this, 0);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预览返回或图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == 106) {
            isNotSave = true;
            finish();
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked item's path is resolved through MediaUtil and wrapped in an ImageItem;
            // the upload starts only when at least one item came back.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> resultList = new ArrayList<>();
            for (LocalMedia  mediaResult : localMedias) {
                String filePath = MediaUtil.getMediaPath(mediaResult);
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(filePath);
                resultList.add(imageItem);
            }
            if(resultList.size() > 0) {
                uploadImg(resultList);
            }
        }
    }



    /**
     * 上传图片
     */
    private void uploadImg(ArrayList<ImageItem> imgList) {
        showLoading();
        // OSS initialisation and the batch upload run inside this Observable on the computation
        // scheduler, with results delivered on the main thread. Both failure paths call onError
        // with null, which ends in the generic failure message below. Success emits the URL
        // records once and never completes.
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> subscriber) {
                OssImageUploader.initOss(PromotionPbActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        //初始化Oss 成功
                        OssImageUploader.uploadImages(imgList, oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadFail() {
                                //上传失败
                                subscriber.onError(null);
                            }

                            @Override
                            public void uploadSuccess(List<CheckPics> checkPics) {
                                //上传成功
                                subscriber.onNext(checkPics);
                            }
                        });
                    }

                    @Override
                    public void initOssFail() {
                        //初始化oss 失败
                        subscriber.onError(null);
                    }
                });
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckPics>>() {
                    @Override
                    public void onSubscribe(Disposable b) {
                        if(disposables != null) {
                            disposables.add(b);
                        }
                    }

                    @Override
                    public void onNext(List<CheckPics> checkPics) {
                        // The loading indicator is dismissed here or in onError; the emitter above
                        // never signals onComplete.
                        dismiss();
                        dealUploadShow(checkPics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        showMessage("图片上传失败，请重新上传一次");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传成功返回
     */
    private void dealUploadShow(List<CheckPics> checkPicList) {
        // Returns silently if the grid adapter has not been built yet.
        if(mAdapter == null) {
            return;
        }
        List<String> imgList = new ArrayList<String>();
        if(checkPicList != null && checkPicList.size() > 0){
            for(int n = 0;n<checkPicList.size(); n++) {
                imgList.add(checkPicList.get(n).getUrl());
            }
        }
        // Edits the adapter's own list: the trailing add tile is dropped and the new URLs are
        // appended, so [a, b, default_add] plus [c] gives [a, b, c]. When that list is null or
        // empty, the uploaded URLs are not appended.
        List<String> list = mAdapter.getData();
        if(list != null && list.size() > 0) {
            String endStr = list.get(list.size()-1);
            if("default_add".equals(endStr)) {
                list.remove(list.size()-1);
            }
            list.addAll(imgList);
        }
        // Each data change in this class, whether setNewData or remove, is followed by refresh().
        mAdapter.setNewData(list);
        mAdapter.refresh();
    }


    /**
     * Returns the picture URLs without the "default_add" entry: null only when the adapter is
     * missing, an empty list when there are no pictures.
     */
    private List<String> getPicList() {
        if(mAdapter == null) {
            return null;
        }
        List<String> list = mAdapter.getData();
        List<String> newList = new ArrayList<>();
        if(list != null && list.size() > 0) {
            for(String item : list) {
                if(!"default_add".equals(item)) {
                    newList.add(item);
                }
            }
        }
        return newList;
    }


    /**
     * 初始化图片选择
     */
    private void initPicAdapter() {
        mAdapter = new PromotionImgPbAdapter();
        mAdapter.refresh();
        // Three-column grid of the pictures and the add tile.
        rcy_img.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if ("default_add".equals(item)) {
                    // Requests only as many pictures as remain free. The tapped add tile is itself
                    // counted by getItemCount, hence the +1: 3 pictures plus the tile give 9 - 4 +
                    // 1 = 6.
                    ImageLoader2.openPicker(PromotionPbActivity.this, maxCount - mAdapter.getItemCount() + 1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon removes an entry, by its adapter position.
                if (view.getId() == R.id.iv_del) {
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
    }



    /**
     * Collects the codes and labels of the selected items into the field chosen by n (1 for pay,
     * any other value for settle). For selected labels A and B, sb holds "/A/B" and replaceFirst
     * leaves "A/B". A null or empty list returns with no change, while a list with nothing
     * selected stores an empty code list and clears the label.
     */
    private void dealPay(List<TaskTimeModel> payList, int n, TextView textView) {
        if(payList == null || payList.size() <=0){
            return;
        }
        StringBuilder sb = new StringBuilder();
        List<Integer> pays = new ArrayList<>();
        for(TaskTimeModel item : payList) {
            if(item.isSelected()) {
                pays.add(item.getValue());
                sb.append("/").append(item.getLabel());
            }
        }
        if(n == 1) {
            selPayMethods = pays;
        } else {
            selSettleMethod = pays;
        }
        textView.setText(sb.toString().replaceFirst("/",""));
    }


    //付款方式
    List<Integer> selPayMethods;
    //结算
    List<Integer> selSettleMethod;

    /**
     * Builds a picker limited to year, month and day, ranging from the current moment to the
     * endTime bound. The chosen date is written in TimeUtil.datePattern, the same pattern
     * saveArticleInfo and dealPublish parse back.
     */
    private void initTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        int nowY = calendar.get(Calendar.YEAR);
        int nowM = calendar.get(Calendar.MONTH);
        int nowD = calendar.get(Calendar.DAY_OF_MONTH);
        int nowH = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMi = calendar.get(Calendar.MINUTE);
        int nowS = calendar.get(Calendar.SECOND);
        calendar.set(nowY, nowM, nowD, nowH, nowMi, nowS);
        Calendar endTime = Calendar.getInstance();
        endTime.set(nowY + 1, 12, 30);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_validity_time.setText(TimeUtil.formatTimestamp(date.getTime(), TimeUtil.datePattern));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRangDate(calendar, endTime)
                .build();
        // The picker runs as a dialog: its container is stretched to full width at the bottom, and
        // its window gets a bottom animation and a light dim.
        mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.AnimBottom);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /**
     * 处理编辑过滤
     */
    private void dealEditFilter(){
        // Only edit mode pre-marks options; for a new article the lists keep their flags as
        // received.
        if(TextUtils.isEmpty(artId)) {
            return;
        }
        if(payMethods != null && payMethods.size() > 0){
            for(int n = 0; n < payMethods.size(); n++) {
                // With no saved pay codes, the outer loop stops at the first item.
                if(selPayMethods != null && selPayMethods.size() > 0) {
                    for(int i = 0; i < selPayMethods.size(); i++) {
                        if(selPayMethods.get(i) == payMethods.get(n).getValue()) {
                            payMethods.get(n).setSelected(true);
                        }
                    }
                } else {
                    break;
                }
            }
        }

        if(settleMethod != null && settleMethod.size() > 0) {
            for(int n = 0; n < settleMethod.size(); n++) {
                if(selSettleMethod != null && settleMethod.size() > 0) {
                    for(int i = 0; i < selSettleMethod.size(); i++) {
                        if(selSettleMethod.get(i) == settleMethod.get(n).getValue()) {
                            settleMethod.get(n).setSelected(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * 数据缓存
     */
    private ArticleDetailInfo saveArticleInfo(boolean isSave) {
        // Copies each non-empty form field into a new object; empty fields stay unset, so
        // setSaveDataView later leaves those views alone.
        ArticleDetailInfo dataInfo = new ArticleDetailInfo();
        // Type 17 never carries artId; otherwise the id is included only for the preview of an
        // edited article, and never in the cached draft.
        if(sendType == 17) {

        } else if (!TextUtils.isEmpty(artId) && !isSave) {
            dataInfo.setArtId(artId);
        }
        String title = ed_content.getText().toString().trim();
        if(!TextUtils.isEmpty(title)) {
            dataInfo.setTitle(title);
        }
        List<String> picData = getPicList();
        if(picData != null && picData.size() > 0) {
            dataInfo.setPics(picData);
        }
        if(selPayMethods != null && selPayMethods.size() > 0){
            // The joined label text is stored with the codes, so a restored draft can show it
            // without the option lists.
            dataInfo.setPayMethodCodes(selPayMethods);
            dataInfo.setPayMethod(tv_pay_mode.getText().toString());
        }
        if(selSettleMethod != null && selSettleMethod.size() > 0){
            dataInfo.setSettleMethodCodes(selSettleMethod);
            dataInfo.setSettleMethod(tv_account_mode.getText().toString());

        }
        String endDate = tv_validity_time.getText().toString();
        if(!TextUtils.isEmpty(endDate)) {
            // The end date round-trips through the displayed text in TimeUtil.datePattern, the
            // pattern the picker writes.
            dataInfo.setEndDate(TimeUtil.parseDate(endDate, TimeUtil.datePattern));
        }
        String wx = ed_wx.getText().toString().trim();
        String qq = ed_qq.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        if(!TextUtils.isEmpty(wx)) {
            dataInfo.setWx(wx);
        }
        if(!TextUtils.isEmpty(qq)) {
            dataInfo.setQq(qq);
        }
        if(!TextUtils.isEmpty(phone)) {
            dataInfo.setMobile(phone);
        }
        String remark = ed_remark.getText().toString().trim();
        if(!TextUtils.isEmpty(remark)) {
            dataInfo.setRemark(remark);
        }
        if(isSave) {
            // Only onPause passes true, so the draft is written only on pause.
            AppHelper.saveStringPref("task_promotion_new", new Gson().toJson(dataInfo));
        }
        return dataInfo;
    }



    private void toPreview(boolean isSave) {
        // Runs the same required-field checks as dealPublish, in the same order, but not the
        // agreement check. It then opens the preview with the built object under request code 106.
        // Pictures are read but never required.
        String title = ed_content.getText().toString().trim();
        if(TextUtils.isEmpty(title)) {
            showMessage("请输入网推详细内容");
            return;
        }
        List<String> picData = getPicList();
        if(selPayMethods == null || selPayMethods.size() == 0){
            showMessage("请选择付款方式");
            return;
        }
        if(selSettleMethod == null || selSettleMethod.size() == 0){
            showMessage("请选择结算方式");
            return;
        }
        String endDate = tv_validity_time.getText().toString();
        if(TextUtils.isEmpty(endDate)) {
            showMessage("请选择有效期至");
            return;
        }
        String wx = ed_wx.getText().toString().trim();
        String qq = ed_qq.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        // At least one of wx, qq or phone must be filled.
        if(TextUtils.isEmpty(wx) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(phone)) {
            showMessage("请填写联系方式");
            return;
        }
        String remark = ed_remark.getText().toString().trim();
        if(TextUtils.isEmpty(remark)) {
            showMessage("请输入详细说明信息");
            return;
        }
        ArticleDetailInfo dataInfo = saveArticleInfo(isSave);
        Intent intent = new Intent(PromotionPbActivity.this, PromotionPreviewActivity.class);
        intent.putExtra("articleDetailInfo", dataInfo);
        startActivityForResult(intent, 106);
    }

    /**
     * 发布操作
     */
    private void dealPublish(){
        // Stops at the first failing check and shows its message. The order is content, pay codes,
        // settle codes, end date, one contact, remark, then the agreement box.
        String title = ed_content.getText().toString().trim();
        if(TextUtils.isEmpty(title)) {
            showMessage("请输入网推详细内容");
            return;
        }
        List<String> picData = getPicList();
        if(selPayMethods == null || selPayMethods.size() == 0){
            showMessage("请选择付款方式");
            return;
        }
        if(selSettleMethod == null || selSettleMethod.size() == 0){
            showMessage("请选择结算方式");
            return;
        }
        String endDate = tv_validity_time.getText().toString();
        if(TextUtils.isEmpty(endDate)) {
            showMessage("请选择有效期至");
            return;
        }
        String wx = ed_wx.getText().toString().trim();
        String qq = ed_qq.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        if(TextUtils.isEmpty(wx) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(phone)) {
            showMessage("请填写联系方式");
            return;
        }
        String remark = ed_remark.getText().toString().trim();
        if(TextUtils.isEmpty(remark)) {
            showMessage("请输入详细说明信息");
            return;
        }
        if(!iv_checkbox.isSelected()) {
            showMessage("请先勾选阅读协议单选按钮");
            return;
        }

        // Contacts are added only when non-empty, endDate is sent as TimeUtil parses the displayed
        // text, and both code lists go in as lists.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", title);
        if(!TextUtils.isEmpty(wx)) {
            paramsMap.put("wx", wx);
        }
        if(!TextUtils.isEmpty(qq)) {
            paramsMap.put("qq", qq);
        }
        if(!TextUtils.isEmpty(phone)) {
            paramsMap.put("mobile", phone);
        }
        paramsMap.put("remark", remark);
        paramsMap.put("endDate", TimeUtil.parseDate(endDate, TimeUtil.datePattern));
        paramsMap.put("userId", AppHelper.getUserId());
        paramsMap.put("settleMethodCodes", selSettleMethod);
        paramsMap.put("payMethodCodes", selPayMethods);
        // Pictures are optional and omitted when none remain after the add tile is stripped.
        if(picData != null && picData.size() > 0) {
            paramsMap.put("picList", picData);
        }
        // Same rule as saveArticleInfo: type 17 never sends the id; otherwise an edit sends artId
        // as "id".
        if(sendType == 17) {

        } else if(!TextUtils.isEmpty(artId)) {
            paramsMap.put("id", artId);
        }
        articleSave(paramsMap);
    }

    /**
     * 设置view数据
     */
    private void setDataView(ArticleDetailInfo dataInfo) {
        // Fills the form from the server detail in edit mode. Unlike the draft restore, it sets
        // fields even when they are empty and reads contacts from the nested ArticleConcatInfo.
        // Pictures arrive as a JSON string decoded into a list; an empty string hands null to the
        // adapter.
        if(dataInfo != null) {
            tv_pay_mode.setText(dataInfo.getPayMethod());
            tv_account_mode.setText(dataInfo.getSettleMethod());
            ed_content.setText(dataInfo.getTitle());
            ed_remark.setText(dataInfo.getRemark());
            tv_validity_time.setText(TimeUtil.formatTimestamp(dataInfo.getEndDate(), TimeUtil.datePattern));
            ArticleConcatInfo concatInfo = dataInfo.getArticleConcat();
            if(concatInfo != null) {
                ed_phone.setText(concatInfo.getMobile());
                ed_wx.setText(concatInfo.getWx());
                ed_qq.setText(concatInfo.getQq());
            }
            selPayMethods = dataInfo.getPayMethodCodes();
            // The restored codes satisfy the preview and publish checks without the dialogs being
            // reopened.
            selSettleMethod = dataInfo.getSettleMethodCodes();

            iv_checkbox.setSelected(true);

            List<String> dataList = null;
            if(!TextUtils.isEmpty(dataInfo.getPicList())) {
                dataList = new Gson().fromJson(dataInfo.getPicList(), new TypeToken<ArrayList<String>>() {}.getType());
            }
            mAdapter.setNewData(dataList);
            mAdapter.refresh();
        }
    }

    /**
     * 恢复缓存的草稿
     */
    private void setSaveDataView(ArticleDetailInfo dataInfo) {
        // Restores a cached draft field by field, only for non-empty values and only for a
        // positive endDate. Contacts sit on the top-level object, and pictures come back as the
        // plain list written by setPics.
        if(dataInfo != null) {
            if(!TextUtils.isEmpty(dataInfo.getTitle())) {
                ed_content.setText(dataInfo.getTitle());
            }
            if(!TextUtils.isEmpty(dataInfo.getPayMethod())) {
                tv_pay_mode.setText(dataInfo.getPayMethod());
            }
            if(!TextUtils.isEmpty(dataInfo.getSettleMethod())) {
                tv_account_mode.setText(dataInfo.getSettleMethod());
            }
            if(!TextUtils.isEmpty(dataInfo.getRemark())) {
                ed_remark.setText(dataInfo.getRemark());
            }
            if(dataInfo.getEndDate() > 0) {
                tv_validity_time.setText(TimeUtil.formatTimestamp(dataInfo.getEndDate(), TimeUtil.datePattern));
            }
            if(!TextUtils.isEmpty(dataInfo.getMobile())) {
                ed_phone.setText(dataInfo.getMobile());
            }
            if(!TextUtils.isEmpty(dataInfo.getWx())) {
                ed_wx.setText(dataInfo.getWx());
            }
            if(!TextUtils.isEmpty(dataInfo.getQq())) {
                ed_qq.setText(dataInfo.getQq());
            }
            // The codes are null when the draft had none; preview and publish then ask for a
            // choice again.
            selPayMethods = dataInfo.getPayMethodCodes();
            selSettleMethod = dataInfo.getSettleMethodCodes();
            // The agreement box is ticked on restore regardless of what the draft held.
            iv_checkbox.setSelected(true);
            List<String> dataList = dataInfo.getPics();
            mAdapter.setNewData(dataList);
            mAdapter.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For a new article, every pause, including opening the picker or preview, writes the form as the draft. The
        // exceptions are after a successful publish or a confirmed preview, which set isNotSave.
        if(!isNotSave && TextUtils.isEmpty(artId)) {
            saveArticleInfo(true);
        }
    }
}
