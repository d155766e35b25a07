/*
 * Shows a focusable popup list, sized to wrap its content, of filter types and reports the tapped
 * TaskTimeModel to a TypeSelectListener before dismissing. The constructor builds the whole view,
 * the list and the click handling, so withMessageId must be passed in at construction. The
 * listener can be attached later with setListener.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.message.ImTypeFilterAdapter;

public class TaskTimeFilterPopup extends PopupWindow {
    Context context;
    RecyclerView recyclerView;
    TypeSelectListener listener;
    boolean withMessageId;

    public TaskTimeFilterPopup(Context context,boolean withMessageId) {
        this.context = context;
        this.withMessageId = withMessageId;
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview,null,false);
        recyclerView = parentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // buildItems reads withMessageId, so the assignment above must stay before this line. The
        // items are built once and are not rebuilt later.
        ImTypeFilterAdapter adapter = new ImTypeFilterAdapter(buildItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTimeModel taskTimeModel = (TaskTimeModel) adapter.getItem(position);
                if(listener!=null){
                    listener.setType(taskTimeModel);
                }
                // The popup closes on any item tap, even when no listener is set.
                dismiss();
            }
        });

        setContentView(parentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a non-null background and outside touch enabled, a touch outside the popup
        // dismisses it. Being focusable also lets it receive the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    /**
     * When withMessageId is false, the list has three entries with ids 9, 10 and 11. When it is
     * true, the id-9 entry is left out, giving two entries.
     */
    private List<TaskTimeModel> buildItems(){
        List<TaskTimeModel> hours = new ArrayList<>();
        if(!withMessageId){
            hours.add(new TaskTimeModel("消息ID",9));
        }
        hours.add(new TaskTimeModel("用户ID",10));
        hours.add(new TaskTimeModel("任务编号",11));
        return hours;
    }

    public void setListener(TypeSelectListener listener){
        this.listener = listener;
    }

    public interface TypeSelectListener{
        void setType(TaskTimeModel taskTimeInfo);
    }

}
