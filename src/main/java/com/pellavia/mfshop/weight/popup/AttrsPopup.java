/*
 * Shows a slide-in popup where the buyer picks one value per goods attribute and a quantity before
 * confirming. The fields are bound in onCreatePopupView, and initView reads them right after
 * super(context), so the base class must have built the popup view by then. setData then seeds the
 * default choices and fills the list. A tag tap goes from AttrsHolder's FlowTagLayout to
 * AttrsAdapter's callback, which stores the choice on the item, and then to the select listener
 * set in initView, which keeps attrValueMap in step. The OnAttrsListener receives that map on
 * select, on confirm and on dismiss.
 */
package com.pellavia.mfshop.weight.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvevio.xicheng.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.FilterConditionAdapter;
import com.pellavia.mfshop.adapter.TagAdapter;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.utils.InputUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("InflateParams")
public class AttrsPopup extends BasePopupWindow {

    private View popupView;
    @Bind(R.id.price_tv)
    TextView price_tv;
    @Bind(R.id.jian_tv)
    TextView jian_tv;
    @Bind(R.id.jia_tv)
    TextView jia_tv;
    @Bind(R.id.number_tv)
    EditText number_tv;
    @Bind(cn.lemon.multi.R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.attrs_list)
    EasyRecyclerView list;
    @Bind(R.id.title_tv)
    TextView title_tv;
    /**
     * Mirrors the quantity in number_tv; the buttons move it one step at a time within 1 to 99,
     * and setNumber reloads it from the text.
     */
    private int number = 1;


    private AttrsAdapter adapter;
    /**
     * Chosen value per attribute, keyed by attr_id; it holds at most one value per attribute, and
     * an attribute with nothing chosen has no entry.
     */
    private Map<String, GoodsDetailsEntity.Attr_Value> attrValueMap;

    /**
     * All three callbacks receive the same attrValueMap instance, not a copy, together with the
     * quantity where one is passed.
     */
    public interface OnAttrsListener {
        void onSelect(Map<String, GoodsDetailsEntity.Attr_Value> map);

        void onOk(int number, Map<String, GoodsDetailsEntity.Attr_Value> map);

        void onDismiss(int number, Map<String, GoodsDetailsEntity.Attr_Value> map);
    }

    private OnAttrsListener attrsListener;

    public OnAttrsListener getAttrsListener() {
        return attrsListener;
    }

    public void setAttrsListener(OnAttrsListener attrsListener) {
        this.attrsListener = attrsListener;
    }

    public AttrsPopup(Activity context, GoodsDetailsEntity entity) {
        this(context, entity, null);
    }

    /**
     * The listener is set before setData, which reports the defaults to it at once; with the
     * two-argument constructor it is null and that report is skipped.
     */
    public AttrsPopup(Activity context, GoodsDetailsEntity entity, OnAttrsListener Listener) {
        super(context);
        setAttrsListener(Listener);
        initView();
        setData(entity);
    }

