package xst.ubz.rqw.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A lazily loading fragment with a presenter, made before the views are set up and detached with the fragment.
 */
public abstract class BaseFMVPLazyFragment<V, P extends Presenter<V>> extends LazyBaseFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
