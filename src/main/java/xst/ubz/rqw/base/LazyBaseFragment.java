package xst.ubz.rqw.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that loads its data only once it is seen. Subclasses set isPrepared when their views
 * are ready and call lazyLoad themselves; lazyLoad is called again each time the fragment becomes
 * visible (page selected in a pager, or shown after being hidden), and returns while either flag
 * is false.
 */
public abstract class LazyBaseFragment extends BaseFragment {
    /** Views are built and bound. */
    protected boolean isPrepared;
    /** The fragment is the one on screen. */
    protected boolean isVisible;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isVisible = getUserVisibleHint() && !isHidden();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden && getUserVisibleHint());
    }

    private void onVisibilityChanged(boolean visible) {
        isVisible = visible;
        if (visible) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }
}
