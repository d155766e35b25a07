/*
 * Renders the steps of a task in a RecyclerView. It picks one of seven layouts from each
 * TaskStepDetailsInfo's item type and fills it from the step's title, image URLs and value. Two
 * values set from outside, state and code, decide what the user may do: the add-image button, the
 * editable text field and the first row's QR overlay all depend on them. Child-view clicks are
 * registered with the base adapter for the owner to handle, while typed text is written straight
 * back into the step item. convert reads state and code only when a row is bound, so a change
 * affects only rows bound after it.
 */
package xst.ubz.rqw.change;

import xst.ubz.rqw.R;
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

public class NewTaskStepAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {
    /**
     * Only ever compared with "60"; that value turns off editing and the add-image button whatever
     * the state.
     */
    private String code;
    /**
     * Stays -2 until setState is called. 0 allows editing, -1 enables the first row's QR overlay,
     * and 1 to 4 hide the add-image button.
     */
    private int state = -2;

    /**
     * Passing null starts the adapter with an empty data list. The item type chooses the layout.
     * convert has no case for type 0, so those rows are inflated but get no data.
     */
    public NewTaskStepAdapter() {
        super(null);
        addItemType(0, R.layout.item_step_blank);
        addItemType(1, R.layout.item_step_qcode);
        addItemType(2, R.layout.item_step_link);
        addItemType(3, R.layout.item_step_sample);
        addItemType(4, R.layout.item_step_copy);
        addItemType(5, R.layout.item_step_verify_img);
        addItemType(6, R.layout.item_step_verify_text);
    }

    /**
     * True only when state is 0 and code is not "60". For example, state 0 with code null gives
     * true, since "60".equals(null) is false.
     */
    private boolean isEditable() {
        return state == 0 && !"60".equals(code);
    }

    /**
     * Any state outside 1 to 4 passes, so the initial -2 and -1 both show the button unless code
     * is "60".
     */
    private boolean isAddVisible() {
        return state != 1 && state != 2 && state != 3 && state != 4 && !"60".equals(code);
    }

    /**
     * A null or empty title hides the view with GONE, so it takes no space instead of leaving an
     * empty line.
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
        // The step number uses this same position plus one, so the first row reads 1.
        final int pos = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.btn_save_qcode).addOnClickListener(R.id.btn_real_qcode).addOnClickListener(R.id.btn_save_wx).addOnClickListener(R.id.img_qcode);

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                // Only the first row, and only in state -1, shows the overlay and makes it
                // clickable. setGone's boolean means visible, so true shows the view.
                if (pos == 0 && state == -1) {
                    helper.setGone(R.id.img_qcode_block, true).addOnClickListener(R.id.img_qcode_block);
                } else {
                    helper.setGone(R.id.img_qcode_block, false);
                }

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(R.id.img_qcode), R.mipmap.ic_step_img_default);

                break;
            case 2:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.btn_open_link)
                        .addOnClickListener(R.id.btn_copy_link);

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                break;
            case 3:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.img_sample);

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(R.id.img_sample), R.mipmap.ic_step_img_default);

                break;
            case 4:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_copy_content, item.getValue()).addOnClickListener(R.id.btn_copy_link);

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                break;
            case 5:
                // The row position is stored as ll_load's tag, so code that reads the tag can tell
                // which step the view belongs to.
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.img_add_verification)
                        .addOnClickListener(R.id.btn_add_img)
                        .addOnClickListener(R.id.btn_close_photo)
                        .addOnClickListener(R.id.img_verification)
                        .setTag(R.id.ll_load, pos);

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                ImageLoader2.loadImage(mContext, item.getRawUrl(), (ImageView) helper.getView(R.id.img_verification), R.mipmap.ic_step_img_default);

                // Examples: state 0 with a selected image hides the button; state 0 without one
                // shows it; state -1 shows it whether or not an image is selected; state 2 hides
                // it.
                if (isAddVisible() &&
                        (state != 0 || TextUtils.isEmpty(item.getSelImgUrl()))) {
                    helper.getView(R.id.btn_add_img).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.btn_add_img).setVisibility(View.GONE);
                }

                // a selected image is shown only while the steps are being edited
                if (state == 0 && !TextUtils.isEmpty(item.getSelImgUrl())) {
                    helper.getView(R.id.ll_add_verification).setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(mContext, item.getSelImgUrl(), (ImageView) helper.getView(R.id.img_add_verification), R.mipmap.xs_top_default_img);
                } else {
                    helper.getView(R.id.ll_add_verification).setVisibility(View.GONE);
                }

                // The view is shown again when this condition fails.
                if (state == 0 && !TextUtils.isEmpty(item.getUploadUrl())) {
                    // setVisible(false) makes the view INVISIBLE rather than GONE, so the row
                    // keeps its height once an upload URL exists.
                    helper.setVisible(R.id.ll_load, false);
                } else {
                    helper.setVisible(R.id.ll_load, true);
                }

                break;
            case 6:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1));

                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                // Rows are recycled, so this EditText may still carry the watcher of an item bound
                // earlier. That watcher is kept in the view's tag and removed first; otherwise
                // typing here would also overwrite the old item's value.
                final EditText editText = (EditText) helper.getView(R.id.ed_content);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }

                if (isEditable()) {
                    helper.setGone(R.id.tv_content, false);
                    editText.setVisibility(View.VISIBLE);
                    // Logs a tracking event each time an editable row is bound, including rebinds
                    // while scrolling.
                    EventTracker.trackEvent("editText", "editText===able");
                    editText.setEnabled(true);
                    // The stored value is set before the new watcher is attached, so loading it
                    // does not write back into the item.
                    editText.setText(item.getValue());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Saves the trimmed text, read from the field rather than from s. For
                            // example, typing "  ab " stores "ab" while the field still shows the
                            // spaces.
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
                    // Read-only mode: tv_content is shown and made clickable, and the field is
                    // hidden. The field is cleared while no watcher is attached, so the item's
                    // value is left unchanged.
                    helper.setGone(R.id.tv_content, true).addOnClickListener(R.id.tv_content);
                    editText.setText("");
                    editText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
