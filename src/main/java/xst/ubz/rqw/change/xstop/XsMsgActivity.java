/*
 * A message hub screen with a header showing a back icon and a title, plus two entries. One entry
 * opens XsSystemMsgActivity and the other opens XsSystemNoteActivity; the back row closes the
 * screen.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.R;

public class XsMsgActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @Override
  public int getContentViewId() {
    return R.layout.city_activity_msg;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    setmImmersionBar(1086);
    ivBack.setImageResource(R.drawable.global_icon_back);
    tvTitle.setText("我的消息");
  }

  @OnClick(
      {
          R.id.ll_back,
          R.id.ll_system_msg,
          R.id.ll_msg
      })
  public void onClick(View v) {
    Intent intent;
    // The row with id ll_msg opens the note screen, not a second message list.
    switch (v.getId()) {
      case R.id.ll_back:
        // Back just finishes, returning to whichever screen started this one.
        finish();
        break;
      case R.id.ll_system_msg:
        intent = new Intent(this, XsSystemMsgActivity.class);
        startActivity(intent);
        break;
      case R.id.ll_msg:
        intent = new Intent(this, XsSystemNoteActivity.class);
        startActivity(intent);
        break;
      default:
        break;
    }
  }
}
