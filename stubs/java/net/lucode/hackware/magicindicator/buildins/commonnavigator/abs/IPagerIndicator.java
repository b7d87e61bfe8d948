// Stand-in for the MagicIndicator library: a small working replacement of the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/** 标题下方的指示物，按标题容器里各标题的位置绘制 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void setTitleContainer(LinearLayout titleContainer);
}
