/*
 * Looks up the chat screen's views in an inflated layout, stores them in the activity's fields,
 * and sends clicks on many of them to the activity's single toClick method. The constructor must
 * run on the UI thread once the layout exists. Each view that gets a listener is also kept in a
 * private field of this binder so that unbind can detach it later. unbind reverses the
 * constructor: it clears the activity's fields, then removes every listener, and it can be called
 * only once.
 */
package xst.ubz.rqw.customer;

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

public class CutAppealChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and a null here is what makes a
   * second unbind throw.
   */
  private CutAppealChatActivity target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove its listener. The
   * names do not always match the id: btnBack holds ll_back, viewExtraOne holds tv_send,
   * viewExtraTwo holds iv_right_layout and btnComplete holds ll_member.
   */
  private View viewTask;

  private View viewPass;

  private View viewRevoke;

  private View viewCheckDetail;

  private View viewCommonWord;

  private View viewUp;

  private View viewNext;

  private View viewAppeal;

  private View viewAppealPass;

  private View viewReport;

  private View viewMessageModel;

  private View viewDeal;

  private View viewReject;

  private View viewHistory;

  private View btnBack;

  private View viewExtraOne;

  private View viewExtraTwo;

  private View btnComplete;

  /**
   * Each lookup throws if the id is absent from source, and the cast variants also throw if the
   * view has another class; the quoted string only feeds that error message. A failure partway
   * through leaves the fields assigned before it already set on the activity.
   */
  @UiThread
  public CutAppealChatActivity_ViewBinding(CutAppealChatActivity target, View source) {
    this.target = target;

    View view;
    // Views that need no listener are bound straight to their type with findRequiredViewAsType.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", RecyclerView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tv_task' and method 'toClick'");
    target.tv_task = Utils.castView(view, R.id.tv_task, "field 'tv_task'", TextView.class);
    viewTask = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled, so a double tap does not call toClick twice. Every listener forwards to the same
    // toClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tv_pass' and method 'toClick'");
    target.tv_pass = Utils.castView(view, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'toClick'");
    target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    viewRevoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tv_check_detail' and method 'toClick'");
    target.tv_check_detail = Utils.castView(view, R.id.tv_check_detail, "field 'tv_check_detail'", TextView.class);
    viewCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_word, "field 'btn_common_word' and method 'toClick'");
    target.btn_common_word = Utils.castView(view, R.id.btn_common_word, "field 'btn_common_word'", TextView.class);
    viewCommonWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // btn_up, btn_next, tv_appeal, btn_appeal_pass and btn_report are stored as plain View with no
    // cast, so the layout may use any view class for them.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'toClick'");
    target.btn_up = view;
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'toClick'");
    target.btn_next = view;
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // chat_bottom is bound as a field only and gets no listener.
    target.chat_bottom = Utils.findRequiredView(source, R.id.chat_bottom, "field 'chat_bottom'");
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tv_appeal' and method 'toClick'");
    target.tv_appeal = view;
    viewAppeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appeal_pass, "field 'btn_appeal_pass' and method 'toClick'");
    target.btn_appeal_pass = view;
    viewAppealPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'toClick'");
    target.btn_report = view;
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_model, "field 'tvMessageModel' and method 'toClick'");
    target.tvMessageModel = Utils.castView(view, R.id.tv_message_model, "field 'tvMessageModel'", TextView.class);
    viewMessageModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tv_deal' and method 'toClick'");
    target.tv_deal = Utils.castView(view, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    viewDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'toClick'");
    target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // tv_title_two and tv_title_time are display fields with no listener.
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'toClick'");
    target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", TextView.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tv_title_time = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tv_title_time'", TextView.class);
    // From here on the views have no activity field. Only this binder keeps them, and only to
    // clear their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'toClick'");
    viewExtraOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_layout, "method 'toClick'");
    viewExtraTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'toClick'");
    btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before any other step, so a repeated call fails
   * fast with IllegalStateException instead of clearing twice. Subclasses that override it must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CutAppealChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so that the activity stops referring to the old view tree.
    // Views with no activity field are not touched here.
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
    target.btn_report = null;
    target.tvMessageModel = null;
    target.tv_deal = null;
    target.tv_reject = null;
    target.tv_title_two = null;
    target.btn_history = null;
    target.tv_title_time = null;

    // Listeners are removed because each anonymous listener captures target. Without this, a view
    // that outlives the activity would keep it reachable and could still call toClick.
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewRevoke.setOnClickListener(null);
    viewRevoke = null;
    viewCheckDetail.setOnClickListener(null);
    viewCheckDetail = null;
    viewCommonWord.setOnClickListener(null);
    viewCommonWord = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAppeal.setOnClickListener(null);
    viewAppeal = null;
    viewAppealPass.setOnClickListener(null);
    viewAppealPass = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewMessageModel.setOnClickListener(null);
    viewMessageModel = null;
    viewDeal.setOnClickListener(null);
    viewDeal = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    viewExtraOne.setOnClickListener(null);
    viewExtraOne = null;
    viewExtraTwo.setOnClickListener(null);
    viewExtraTwo = null;
    btnComplete.setOnClickListener(null);
    btnComplete = null;
  }
}
