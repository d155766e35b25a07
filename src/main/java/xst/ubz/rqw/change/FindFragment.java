/*
 * Shows a three-column menu grid loaded by MenuPresenter and handles its MenuView callbacks.
 * lazyLoad sends loadDiscoveryMenu only after initAllMembersView has set up the adapter, and only
 * while the fragment is visible. showMenus puts a local message entry first and, for a logged-in
 * user, asks for the unread state. setUnRead then marks that state on the same first entry. Clicks
 * send the message entry to MessageTypeActivity behind a login check and every other entry through
 * AppHelper.openMenu.
 */
package xst.ubz.rqw.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.presenter.MenuPresenter;
import xst.ubz.rqw.change.view.MenuView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.ui.message.MessageTypeActivity;
import app.util.AppHelper;

public class FindFragment extends BaseFMVPLazyFragment<MenuView, MenuPresenter> implements MenuView {
    Unbinder unbinder;
    MenuAdapter menuAdapter;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recy_view)
    RecyclerView recy_view;

    @NonNull
    @Override
    public MenuPresenter createPresenter() {
        return new MenuPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
       // The grid and its adapter must exist before lazyLoad runs, because showMenus fills
       // menuAdapter.
       tvTitle.setText("发现");
        initAdapter();
        // isPrepared has to be set before lazyLoad, whose guard would otherwise return at once;
        // loading still waits if the fragment is not visible yet.
        isPrepared = true;
        lazyLoad();


    }

    private void initAdapter(){
        // Three columns; every menu entry, including the message entry, is one cell.
        recy_view.setLayoutManager(new GridLayoutManager(getActivity(),3));
        menuAdapter = new MenuAdapter();
        recy_view.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MenuInfo info = (MenuInfo) adapter.getItem(position);
                // The message entry is the one showMenus inserts; AppHelper.requireLogin decides
                // whether the message screen opens.
                if("message".equals(info.getCode())){
                    if (AppHelper.requireLogin(getActivity())) {
                       Intent intent = new Intent();
                       intent.setClass(getActivity(), MessageTypeActivity.class);
                       startActivity(intent);
                    }
                }else{
                    AppHelper.openMenu(info,getActivity(),FindFragment.this);
                }
                    // This runs after the open, for any entry. The video entry, the entry named
                    // 联通积分 and the helper entry each store their own preference as 1 the first
                    // time they are clicked, then redraw the grid. Once the stored value is
                    // non-zero, nothing more happens here. The 联通积分 entry is matched by name, the
                    // other two by code.
                    int newCount ;
                    String code;
                    if("videozq".equals(info.getCode())){
                        code="find_video_new";
                        newCount = AppHelper.getIntPref(code, 0);
                        if(newCount==0){
                            AppHelper.saveIntPref(code,1);
                            menuAdapter.notifyDataSetChanged();
                        }
                    }else if("联通积分".equals(info.getName())){
                        code="find_lian_new";
                        newCount = AppHelper.getIntPref(code, 0);
                        if(newCount==0){
                            AppHelper.saveIntPref(code,1);
                            menuAdapter.notifyDataSetChanged();
                        }
                    }else if("helper".equals(info.getCode())){
                        code="find_HELP_new";
                        newCount = AppHelper.getIntPref(code, 0);
                        if(newCount==0){
                            AppHelper.saveIntPref(code,1);
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

            }
        });
    }
    private void loadData() {
        Map<String,Object> params = new HashMap<>();
        params.put("pageType", "3");
        params.put("discovery",0);
        // No request is sent while there is no presenter.
        if(getPresenter()!=null){
            getPresenter().loadDiscoveryMenu(params);
        }

    }

    @Override
    public void showMenus(List<MenuInfo> menus) {
        // A null result becomes an empty list, so the message entry is still shown on its own.
        if (menus == null) {
            menus = new ArrayList<>();
        }
        MenuInfo myMessage = new MenuInfo();
        myMessage.setCode("message");
        myMessage.setName("我的消息");
        // From here on index 0 is the message entry; setUnRead and the click handler both rely on
        // that. The list passed in is changed in place.
        menus.add(0,myMessage);
        menuAdapter.setNewData(menus);
        // checkUnread is asked for only for a logged-in user. A guest sees just the list above.
        if(AppHelper.isLoggedIn()) {
            getPresenter().checkUnread();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: isPrepared is set in initAllMembersView and isVisible comes from
        // the base fragment.
        if (!isPrepared || !isVisible) {
            return;
        }
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUnRead(boolean totalUnread) {
       // Sets item 0, the message entry, to 1 for unread or 0 otherwise, then redraws. Nothing
       // happens before the adapter or its first item exists.
       if (menuAdapter!=null&&menuAdapter.getItem(0)!=null) {
           menuAdapter.getItem(0).setIsRed(totalUnread?1:0);
           menuAdapter.notifyDataSetChanged();
       }
    }
}
