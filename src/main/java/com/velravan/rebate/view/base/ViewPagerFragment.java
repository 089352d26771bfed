package com.velravan.rebate.view.base;

/**
 * Base of the pages shown in a ViewPager: a page loads its data in onFragmentFirstVisible, which
 * runs once, the first time the page is actually on screen, instead of when the adapter creates it
 * ahead of time as a neighbour.
 *
 * Works with both FragmentPagerAdapter behaviours. With the default one the adapter sets the user
 * visible hint: pages created ahead get false, the current page true before it resumes, and a page
 * swiped to later gets true while it is already resumed. With the resume-only behaviour the hint
 * stays true and only the current page is resumed. A fragment not in a ViewPager keeps the default
 * hint true and fires on its first resume. Either way the view exists by then.
 */
public abstract class ViewPagerFragment extends BaseFragment
{
    /**
     * True until onFragmentFirstVisible has run for the current view. Reset when the view is
     * destroyed, since a recreated view starts with empty lists again and must load once more.
     */
    private boolean isFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint only records the state; onResume picks it up.
        if (isVisibleToUser && isResumed())
        {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getUserVisibleHint())
        {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView()
    {
        isFirstVisible = true;
        super.onDestroyView();
    }

    private void dispatchFirstVisible()
    {
        if (isFirstVisible && getView() != null)
        {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * Called once per created view, the first time the page is visible. Subclasses load their data
     * here.
     */
    protected void onFragmentFirstVisible()
    {
    }
}
