/*
 * Binds the views of the welfare task screen to fields of a DailyTaskWelfareActivity and routes
 * clicks on three views to its onClick method. The constructor looks up each view by id in a
 * source view and assigns it to the activity, so the layout must already be inflated. unbind later
 * clears those fields and detaches the click listeners, and it may run only once per binding. The
 * target and the clickable views are held here so that unbind can reach them.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * description ：福利任务界面视图绑定
 */
public class DailyTaskWelfareActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DailyTaskWelfareActivity target;
    /**
     * Kept only so unbind can remove the listener from the game row.
     */
    private View llGameView;
    private View clickView1;
    private View clickView2;

    @UiThread
    public DailyTaskWelfareActivity_ViewBinding(DailyTaskWelfareActivity target) {
        // Binds against the activity window's decor view, which holds the content set by
        // setContentView; if that content isn't set yet, the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public DailyTaskWelfareActivity_ViewBinding(final DailyTaskWelfareActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);

        target.rcyPeople = Utils.findRequiredViewAsType(source, R.id.rcy_new_people, "field 'rcyPeople'", RecyclerView.class);
        target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);

        // The two message rows are bound as plain View, so no type is checked.
        target.llMsgRoll = Utils.findRequiredView(source, R.id.ll_msg_roll, "field 'llMsgRoll'");
        target.llMsgRoll2 = Utils.findRequiredView(source, R.id.ll_msg_roll2, "field 'llMsgRoll2'");

        target.imgUserHeader = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'imgUserHeader'", ImageView.class);
        target.imgUserHeader2 = Utils.findRequiredViewAsType(source, R.id.img_user_header2, "field 'imgUserHeader2'", ImageView.class);
        target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
        target.tvTitleDes2 = Utils.findRequiredViewAsType(source, R.id.tv_title_des2, "field 'tvTitleDes2'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);


        // The game row is both stored on the activity and made clickable, which is why its
        // description mentions both the field and the method.
        View view = Utils.findRequiredView(source, R.id.ll_game, "field 'll_game' and method 'onClick'");
        target.ll_game = view;
        llGameView = view;
        // The debouncing listener drops clicks that come right after one it has just handled, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_game_title = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tv_game_title'", TextView.class);
        target.tv_game_money = Utils.findRequiredViewAsType(source, R.id.tv_game_money, "field 'tv_game_money'", TextView.class);

        target.tv_game_remark = Utils.findRequiredViewAsType(source, R.id.tv_game_remark, "field 'tv_game_remark'",TextView.class);
        target.tv_game_cmp = Utils.findRequiredViewAsType(source, R.id.tv_game_cmp, "field 'tv_game_cmp'", TextView.class);
        target.tv_game_count = Utils.findRequiredViewAsType(source, R.id.tv_game_count, "field 'tv_game_count'", TextView.class);
        target.tv_game_status = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tv_game_status'", TextView.class);

        // The back area and the share button only need a click handler, so they are held here
        // rather than on the activity.
        clickView1 = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView2 = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyTaskWelfareActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcyPeople = null;

        target.tvRewardMoney = null;

        target.llMsgRoll = null;
        target.llMsgRoll2 = null;

        target.imgUserHeader = null;
        target.imgUserHeader2 = null;
        target.tvTitleDes = null;
        target.tvTitleDes2 = null;
        target.tvUserName = null;
        target.tvUserName2 = null;

        target.ll_game = null;
        target.tv_game_title = null;
        target.tv_game_money = null;
        target.tv_game_remark = null;

        target.tv_game_cmp = null;
        target.tv_game_count = null;
        target.tv_game_status = null;

        // Listeners are cleared so these views stop holding the anonymous listeners, each of which
        // references the activity.
        llGameView.setOnClickListener(null);
        llGameView = null;

        clickView1.setOnClickListener(null);
        clickView1 = null;


        clickView2.setOnClickListener(null);
        clickView2 = null;
    }
}
