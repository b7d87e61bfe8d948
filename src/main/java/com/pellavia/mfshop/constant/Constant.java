package com.pellavia.mfshop.constant;

import com.lorvevio.xicheng.R;

/**
 * 常量
 */
public class Constant {

    //引导页图片
    public static final int[] GUIDE_IMAGES = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };

    //底部导航图标：首页、分类、发现、购物车、我的
    public static final int[] MENU_IMAGES = {
            R.drawable.ic_tab_home,
            R.drawable.ic_tab_category,
            R.drawable.ic_tab_find,
            R.drawable.ic_tab_cart,
            R.drawable.ic_tab_mine
    };

    //底部导航选中图标
    public static final int[] MENU_IMAGES_SELECT = {
            R.drawable.ic_tab_home_select,
            R.drawable.ic_tab_category_select,
            R.drawable.ic_tab_find_select,
            R.drawable.ic_tab_cart_select,
            R.drawable.ic_tab_mine_select
    };
}
