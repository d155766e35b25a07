/*
 * Screen for reporting an article: it loads report reasons from the server into a two-column grid,
 * lets the user pick one, type a note and attach up to three pictures, then posts the report.
 * Picked pictures go from onActivityResult to uploadImg, which uploads them to OSS and passes the
 * resulting URLs to dealUploadShow for the picture grid. getPicList later reads that grid back for
 * the request. Both network calls sign their parameter map with a fresh nonce, show a loading
 * indicator until a callback dismisses it, and add their subscriptions to the shared disposables.
 */
package xst.ubz.rqw.ui.promotion;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.task.CheckPics;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;

public class PromotionReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_option)
    RecyclerView rcyOption;
    @BindView(R.id.tv_content_count)
    TextView tv_content_count;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;
    /**
     * Holds picture URLs plus the "default_add" entry that acts as the add button; the upload,
     * delete and submit paths all read or rewrite its data list.
     */
    PromotionImgPbAdapter mAdapter;
    private ReportOptionAdapter optionAdapter;
    /**
     * Upper bound on attached pictures; it is passed to the picture adapter and used to work out
     * how many more the picker may return.
     */
    private int maxCount = 3;
    /**
     * Article id read from the launching intent under TASK_ID_KEY and sent as articleId in the
     * report.
     */
    String artId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_report;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("举报资源");
        ivBack.setImageResource(R.mipmap.btn_back);
        artId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        initAdapter();
        // Reasons are fetched only after initAdapter, because getSelect's success callback writes
        // into optionAdapter.
        getSelect();
    }

    private void initAdapter() {
        rcyOption.setLayoutManager(new GridLayoutManager(this, 2));
        optionAdapter = new ReportOptionAdapter();
        rcyOption.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives in the adapter; onClick later reads it back through
                // getReportStr and refuses to submit when that returns null.
                optionAdapter.setSelPosition(position);
            }
        });

        mAdapter = new PromotionImgPbAdapter();
        mAdapter.setMaxCount(maxCount);
        mAdapter.refresh();
        rcy_img.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "default_add" entry opens the picker; taps on a picture cell do nothing
                // here.
                if ("default_add".equals(mAdapter.getItem(position))) {
                    // When the list holds n pictures plus the add entry, getItemCount() is n + 1,
                    // so the picker may return maxCount - n more; with one picture attached that
                    // is 3 - 2 + 1 = 2.
                    ImageLoader2.openPicker(PromotionReportActivity.this, maxCount - mAdapter.getItemCount() + 1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside a cell removes that item; refresh() follows the
                // change, as it does after every rewrite of the data in dealUploadShow.
                if (view.getId() == R.id.iv_del) {
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards against the view binding having been cleared, since unbind sets
                // ed_content to null.
                if (null != ed_content) {
                    String str = ed_content.getText().toString();
                    // Shows how many characters the note currently has, not how many remain.
                    tv_content_count.setText(str.length() + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results from other requests; only the picture selector's
        // CHOOSE_REQUEST returning RESULT_OK is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> imgList = new ArrayList<>();
            for (LocalMedia media : mediaList) {
                String path = MediaUtil.getMediaPath(media);
                ImageItem item = new ImageItem();
                item.setPath(path);
                imgList.add(item);
            }
            // Skips the upload, and its loading indicator, when the selector returned nothing.
            if (imgList.size() > 0) {
                uploadImg(imgList);
            }
        }
    }

    public void getSelect() {
        showLoading();
        Map map = new HashMap();
        // The server chooses which option list to return from this id; the same map is both signed
        // and sent, so it must not change between those two calls.
        map.put("id", 202);
        final String nonce = AppHelper.buildNonce();
        String mySignature = AppHelper.signParams(map, ApiUrl.SYS_SELECTS, nonce);
        // subscribeOn applies to the whole chain wherever it is written, so the request runs on
        // the io scheduler while every callback runs on the main thread.
        ApiBase.getHttpService().getSelect(mySignature, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {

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
                    public void onNext(ResponseTemplateList<TaskTimeModel> ts) {
                        dismiss();
                        // Replaces the reason grid's contents with the options the server
                        // returned.
                        optionAdapter.setNewData(ts.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collected in disposables, shared with the other requests on this screen,
                        // only when that collection is non-null.
                        if (disposables != null)
                            disposables.add(d);
                    }

                });
    }

    /**
     * 图片上传
     */
    private void uploadImg(final ArrayList<ImageItem> imgList) {
        showLoading();
        // Turns two callback steps, OSS initialisation and then the upload of all images, into one
        // Observable. A failure in either step ends it through onError, and success emits the full
        // list of uploaded pictures once.
        final Observable<List<CheckPics>> uploadEndFlowable = Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {

            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> e) {
                OssImageUploader.initOss(PromotionReportActivity.this,
                        new OssImageUploader.OssInitListener() {
                            @Override
                            public void initOssFail() {
                                e.onError(null);
                            }

                            @Override
                            public void initOssSuccess(OSS ossUtils, Credentials credentials) {
                                OssImageUploader.uploadImages(imgList, ossUtils, credentials,
                                        new OssImageUploader.ImageUploadListener() {
                                            @Override
                                            public void uploadFail() {
                                                e.onError(null);
                                            }

                                            @Override
                                            public void uploadSuccess(List<CheckPics> picsList) {
                                                e.onNext(picsList);
                                            }
                                        });

                            }
                        });
            }
        });

        // initOss is started on the computation scheduler; observeOn moves the result back to the
        // main thread before the adapter is touched.
        uploadEndFlowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckPics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNext(List<CheckPics> picsList) {
                        dismiss();
                        dealUploadShow(picsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        // A failure in either setup or upload gives the same retry message and
                        // leaves the picture grid unchanged.
                        showMessage("图片上传失败，请重新上传一次");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends uploaded URLs to the picture list. The trailing "default_add" entry is removed first
     * so the URLs follow the existing pictures, then refresh() runs. If the adapter's list is null
     * or empty, the URLs are not added. Example: ["a", "default_add"] plus uploads ["b"] becomes
     * ["a", "b"] before refresh().
     */
    private void dealUploadShow(List<CheckPics> picsList) {
        if (null == mAdapter) return;
        List<String> strList = new ArrayList<>();
        if (null != picsList && picsList.size() > 0) {
            for (CheckPics checkPics : picsList) {
                strList.add(checkPics.getUrl());
            }
        }
        List<String> allDataList = mAdapter.getData();
        if (allDataList != null && allDataList.size() > 0) {
            if ("default_add".equals(allDataList.get(allDataList.size() - 1))) {
                allDataList.remove(allDataList.size() - 1);
            }
            allDataList.addAll(strList);
        }
        mAdapter.setNewData(allDataList);
        mAdapter.refresh();

    }

    @OnClick({R.id.tv_report, R.id.ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_report:
                // Checks run in order: a reason must be chosen, then the trimmed note must have at
                // least 5 characters. The first failure shows its message and nothing is sent.
                TaskTimeModel reason = optionAdapter.getReportStr();
                String info = ed_content.getText().toString().trim();
                if (reason == null) {
                    showMessage("请选择说明举报原因");
                    return;
                } else if (TextUtils.isEmpty(info) || info.length() < 5) {
                    showMessage("请输入补充说明举报原因（最少5个字）");
                    return;
                }
                List<String> imgList = getPicList();
                Map map = new HashMap();
                map.put("articleId", artId);
                List list = new ArrayList();
                // The chosen reason's value is converted with Integer.valueOf and sent as a
                // single-element list under the key "resons".
                list.add(Integer.valueOf(reason.getValue()));
                map.put("resons", list);
                map.put("info", info);
                // getPicList returns null only when mAdapter is null, so otherwise picLists is
                // always sent, possibly as an empty list.
                if (null != imgList) {
                    map.put("picLists", imgList);
                }
                articleReport(map);
                break;
        }
    }

    /**
     * Returns the attached picture URLs in grid order with every "default_add" entry removed; for
     * example ["a", "default_add"] gives ["a"].
     */
    private List<String> getPicList() {
        if (null == mAdapter) return null;
        List<String> allDataList = mAdapter.getData();
        List<String> allList = new ArrayList<>();
        if (allDataList != null && allDataList.size() > 0) {
            for (String thing : allDataList) {
                if ("default_add".equals(thing)) continue;
                allList.add(thing);
            }
        }
        return allList;
    }

    /**
     * Sends the report with the same signing and threading as getSelect. On success it shows a
     * confirmation and closes the screen; on error it shows e.message and the user stays on the
     * screen to try again.
     */
    public void articleReport(Map map) {
        showLoading();
        final String nonce = AppHelper.buildNonce();
        String mySignature = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_REPORT, nonce);
        ApiBase.getHttpService().articleReport(mySignature, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {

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
                    public void onNext(ResponseTemplate<Object> t) {
                        dismiss();
                        showMessage("举报成功");
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null)
                            disposables.add(d);
                    }

                });
    }
}
