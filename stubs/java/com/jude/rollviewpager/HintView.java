// Stand-in for the RollViewPager library: a small working replacement of the members this app calls.
package com.jude.rollviewpager;

/** 轮播指示器 */
public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
