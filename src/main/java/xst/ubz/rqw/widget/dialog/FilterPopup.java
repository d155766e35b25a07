/*
 * Full-width filter panel shown as a PopupWindow, with a four-column grid of type conditions that
 * allows several picks and a four-column grid of devices that holds one picked id. The constructor
 * inflates the layout, wires close, reset and confirm, and then builds both adapters, so the
 * handlers can rely on the adapters existing by the time the user taps. Confirm closes the popup
 * and hands the type filter data and the chosen device id to FilterListener. applySelection can
 * pre-mark choices, and reset asks both adapters to clear their own state.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ConditionVOs;
import xst.ubz.rqw.ui.task.FilterDeviceAdapter;
import xst.ubz.rqw.ui.task.FilterTypeAdapter;
import app.util.AppHelper;

public class FilterPopup extends PopupWindow {
    List<ConditionVOs> typeList;
    List<ConditionVOs> deviceList;
    FilterTypeAdapter typeAdapter;
    FilterDeviceAdapter deviceAdapter;
    RecyclerView typeRecycler;
    RecyclerView deviceRecycler;
    View closeView;
    Context context;
    FilterListener listener;

    /**
     * The two lists are kept as given; the adapters are built over these same references, and
     * applySelection later edits the type items in place.
     */
    public FilterPopup(Context context,List<ConditionVOs> typeList,List<ConditionVOs> deviceList) {
        this.context=context;
        this.typeList=typeList;
        this.deviceList=deviceList;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_filter, null, false);
        typeRecycler=rootView.findViewById(R.id.type_recycler);
        closeView = rootView.findViewById(R.id.close_filter);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deviceRecycler = rootView.findViewById(R.id.device_recycler);
        // Reset only clears the adapters' selections; it leaves the popup open and does not notify
        // the listener.
        rootView.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(typeAdapter!=null){
                    typeAdapter.reSet();
                }
                if(deviceAdapter!=null){
                    deviceAdapter.reSet();
                }
            }
        });
        rootView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null){
                    // Results are read from the adapters at tap time, so they reflect every toggle
                    // made since the popup opened.
                    listener.onFilter(typeAdapter.getFilterData(),deviceAdapter.getSelDeviceId());
                }
            }
        });
        // setContentView comes before initAdapters, which needs typeRecycler and deviceRecycler,
        // both looked up from rootView above.
        setContentView(rootView);
        initAdapters();
        // The height leaves 120dp of the screen uncovered; e.g. a 2000px screen at density 3 gives
        // 2000 - 360 = 1640px.
        setHeight(AppHelper.getScreenHeight(context) - AppHelper.dpToPx(context,120f));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half-transparent black background drawn behind the popup content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    private void initAdapters(){
        typeRecycler.setLayoutManager(new GridLayoutManager(context,4));
        typeAdapter = new FilterTypeAdapter(typeList);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConditionVOs item = (ConditionVOs) adapter.getItem(position);
                // Type items toggle, so any number can be selected; the whole grid is redrawn to
                // show the change.
                item.setSelected(!item.isSelected());
                typeAdapter.notifyDataSetChanged();
            }
        });

        deviceRecycler.setLayoutManager(new GridLayoutManager(context,4));
        deviceAdapter = new FilterDeviceAdapter(deviceList);
        deviceRecycler.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConditionVOs item = deviceAdapter.getItem(position);
                if(item!=null){
                    // Devices are single-choice: a tap replaces the adapter's stored id with this
                    // item's value rather than toggling it.
                    deviceAdapter.setSelDeviceId(item.getValue());
                }
            }
        });
    }

    /**
     * Marks each type whose id equals any non-empty entry of typeIds; it never unselects, so
     * earlier choices stay. For example, typeIds ["a", ""] over types a and b selects a and leaves
     * b as it was. The device id goes to the adapter as given, even when it is null.
     */
    public void applySelection(List<String> typeIds, String deviceId){
        if(typeList!=null&&typeIds!=null&&typeIds.size()>0){
            for (ConditionVOs typeVO: typeList) {
                for (String typeId:typeIds) {
                    if(!TextUtils.isEmpty(typeId)&&typeId.equals(typeVO.getId())){
                        typeVO.setSelected(true);
                    }
                }
            }
        }

        if(deviceAdapter!=null){
            deviceAdapter.setSelDeviceId(deviceId);
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen type filter data and the device id when confirm is tapped.
     */
    public interface FilterListener{
        void onFilter(List<String> task,String deviceId);
    }
}
