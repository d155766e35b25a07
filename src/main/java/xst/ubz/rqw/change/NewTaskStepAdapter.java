package xst.ubz.rqw.change;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.EventTracker;
import app.util.ImageLoader2;

/**
 * Multi-type list of task steps. Item types 0 to 6 each map to a layout. convert binds types 1 to
 * 6, and type 0 or any other value falls to default and binds nothing. What is shown depends on
 * state and code, which are set from outside.
 */
public class NewTaskStepAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {
    private String code;
    /**
     * -2 matches none of the values tested below. Until setState runs, adding is allowed and text
     * editing is not.
     */
    private int state = -2;

    public NewTaskStepAdapter() {
        super(null);
        addItemType(0, 2131427712);
        addItemType(1, 2131427715);
        addItemType(2, 2131427714);
        addItemType(3, 2131427716);
        addItemType(4, 2131427713);
        addItemType(5, 2131427717);
        addItemType(6, 2131427718);
    }

    /**
     * Text editing is allowed only in state 0, and never when code is "60".
     */
    private boolean isEditable() {
        return state == 0 && !"60".equals(code);
    }

    /**
     * The add control is offered in every state except 1 through 4, and never when code is "60".
     * States -2, -1 and 0 all allow it.
     */
    private boolean isAddVisible() {
        return state != 1 && state != 2 && state != 3 && state != 4 && !"60".equals(code);
    }

    /**
     * A null or empty title hides the view instead of showing a blank line.
     */
    private void dealTitle(TextView textView, String title) {
        if (!TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public int getState() {
        return state;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskStepDetailsInfo item) {
        // getAdapterPosition can return -1 while the row is being removed. Step numbers are
        // position plus one, so row 0 shows "1" and such a row would show "0".
        final int pos = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131231020).addOnClickListener(2131230998).addOnClickListener(2131231021).addOnClickListener(2131231336);

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());

                // Applies only to the first row, and only in state -1.
                if (pos == 0 && state == -1) {
                    helper.setGone(2131231337, true).addOnClickListener(2131231337);
                } else {
                    helper.setGone(2131231337, false);
                }

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(2131231336), 2131558401);

                break;
            case 2:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131230963)
                        .addOnClickListener(2131230901);

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                break;
            case 3:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131231350);

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(2131231350), 2131558401);

                break;
            case 4:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(2131232003, item.getValue()).addOnClickListener(2131230901);

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                break;
            case 5:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131231277)
                        .addOnClickListener(2131230844)
                        .addOnClickListener(2131230889)
                        .addOnClickListener(2131231377)
                        .setTag(2131231509, pos);

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(2131231377), 2131558401);

                // In state 0 with a selected image, the add control is hidden and the picked image
                // is shown instead. Outside state 0 it stays visible whether or not an image is
                // selected.
                if (isAddVisible() &&
                        (state != 0 || TextUtils.isEmpty(item.getSelImgUrl()))) {
                    helper.getView(2131230844).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(2131230844).setVisibility(View.GONE);
                }

                // a selected image is shown only while the steps are being edited
                if (state == 0 && !TextUtils.isEmpty(item.getSelImgUrl())) {
                    helper.getView(2131231450).setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(mContext, item.getSelImgUrl(), (ImageView) helper.getView(2131231277), 2131558511);
                } else {
                    helper.getView(2131231450).setVisibility(View.GONE);
                }

                // The view is shown again when this condition fails.
                if (state == 0 && !TextUtils.isEmpty(item.getUploadUrl())) {
                    helper.setVisible(2131231509, false);
                } else {
                    helper.setVisible(2131231509, true);
                }

                break;
            case 6:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1));

                dealTitle((TextView) helper.getView(2131232276), item.getTitle());

                final EditText editText = (EditText) helper.getView(2131231157);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }

                if (isEditable()) {
                    helper.setGone(2131232001, false);
                    editText.setVisibility(View.VISIBLE);
                    EventTracker.trackEvent("editText", "editText===able");
                    editText.setEnabled(true);
                    // Every text change stores the trimmed text in item, so the step value follows
                    // the field without a separate save.
                    editText.setText(item.getValue());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String editContentString = editText.getText().toString().trim();
                            item.setValue(editContentString);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    editText.setTag(watcher);
                } else {
                    helper.setGone(2131232001, true).addOnClickListener(2131232001);
                    editText.setText("");
                    editText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the value. Rows already bound keep their look until the adapter is notified and
     * rebinds them.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
