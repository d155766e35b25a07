/*
 * Searches users by the text typed into a search field and lists the matches. Tapping a match
 * opens ChatActivity with a session of type 5 for that user's id. A search runs only when the
 * keyboard's search action is pressed: the keyboard is hidden and the field's text is sent to the
 * presenter. successForGetUsers then fills the list or shows a placeholder. Nothing is requested
 * at startup, so the list starts empty.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.me.ContactUser;
import app.presenter.ContactUserPresenter;
import xst.ubz.rqw.ui.me.adapter.ContactUserAdapter;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.view.ContactUsersView;

public class ContactUserActivity extends BaseMVPActivity<ContactUsersView, ContactUserPresenter> implements ContactUsersView {
    /**
     * Holds only the rows of the latest search; each result replaces the previous list.
     */
    ContactUserAdapter mAdapter;
    @BindView(R.id.recy_contact_list)
    RecyclerView recyContactList;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * RecyclerView设置adapter
     */
    private void initAdapter() {
        recyContactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ContactUserAdapter(null);
        // 设置adapter
        recyContactList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because successForGetUsers is the only place that fills the
                // adapter, and it fills it with ContactUser rows.
                ContactUser contactUser = (ContactUser) adapter.getItem(position);
                Intent intent = new Intent(ContactUserActivity.this, ChatActivity.class);
                SessionList data = new SessionList();
                data.setSessionType(5);
                // The chat is aimed at the tapped row's user id.
                data.setUserNo(contactUser.getUserId());
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    private void setListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true. Other actions return
                // false, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the focused view's window token before the
                    // request is sent.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchTaskData();
                    return true;
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public ContactUserPresenter createPresenter() {
        return new ContactUserPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_user;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Sets up the list and the search listener only; nothing is loaded until a search.
        setmImmersionBar(1086);
        initAdapter();
        setListener();
    }

    @OnClick({R.id.tv_cancel})
    public void toOnckick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The keyboard is hidden before the screen closes.
                AppHelper.hideKeyboard(ContactUserActivity.this, etSearch);
                finish();
                break;
            default:
                break;
        }
    }

    public void searchTaskData() {
        Map<String, Object> map = new HashMap<>();
        // The field's text is sent as typed, with no trimming or emptiness check, under the key
        // userNO.
        map.put("userNO", etSearch.getText().toString());
        getPresenter().loadContactUsers(map);
    }

    @Override
    public void successForGetUsers(List<ContactUser> tempList) {
        // An empty or null result sets the placeholder and clears the rows from an earlier search
        // from the adapter.
        if (tempList == null || tempList.size() == 0) {
            View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView img = notDataView.findViewById(R.id.iv_empty);
            img.setImageResource(R.mipmap.xs_top_notask);
            ((TextView) notDataView.findViewById(R.id.tv_empty_tip)).setText("暂无数据");
            mAdapter.setEmptyView(notDataView);
            mAdapter.setNewData(null);
        } else {
            // A non-empty result replaces all rows from earlier searches.
            mAdapter.setNewData(tempList);
        }
    }
}
