// Stand-in for the BasePopup 1.x library: a small working replacement of the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 铺满窗口的弹窗（android.widget.PopupWindow）。子类给出弹窗视图、做动画的视图、点击即关闭的视图和显示动画；
 * 构造时依次调用 onCreatePopupView、initAnimaView、getClickToDismissView、initShowAnimation。
 * 关闭时窗口立即消失，不播放退出动画。
 */
public abstract class BasePopupWindow {
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private boolean mDismissWhenTouchOutside = true;
    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
            // 点在弹窗内容上不算点到外面
            if (mAnimaView != null && mAnimaView != dismissView) {
                mAnimaView.setClickable(true);
            }
        }
        mShowAnimation = initShowAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    /**
     * This stub never calls this, so an override has no effect, whereas BasePopup plays the
     * returned animation before the popup closes.
     */
    protected Animation initExitAnimation() {
        return null;
    }

    /** 需要弹出输入法时返回输入框 */
    public EditText getInputView() {
        return null;
    }

    public Activity getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    /** 应用只传 false：与构造时的设置相同 */
    public void setAutoShowInputMethod(boolean autoShow) {
    }

    public Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public Animation getTranslateAnimation(int start, int end, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(duration);
        return animation;
    }
}
