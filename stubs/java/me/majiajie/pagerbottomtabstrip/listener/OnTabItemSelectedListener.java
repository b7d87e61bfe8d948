// Stand-in for the PagerBottomTabStrip library: a small working replacement of the members this app calls.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /** 选中了另一项 */
    void onSelected(int index, int old);

    /** 再次点击已选中的项 */
    void onRepeat(int index);
}
