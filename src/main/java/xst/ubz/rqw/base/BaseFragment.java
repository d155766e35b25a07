/*
 * Fragment base where onCreateView inflates and binds the layout, onViewCreated then runs the
 * subclass setup, onDestroyView closes the loading dialog and releases the bindings, and onDestroy
 * disposes the requests. The loading dialog is built lazily on first showLoading and dropped with
 * each view.
 */
package xst.ubz.rqw.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

import app.util.AppHelper;

/**
 * Base of the fragments: inflates getContentViewId, binds the ButterKnife views, then hands over to
 * initAllMembersView. The bindings are released with the view, requests in disposables with the
 * fragment.
 */
public abstract class BaseFragment extends Fragment {
    protected CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    protected Dialog loadDialog;

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container
        // itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the bind in onCreateView, so the bound fields are already set.
        initAllMembersView(savedInstanceState);
    }

    public void showLoading() {
        // Without an attached activity, or while it is finishing, no dialog is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            // This uses the same spinner dialog as the activities, built once per view.
            loadDialog = BaseActivity.createLoadingDialog(getActivity());
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismiss() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        AppHelper.showToast(message);
    }

    @Override
    public void onDestroyView() {
        dismiss();
        // Clearing it makes the next view build a fresh dialog instead of reusing this one.
        loadDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Requests are disposed only here, so they survive a view being destroyed and rebuilt
        // while the fragment itself stays alive.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
