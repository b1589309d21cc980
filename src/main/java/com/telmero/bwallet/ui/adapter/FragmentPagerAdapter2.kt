/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, using the
 * behaviour where only the current page is resumed unless the caller passes another.
 */
package com.telmero.bwallet.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class FragmentPagerAdapter2 : FragmentPagerAdapter {

    /**
     * Nullable even though both constructors set it, and getCount and getItem fall back to 0 and
     * emptyFragment when it is null.
     */
    private var fragments: List<Fragment>? = null
    private val emptyFragment = Fragment()

    constructor(
        fm: FragmentManager,
        behavior: Int,
        fragmentList: List<Fragment>
    ) : super(fm, behavior) {
        this.fragments = fragmentList
    }

    /**
     * Uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so pages other than the visible one are held at
     * STARTED instead of RESUMED.
     */
    constructor(fm: FragmentManager, fragmentList: List<Fragment>) : this(
        fm,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        fragmentList
    )

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments?.get(position) ?: emptyFragment
    }

    override fun getItemPosition(obj: Any): Int {
        // Makes every page be recreated on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE
    }
}
