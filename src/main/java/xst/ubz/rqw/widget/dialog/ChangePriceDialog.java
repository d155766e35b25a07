/*
 * Shows a dialog where the user enters either a new price or an added quantity for one task, and
 * previews the resulting total from the server while typing. getView finds the views and wires the
 * buttons and a text watcher. setupMode then switches labels and input type for the chosen mode,
 * so it needs the views that getView filled in. Each edit restarts an 800 ms delayed refreshTask,
 * which calls refreshTotal to send a signed changePrice request and write the returned cents,
 * shown in yuan, into the total view. Confirm hands the raw text to the listener in the slot that
 * matches the mode.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import app.util.AppHelper;
import app.util.MoneyFormat;

//加价 改价格
public class ChangePriceDialog extends BaseDialog {

    /**
     * Only typeCount is tested anywhere; any type other than 2, including 1, runs the price
     * branches.
     */
    private final int typePrice = 1; //加价
    private final int typeCount = 2; //加数量

    /**
     * Receives the text as value in price mode with subCount empty, or as subCount in quantity
     * mode with value empty.
     */
    public interface OnConfirmListener {
        void confirmListener(String value, String subCount);
    }

    //type 2加数量
    int type;

    /**
     * Sent as taskId in each preview request; it stays null until setTaskId is called.
     */
    String taskId;

    private OnConfirmListener listener;
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText inputEdit;
    String currentValue;//type2 当前价格
    String remainCount;

    TextView titleView;
    TextView currentLabelView;
    TextView currentValueView;
    TextView tipView;
    TextView totalView;
    private Handler handler = new Handler();

    /**
     * Fixes the dialog width at 321 dp; the type given here can be replaced later by setupMode.
     */
    public ChangePriceDialog(Context context, int type, OnConfirmListener listener) {
        super(context);

        this.listener = listener;
        this.type = type;
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        params.width = AppHelper.dpToPx(context, 321);
        window.setAttributes(params);
    }

    private void initViewClick() {
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePriceDialog.this.dismiss();
            }
        });
        // Confirm only notifies the listener and leaves the dialog open; the text is passed
        // unparsed, so empty input reaches the listener as it is.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChangePriceDialog.this.listener != null )
                     ChangePriceDialog.this.listener.confirmListener( type==typeCount?"":ChangePriceDialog.this.inputEdit.getText().toString(),
                             type==typeCount?ChangePriceDialog.this.inputEdit.getText().toString():"");
            }
        });

        this.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

            // Cancelling the pending run before reposting debounces typing: entering 1 then 12
            // within 800 ms sends one request, for 12, 800 ms after the last key.
            if ( refreshTask != null ) handler.removeCallbacks( refreshTask );

            handler.postDelayed(refreshTask, 800);
            }
        });

    }

    /**
     * Skips all work once the dialog is no longer showing, so a delayed run after dismissal
     * changes nothing; cleared input resets the total to 0元 without a request.
     */
    private Runnable refreshTask = new Runnable(){
        @Override
        public void run() {

            if ( !dialog.isShowing() ) return;
            if ( !TextUtils.isEmpty( inputEdit.getText().toString() ) )
             refreshTotal();
            else if( totalView != null )
            {
                totalView.setText("0元");
            }
        }
    };

    public void refreshTotal( ){

        if(TextUtils.isEmpty(inputEdit.getText().toString().trim()) ) return;


       try {

           // Parsed as a double first only to require a positive number; zero or negative input
           // sends nothing and leaves the total as it was.
           double price = Double.parseDouble( inputEdit.getText().toString().trim() );


           if(price>0)
           {
               Map<String, Object> param = new HashMap<>();
               param.put("taskId", taskId);
               // Quantity mode sends subCount as an int, price mode sends price converted from
               // yuan to cents; in quantity mode text like 1.5 passes the double check but makes
               // parseInt throw, which the catch below absorbs, so no request goes out.
               param.put(type==typeCount? "subCount" : "price", type==typeCount?(Object) Integer.parseInt(inputEdit.getText().toString().trim()):MoneyFormat.yuanToCents( inputEdit.getText().toString().trim() ));

               String nonce = AppHelper.buildNonce();
               // The signature covers this map, the endpoint and the nonce, so every parameter
               // must be in the map before signing.
               String sign = AppHelper.signParams(param, ApiUrl.TASK_CHANGE_PRICE, nonce);

               // The request runs on the io scheduler and its callbacks come back on the main
               // thread, where the views may be touched.
               ApiBase.getHttpService()
                       .changePrice(sign, nonce, param)
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribeOn(Schedulers.io())
                       .subscribe(new MySubscriber<ResponseTemplate<Long>>() {
                           // On any error the shown total is cleared.
                           @Override
                           public void onError(ExceptionHandle.ResponeThrowable throwable) {
                               if (totalView != null)
                                   totalView.setText("");
                           }

                           @Override
                           public void onNetWorkError() {
                               super.onNetWorkError();
                               if (totalView != null)
                                   totalView.setText("");
                           }

                           @Override
                           public void onNext(ResponseTemplate<Long> result) {

                               // Ignores a response that arrives after the dialog is hidden; the
                               // data is a cent amount shown in yuan.
                               if (totalView != null && result != null && dialog.isShowing())
                                   totalView.setText(MoneyFormat.boxedCentsToYuan(result.getData()) + "元");
                           }

                       });
           }

       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }

    }



    /**
     * Needs getView to have run, since it writes to views that are only assigned there; quantity
     * mode shows the current price and takes digits only, while price mode shows the tip and the
     * remaining count.
     */
    public void setupMode(String currentValue,String remainCount, int type) {
        this.currentValue = currentValue;
        this.remainCount = remainCount;
        this.type =  type;

        if( type == typeCount)
        {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setHint("请输入增加数量");
            titleView.setText( "增加数量");
            currentLabelView.setText( "当前价格：" );
            currentValueView.setText( currentValue + "元");
        }
        else{
            inputEdit.setHint("请输入调整后的价格");
            titleView.setText( "增加价格");
            //温馨提示
            tipView.setVisibility(View.VISIBLE);
            tipView.setText( Html.fromHtml( MainApplication.getAppContext().getResources().getString( R.string.text_tip_add_price ) ) );
            //当前剩余数
            currentLabelView.setText( "当前剩余数：" );
            currentValueView.setText( remainCount + "个");
        }
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.new_dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_dialog_change_price, null);
        this.cancelButton = (TextView) view.findViewById(R.id.tv_cancel_button);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_confirm_button);
        this.inputEdit = (EditText) view.findViewById(R.id.addprice_input_edit);
        this.titleView = (TextView) view.findViewById( R.id.title);
        this.currentLabelView= (TextView) view.findViewById( R.id.currentLabel);
        this.currentValueView = (TextView) view.findViewById( R.id.currentValue);
        this.tipView = (TextView) view.findViewById(R.id.tip);
        this.totalView = (TextView) view.findViewById(R.id.total);
        this.initViewClick();
        return view;
    }
}
