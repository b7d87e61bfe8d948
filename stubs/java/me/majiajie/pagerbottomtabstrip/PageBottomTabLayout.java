// Stand-in for the PagerBottomTabStrip library: a small working replacement of the members this app calls.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/** 底部导航栏：各项平分宽度，点击一项即选中它 */
public class PageBottomTabLayout extends LinearLayout {

    public PageBottomTabLayout(Context context) {
        super(context);
    }

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> mItems = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            mItems.add(item);
            return this;
        }

        /** 放入各项并选中第一项（此时还没有监听，不回调） */
        public NavigationController build() {
            removeAllViews();
            setOrientation(HORIZONTAL);
            final NavigationController controller = new NavigationController(mItems);
            for (int i = 0; i < mItems.size(); i++) {
                final int index = i;
                BaseTabItem item = mItems.get(i);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.setSelect(index);
                    }
                });
            }
            return controller;
        }
    }
}
