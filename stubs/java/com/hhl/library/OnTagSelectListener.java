// Stand-in for the FlowTagLayout library: a small working replacement of the members this app calls.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    /** selectedList：当前选中的位置（取消选中时为空） */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