    private void initView() {
        number_tv.setText(number + "");
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AttrsAdapter(getContext());
        list.setAdapter(adapter);
        //设置购买数字完整后的监听回调
        new InputUtils(number_tv, InputUtils.InputType.NUMBER).setOnTextChangeOverListener(new InputUtils.OnTextChangeOverListener() {
            @Override
            public void Over() {
                // Once input in number_tv is complete, number is reloaded from the text and the
                // buttons are recoloured.
                setNumber();
            }
        });
        // children -1 means the row's tag was unchecked: the attribute's entry is removed and the
        // listener is not told. Any other index stores that value and calls onSelect; for example,
        // tapping the third value in row 0 puts attr_value.get(2) under row 0's attr_id.
        adapter.setOnSelectListener(new FilterConditionAdapter.OnSelectListener() {
            @Override
            public void onClick(int index, int children) {
                if (children == -1) {
                    if (attrValueMap.containsKey(adapter.getItem(index).attr_id)) {
                        attrValueMap.remove(adapter.getItem(index).attr_id);
                    }
                } else {
                    attrValueMap.put(adapter.getItem(index).attr_id, adapter.getItem(index).attr_value.get(children));
                    if (attrsListener != null) {
                        attrsListener.onSelect(attrValueMap);
                    }
                }
            }
        });
        // Created before setData runs in the constructor and writes the defaults into it; the tap
        // listener above runs only later, on user input.
        attrValueMap = new HashMap<>();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (attrsListener != null) {
                    // The quantity is parsed from the field's text, so a typed value is what the
                    // listener sees.
                    attrsListener.onDismiss(getEditNumber(), attrValueMap);
                }
            }
        });

    }

    /**
     * Parses number_tv's text; empty or non-numeric text throws NumberFormatException.
     */
    public int getEditNumber() {
        return Integer.parseInt(number_tv.getText().toString());
    }

    public void setData(GoodsDetailsEntity entity) {
        // A null entity leaves the popup unchanged. For each attribute, every value whose def is
        // "1" is put in attrValueMap, so when two values are flagged the later one overwrites the
        // earlier.
        if (entity != null) {
            for (int i = 0; i < entity.attribute.size(); i++) {
                for (int j = 0; j < entity.attribute.get(i).attr_value.size(); j++) {
                    if (entity.attribute.get(i).attr_value.get(j).def.equals("1")) {//默认选中的属性值
                        attrValueMap.put(entity.attribute.get(i).attr_id, entity.attribute.get(i).attr_value.get(j));
                    }
                }
            }
            title_tv.setText(entity.goods_name);
            // Only the first album image is shown; a missing or empty album leaves the image as it
            // is.
            if (entity.album != null && entity.album.length >= 1) {
                new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(entity.album[0]), image);
            }
            setPrice(entity.shop_price);
            // Replaces the rows with this entity's attributes, so calling setData again does not
            // append to them.
            adapter.clear();
            adapter.addAll(entity.attribute);
            // Hands the starting quantity and the default selections to the listener through its
            // onDismiss method.
            if (attrsListener != null) {
                attrsListener.onDismiss(getEditNumber(), attrValueMap);
            }
        }

    }

    public void setPrice(String price) {
        // The price string is used as given, with no formatting, so "12.5" shows as ￥12.5.
        price_tv.setText("￥" + price);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.jian_tv, R.id.jia_tv, R.id.close_tv, R.id.ok_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jian_tv:
                // Minus stops at 1: from 2 the quantity goes to 1, the text shows 1, and setNumber
                // greys the minus view.
                if (number > 1) {
                    number--;
                    number_tv.setText(number + "");
                    setNumber();
                }
                break;
            case R.id.jia_tv:
                // Plus stops at 99 the same way; from 98 the quantity goes to 99 and the plus view
                // turns grey.
                if (number < 99) {
                    number++;
                    number_tv.setText(number + "");
                    setNumber();
                }
                break;
            case R.id.close_tv:
                dismiss();
                break;
            case R.id.ok_tv:
                // The popup is dismissed before onOk receives the quantity and the selections.
                dismiss();
                if (attrsListener != null) {
                    attrsListener.onOk(getEditNumber(), attrValueMap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads number from the text so that a typed quantity becomes the base for the next step,
     * then greys minus at 1 and plus at 99. Typed values are not clamped: after typing 150 both
     * views stay dark, and plus does nothing because 150 is not below 99.
     */
    private void setNumber() {
        number = getEditNumber();
        if (number == 1) {
            jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        } else {
            jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
        }
        if (number == 99) {
            jia_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        } else {
            jia_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides the animated view from an offset of 500 to 0 over 300 ms; the exit animation
        // below runs the same slide in reverse.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        // Touches on the click_to_dismiss view close the popup; popupView must already be inflated
        // when this is called.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The layout is inflated without a parent, hence the InflateParams suppression on the
        // class; binding here fills the @Bind fields that initView uses.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_attrs, null);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // popup_anima is the view that the show and exit animations move.
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * Shows one row per attribute; each item's selectIndex records the index of the chosen value,
     * or -1 for none.
     */
    public class AttrsAdapter extends RecyclerArrayAdapter<GoodsDetailsEntity.Attribute> {
        private FilterConditionAdapter.OnSelectListener mOnSelectListener;

        public FilterConditionAdapter.OnSelectListener getOnSelectListener() {
            return mOnSelectListener;
        }

        public void setOnSelectListener(FilterConditionAdapter.OnSelectListener onSelectListener) {
            mOnSelectListener = onSelectListener;
        }

        public AttrsAdapter(Context context) {
            super(context);
        }

        @Override
        public AttrsHolder OnCreateViewHolder(ViewGroup parent, int i) {
            return new AttrsHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_attrs, parent, false), callback);
        }

        /**
         * Shared by every holder this adapter creates. It passes the tap to the outer select
         * listener first, so attrValueMap is updated before the row is redrawn, then stores
         * children (-1 for none) as the item's selectIndex and rebinds that row.
         */
        private FilterConditionAdapter.Callback callback = new FilterConditionAdapter.Callback() {
            @Override
            public void onClick(int index, int children) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.onClick(index, children);
                }
                if (children == -1) {
                    mObjects.get(index).selectIndex = -1;
                } else {
                    mObjects.get(index).selectIndex = children;
                }
                notifyItemChanged(index);
            }
        };

    }

    /**
     * One attribute row whose FlowTagLayout allows a single checked tag.
     */
    public class AttrsHolder extends BaseViewHolder<GoodsDetailsEntity.Attribute> {

        @Bind(R.id.attrs_name_tv)
        TextView attrs_name_tv;
        @Bind(R.id.all_list)
        FlowTagLayout attrlist;
        /**
         * Last selection per adapter position, kept in the holder because a recycled holder can
         * show different positions.
         */
        private Map<Integer, Integer> map;
        private TagAdapter<GoodsDetailsEntity.Attr_Value> attrSubAdapter;

        public AttrsHolder(View view, final FilterConditionAdapter.Callback callback) {
            super(view);
            ButterKnife.bind(this, itemView);
            // 单选模式
            attrlist.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            map = new HashMap<>();
            attrSubAdapter = new TagAdapter<>(getContext());
            attrlist.setAdapter(attrSubAdapter);
            attrlist.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // Only the first selected index is used; a null or empty list means the tag
                    // was unchecked and is sent as -1. The recorded choice is then applied to the
                    // tag layout again.
                    if (selectedList != null && selectedList.size() > 0) {
                        int children = selectedList.get(0);
                        callback.onClick(getAdapterPosition(), children);
                        map.put(getAdapterPosition(), children);
                    } else {
                        callback.onClick(getAdapterPosition(), -1);
                        map.put(getAdapterPosition(), -1);
                    }
                    attrlist.selectOption(map.get(getAdapterPosition()));
                }

            });
        }

        /**
         * Forgets every recorded position.
         */
        public void clear() {
            map.clear();
        }

        @Override
        public void setData(GoodsDetailsEntity.Attribute data) {
            super.setData(data);
            attrs_name_tv.setText(data.attr_name + "");
            attrSubAdapter.clearAndAddAll(data.attr_value);
            // A position seen for the first time is recorded as having nothing chosen.
            if (map.get(getAdapterPosition()) == null) {
                map.put(getAdapterPosition(), -1);
            }
            // A row with a chosen tag shows the item's selectIndex. Otherwise the def "1" values
            // are checked while attrValueMap still holds a value for the attribute (a cleared
            // default stays cleared), and the last one wins.
            if (data.selectIndex != -1) {
                attrlist.selectOption(data.selectIndex);
            } else {
                for (int i = 0; i < data.attr_value.size(); i++) {
                    if (data.attr_value.get(i).def.equals("1") && attrValueMap.containsKey(data.attr_id)) {
                        map.put(getAdapterPosition(), i);
                        attrlist.selectOption(i);
                    }
                }
            }
        }
    }


}
