/*
 * Lists one question's options as rows labelled A to E and keeps the ids of the picked options in
 * selItemList. In single-choice mode a new pick replaces the earlier one; otherwise each pick
 * toggles its id in or out. Every change redraws all rows, and convert shows the check mark on
 * each row whose id is in the list.
 */
package xst.ubz.rqw.ui.answer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.answer.AnswerInfo;
import xst.ubz.rqw.info.answer.AnswerOptionInfo;

public class AnswerAdapter extends BaseQuickAdapter<AnswerOptionInfo, BaseViewHolder> {
    AnswerInfo answerInfo;

    public AnswerAdapter() {
        super(R.layout.adapter_answer_item);
        selItemList.clear();
    }

    private int isSingle = 0;
    private List<String> selItemList = new ArrayList<>();


    /**
     * Looks for str among the picks and, when isDel is true, removes that first match; it returns
     * whether str was found.
     */
    private boolean isSelPosition(String str, boolean isDel) {
        for (int i = 0; i < selItemList.size(); i++) {
            if (str.equals(selItemList.get(i))) {
                if (isDel) {
                    selItemList.remove(i);
                }
                return true;
            }
        }
        return false;
    }

    public void clean() {
        selItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerOptionInfo item) {
        // The letter comes from the row's adapter position, and rows past the fifth get no letter
        // set here.
        switch (helper.getAdapterPosition()) {
            case 0: {
                helper.setText(R.id.tv_select, "A");
                break;
            }
            case 1: {
                helper.setText(R.id.tv_select, "B");
                break;
            }
            case 2: {
                helper.setText(R.id.tv_select, "C");
                break;
            }
            case 3: {
                helper.setText(R.id.tv_select, "D");
                break;
            }
            case 4: {
                helper.setText(R.id.tv_select, "E");
                break;
            }
            default: {
                break;
            }
        }

        helper.setText(R.id.tv_content, item.getTitle());
        if (isSelPosition(item.getId(), false)) {
            helper.setVisible(R.id.iv_status, true);
        } else {
            helper.setVisible(R.id.iv_status, false);
        }
    }

    /**
     * Returns the list field itself, so the activity sees picks as they change.
     */
    public List<String> getSelItemList() {
        return selItemList;
    }

    public void setSelPosition(String selPosition) {
        // isSingle equal to 1 means single choice, matching getSingle() in AnswerActivity; any
        // other value allows several picks.
        if (isSingle == 1) {
            selItemList.clear();
            selItemList.add(selPosition);
        } else {
            if (!isSelPosition(selPosition, true)) {
                selItemList.add(selPosition);
            }
        }
        notifyDataSetChanged();
    }


    public void setSingle(int single) {
        isSingle = single;
    }


}
