package xst.ubz.rqw.widget.tablayout.listener;

/**
 * CommonTabLayout 的选中回调：点到新 tab 时 onTabSelect，点到当前 tab 时 onTabReselect。
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
