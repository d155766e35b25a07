package xst.ubz.rqw.base;

/**
 * 加载状态与提示: the view side of every presenter. Activities and fragments that extend the base
 * classes already have these three members.
 */
public interface LoadingView {
    void showLoading();

    void dismiss();

    void showMessage(String message);
}
