/*
 * Attaches ChatActivity's layout views to its fields and to its click handling with ButterKnife.
 * The constructor looks each view up by id in the given root, stores 28 of them into ChatActivity
 * fields, and gives 24 clickable views a debounced listener that forwards to target.toClick(v).
 * Because of this, toClick alone tells those views apart, by the view it receives. Each clickable
 * view is also kept in a private field so unbind() can remove its listener. unbind() nulls the
 * activity fields, drops the listeners and may run only once per binding.
 */
package xst.ubz.rqw.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private ChatActivity target;

    /**
     * One field per click target, each holding the view whose listener unbind must clear; the id
     * each one holds is fixed where it is assigned below, not by its name.
     */
    private View viewTvTask;
    private View viewTvPass;
    private View viewTvRevoke;
    private View viewTvCheckDetail;
    private View viewBtnCommonWord;
    private View viewBtnUp;
    private View viewBtnNext;
    private View viewTvAppeal;
    private View viewBtnAppealPass;
    private View viewTvMessageModel;
    private View viewBtnReason;
    private View viewTvHangUp;
    private View viewTvHistory;
    private View viewTvReject;
    private View viewBtnHistory;
    private View viewBtnMsgModify;
    private View viewBtnBag;
    private View viewBtnBagDetail;
    private View viewBtnToMoney;
    private View viewReturnBack;
    private View viewTvAddFriend;
    private View viewIvRightMenu;
    private View viewLlEmpty;
    private View viewBtnSend;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the activity window's decor view as the lookup root, so every id below must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        // The target is stored before any lookup; a missing required view throws from the lookup
        // while this constructor runs.
        this.target = target;

        // Reused for each clickable view: it holds the looked-up view while that view is cast,
        // stored and given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted description appears in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        // The layout id recyclerView feeds the field recy_view, so renaming either side means
        // updating this line.
        target.recy_view = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy_view'", RecyclerView.class);
        // Lookup and cast are split because the same view is both a field and a click target;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_task, "field 'tv_task' and method 'toClick'");
        target.tv_task = Utils.castView(view, R.id.tv_task, "field 'tv_task'", TextView.class);
        viewTvTask = view;
        // DebouncingOnClickListener ignores a click that follows another debounced click before it
        // re-enables, so a quick double tap reaches toClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target forwards to this same toClick with the tapped view, so
                // toClick must branch on that view's id.
                target.toClick(v);
            }
        });
        // iv_right and swipe_layout become fields only and get no click listener here.
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // Bound by the id swipe_layout and typed as SmartRefreshLayout; a different class at that
        // id makes the lookup throw.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tv_pass' and method 'toClick'");
        // tv_pass through btn_to_money follow the same steps: find, cast or store, keep in a
        // private field, then forward clicks.
        target.tv_pass = Utils.castView(view, R.id.tv_pass, "field 'tv_pass'", TextView.class);
        viewTvPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'toClick'");
        target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        viewTvRevoke = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tv_check_detail' and method 'toClick'");
        target.tv_check_detail = Utils.castView(view, R.id.tv_check_detail, "field 'tv_check_detail'", TextView.class);
        viewTvCheckDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_common_word, "field 'btn_common_word' and method 'toClick'");
        target.btn_common_word = Utils.castView(view, R.id.btn_common_word, "field 'btn_common_word'", TextView.class);
        viewBtnCommonWord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // btn_up, btn_next, tv_appeal and btn_appeal_pass are stored as plain View, so no type
        // check is made for them.
        view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'toClick'");
        target.btn_up = view;
        viewBtnUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'toClick'");
        target.btn_next = view;
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // chat_bottom is a plain View field with no listener.
        target.chat_bottom = Utils.findRequiredView(source, R.id.chat_bottom, "field 'chat_bottom'");
        view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tv_appeal' and method 'toClick'");
        target.tv_appeal = view;
        viewTvAppeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_appeal_pass, "field 'btn_appeal_pass' and method 'toClick'");
        target.btn_appeal_pass = view;
        viewBtnAppealPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // The id tv_message_model maps to the camel-case field tvMessageModel.
        view = Utils.findRequiredView(source, R.id.tv_message_model, "field 'tvMessageModel' and method 'toClick'");
        target.tvMessageModel = Utils.castView(view, R.id.tv_message_model, "field 'tvMessageModel'", TextView.class);
        viewTvMessageModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reason, "field 'btn_reason' and method 'toClick'");
        target.btn_reason = Utils.castView(view, R.id.btn_reason, "field 'btn_reason'", TextView.class);
        viewBtnReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tv_hang_up' and method 'toClick'");
        target.tv_hang_up = Utils.castView(view, R.id.tv_hang_up, "field 'tv_hang_up'", TextView.class);
        viewTvHangUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'toClick'");
        target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", TextView.class);
        viewTvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'toClick'");
        target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
        viewTvReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // tv_title_two and tv_title_time are TextView fields with no listener.
        target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'toClick'");
        target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", TextView.class);
        viewBtnHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.tv_title_time = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tv_title_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_msg_modify, "field 'btn_msg_modify' and method 'toClick'");
        target.btn_msg_modify = Utils.castView(view, R.id.btn_msg_modify, "field 'btn_msg_modify'", TextView.class);
        viewBtnMsgModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bag, "field 'btn_bag' and method 'toClick'");
        target.btn_bag = Utils.castView(view, R.id.btn_bag, "field 'btn_bag'", TextView.class);
        viewBtnBag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bag_detail, "field 'btn_bag_detail' and method 'toClick'");
        target.btn_bag_detail = Utils.castView(view, R.id.btn_bag_detail, "field 'btn_bag_detail'", TextView.class);
        viewBtnBagDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_money, "field 'btn_to_money' and method 'toClick'");
        target.btn_to_money = Utils.castView(view, R.id.btn_to_money, "field 'btn_to_money'", TextView.class);
        viewBtnToMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // The last five views are click targets only: nothing is stored on ChatActivity, and each
        // is kept solely in a private field here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'toClick'");
        // viewReturnBack holds the ll_back view.
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send, "method 'toClick'");
        // viewTvAddFriend holds the iv_send view; unbind clears its listener under that name.
        viewTvAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'toClick'");
        // viewIvRightMenu holds the ll_member view.
        viewIvRightMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_model, "method 'toClick'");
        // viewLlEmpty holds the btn_model view.
        viewLlEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'toClick'");
        // viewBtnSend holds tv_send, the last of the 24 click targets.
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
    }

    /**
     * After this runs, the activity's 28 view fields are null, so code that reads them later, such
     * as an async callback arriving late, finds null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referring to the activity even though the
        // local copy is still used below.
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, releasing the views the
        // activity held.
        target.ivLeft = null;
        target.tvTitle = null;
        target.etText = null;
        target.recy_view = null;
        target.tv_task = null;
        target.iv_right = null;
        target.swipeRefreshLayout = null;
        target.tv_pass = null;
        target.tv_revoke = null;
        target.tv_check_detail = null;
        target.btn_common_word = null;
        target.btn_up = null;
        target.btn_next = null;
        target.chat_bottom = null;
        target.tv_appeal = null;
        target.btn_appeal_pass = null;
        target.tvMessageModel = null;
        target.btn_reason = null;
        target.tv_hang_up = null;
        target.tv_history = null;
        target.tv_reject = null;
        target.tv_title_two = null;
        target.btn_history = null;
        target.tv_title_time = null;
        target.btn_msg_modify = null;
        target.btn_bag = null;
        target.btn_bag_detail = null;
        target.btn_to_money = null;

        // Removing each listener breaks the view's path back to the activity through the
        // forwarding listener; the private reference is then dropped.
        viewTvTask.setOnClickListener(null);
        viewTvTask = null;
        viewTvPass.setOnClickListener(null);
        viewTvPass = null;
        viewTvRevoke.setOnClickListener(null);
        viewTvRevoke = null;
        viewTvCheckDetail.setOnClickListener(null);
        viewTvCheckDetail = null;
        viewBtnCommonWord.setOnClickListener(null);
        viewBtnCommonWord = null;
        viewBtnUp.setOnClickListener(null);
        viewBtnUp = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvAppeal.setOnClickListener(null);
        viewTvAppeal = null;
        viewBtnAppealPass.setOnClickListener(null);
        viewBtnAppealPass = null;
        viewTvMessageModel.setOnClickListener(null);
        viewTvMessageModel = null;
        viewBtnReason.setOnClickListener(null);
        viewBtnReason = null;
        viewTvHangUp.setOnClickListener(null);
        viewTvHangUp = null;
        viewTvHistory.setOnClickListener(null);
        viewTvHistory = null;
        viewTvReject.setOnClickListener(null);
        viewTvReject = null;
        viewBtnHistory.setOnClickListener(null);
        viewBtnHistory = null;
        viewBtnMsgModify.setOnClickListener(null);
        viewBtnMsgModify = null;
        viewBtnBag.setOnClickListener(null);
        viewBtnBag = null;
        viewBtnBagDetail.setOnClickListener(null);
        viewBtnBagDetail = null;
        viewBtnToMoney.setOnClickListener(null);
        viewBtnToMoney = null;
        // The five click-only views are cleared here too, since their listeners also capture
        // target.
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
        viewTvAddFriend.setOnClickListener(null);
        viewTvAddFriend = null;
        viewIvRightMenu.setOnClickListener(null);
        viewIvRightMenu = null;
        viewLlEmpty.setOnClickListener(null);
        viewLlEmpty = null;
        // With this last listener removed, all 24 private view fields are null.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
