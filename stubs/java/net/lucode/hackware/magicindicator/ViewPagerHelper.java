// Stand-in for the MagicIndicator library: a small working replacement of the members this app calls.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** 把 ViewPager 的翻页事件接到 MagicIndicator 上 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // 绑定时先对齐当前页
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
