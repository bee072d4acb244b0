// Stand-in for Fragmentation 1.x SupportFragment (written from the callers), on the support Fragment.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** Fragment with a lazy first-visible callback and child-fragment loading/lookup. */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mViewReady;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        mSavedState = savedInstanceState;
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets its own first-visible call
        mViewReady = false;
        mLazyInitDone = false;
    }

    private void tryLazyInit() {
        // Only this fragment's own hidden flag and user-visible hint are checked here, unlike
        // Fragmentation, which also holds back the first-visible call while a parent fragment is
        // not visible.
        if (mViewReady && !mLazyInitDone && !isHidden() && getUserVisibleHint()) {
            mLazyInitDone = true;
            onLazyInitView(mSavedState);
        }
    }

    /** Called once the fragment's view first becomes visible (not hidden, user-visible). */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportActivity.load(getChildFragmentManager(), containerId, toFragment);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
