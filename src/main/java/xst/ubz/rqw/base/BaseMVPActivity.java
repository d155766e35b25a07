package xst.ubz.rqw.base;

import android.os.Bundle;

/**
 * A screen with a presenter: the presenter is made before the views are set up, so
 * initAllMembersView can already use it, and it is detached when the screen is destroyed.
 */
public abstract class BaseMVPActivity<V, P extends Presenter<V>> extends BaseActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initImmersionBar();
    }

    /** The usual white status bar with dark icons; screens override it or call setmImmersionBar. */
    protected void initImmersionBar() {
        setmImmersionBar(0x43e);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
