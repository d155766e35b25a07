/*
 * Binds one ApplyBagInfo per row of item_apply_bag. It shows the name, uses the name's first
 * character as a badge, and shows the remark with the text between its first and last "$"
 * coloured.
 */
package xst.ubz.rqw.ui.task;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ApplyBagInfo;

public class ApplyBagAdapter extends BaseQuickAdapter<ApplyBagInfo, BaseViewHolder> {
    public ApplyBagAdapter() {
        super(R.layout.item_apply_bag);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyBagInfo item) {
        String title = item.getName();
        helper.setText(R.id.tv_title, title);
        String num = "";
        // A name of exactly one character yields an empty badge. Only longer names show their
        // first character.
        if (!TextUtils.isEmpty(title) && title.length() > 1)
            num = title.substring(0, 1);
        helper.setText(R.id.tv_num, num);
        String remarker = item.getRemarker();
        if (!TextUtils.isEmpty(remarker)) {
            // The text between the first and last "$" is highlighted after the markers are removed
            int startIndex = remarker.indexOf("$");
            // Example: "a$bc$d" gives start 1 and last 4, so end is 3. The stripped text is
            // "abcd", and characters 1 to 3 ("bc") are coloured. With one "$" or none, end falls
            // below start and the text is shown plain.
            int endIndex = remarker.lastIndexOf("$") - 1;
            String builder = remarker.replace("$", "");
            if (startIndex < endIndex) {
                SpannableStringBuilder style = new SpannableStringBuilder(builder);
                // The span end is exclusive, which is why one is subtracted from the last marker's
                // position.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF643D")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_content, style);
            } else {
                helper.setText(R.id.tv_content, builder);
            }
        } else {
            helper.setText(R.id.tv_content, "");
        }

    }

}
