// Stand-in for XPopup's BasePopupView: a popup shown over its activity in a full-window dialog,
// with a fading dim background (hasShadowBg), a show/dismiss animation, back press and touch
// outside handling per its PopupInfo, and its own lifecycle (CREATED then RESUMED on show,
// DESTROYED on destroy or when the activity is destroyed).
package com.lxj.xpopup.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_DURATION = 250;

    private enum Status { SHOWING, SHOW, DISMISSING, DISMISS }

    public PopupInfo popupInfo;
    /** The full-window dialog the popup shows in, made on the first show. */
    public Dialog dialog;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Status status = Status.DISMISS;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final ColorDrawable shadow = new ColorDrawable(SHADOW_COLOR);
    private ObjectAnimator shadowAnimator;
    private LifecycleOwner host;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };
    private boolean touchDownOutside;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's own content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content (first child: the content container, holding the impl layout). */
    protected void initPopupContent() {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
    }

    /** Sets the content's start values and returns its animation to the shown or hidden state. */
    protected ViewPropertyAnimator animateContent(View content, boolean show) {
        if (show) {
            content.setAlpha(0f);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            return content.animate().alpha(1f).scaleX(1f).scaleY(1f);
        }
        return content.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f);
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    /**
     * These four sizes are fixed at 0 (no limit) unless a subclass overrides them; the library
     * reads them from the Builder's maxWidth, maxHeight, popupWidth and popupHeight options, which
     * this stub lacks.
     */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Sizes the content within getMaxWidth/getMaxHeight and getPopupWidth/getPopupHeight. */
    protected void doMeasure() {
        View content = getPopupContentView();
        if (content instanceof ViewGroup) {
            XPopupUtils.applyPopupSize((ViewGroup) content, getMaxWidth(), getMaxHeight(), getPopupWidth(),
                    getPopupHeight(), null);
        }
    }

    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getPopupImplView() {
        View content = getPopupContentView();
        return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : null;
    }

    /** True from show() until the dismiss animation has ended. */
    public boolean isShow() {
        return status != Status.DISMISS;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public BasePopupView show() {
        // as the library does: a call from another thread shows on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || status != Status.DISMISS) {
            return this;
        }
        if (popupInfo == null) popupInfo = new PopupInfo();
        status = Status.SHOWING;
        if (!created) {
            created = true;
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            initPopupContent();
            onCreate();
            if (activity instanceof LifecycleOwner) {
                host = (LifecycleOwner) activity;
                host.getLifecycle().addObserver(hostObserver);
            }
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (dialog == null) dialog = createDialog(activity);
        applyWindowOptions(dialog.getWindow());
        doMeasure();
        View content = getPopupContentView();
        if (content != null) content.setVisibility(INVISIBLE);
        // hasBlurBg is never read in this stub, so no blurred background is drawn as the library
        // does; only the dim shadow is shown.
        setBackground(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? null : shadow);
        if (shadowAnimator != null) shadowAnimator.cancel();
        shadow.setAlpha(0);
        dialog.show();
        // after the first layout, so the content's size is known to its animation
        post(() -> {
            if (status != Status.SHOWING) return;
            animateShadow(true);
            View c = getPopupContentView();
            if (c == null) {
                onShowEnd();
                return;
            }
            c.setVisibility(VISIBLE);
            animateContent(c, true).setDuration(ANIMATION_DURATION).withEndAction(this::onShowEnd);
        });
        return this;
    }

    private void onShowEnd() {
        if (status != Status.SHOWING) return;
        status = Status.SHOW;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText input = findEditText(this);
            if (input != null) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void dismiss() {
        // Unlike the library, neither a beforeDismiss hook of the popup nor the callback's
        // beforeDismiss is called before the dismiss animation starts.
        if (status == Status.DISMISS || status == Status.DISMISSING) return;
        status = Status.DISMISSING;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        animateShadow(false);
        View content = getPopupContentView();
        if (content == null || content.getVisibility() != VISIBLE) {
            finishDismiss();
            return;
        }
        animateContent(content, false).setDuration(ANIMATION_DURATION).withEndAction(this::finishDismiss);
    }

    /** Dismisses the popup and runs runnable once it is gone. */
    public void dismissWith(Runnable runnable) {
        if (status == Status.DISMISS) return;
        dismissWithRunnable = runnable;
        dismiss();
    }

    private void finishDismiss() {
        if (status != Status.DISMISSING) return;
        status = Status.DISMISS;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) runnable.run();
        // unless the runnable showed the popup again
        if (popupInfo.isDestroyOnDismiss && status == Status.DISMISS) destroy();
    }

    /**
     * Closes the popup at once (without onDismiss), moves its lifecycle to DESTROYED, calls
     * onDestroy and drops its content; a later show() builds it again.
     */
    public void destroy() {
        View content = getPopupContentView();
        if (content != null) content.animate().cancel();
        if (shadowAnimator != null) shadowAnimator.cancel();
        status = Status.DISMISS;
        dismissWithRunnable = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (host != null) {
            host.getLifecycle().removeObserver(hostObserver);
            host = null;
        }
        if (!created) return;
        created = false;
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownOutside = isOutsideContent(event);
        } else if (action == MotionEvent.ACTION_UP && touchDownOutside && isOutsideContent(event)
                && popupInfo != null && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            // The library also tells the callback's onClickOutside about such a touch; this stub
            // only dismisses.
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        View content = getPopupContentView();
        if (content == null) return true;
        Rect rect = new Rect();
        content.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    private void animateShadow(boolean show) {
        if (shadowAnimator != null) shadowAnimator.cancel();
        shadowAnimator = ObjectAnimator.ofInt(shadow, "alpha", shadow.getAlpha(), show ? 255 : 0);
        shadowAnimator.setDuration(ANIMATION_DURATION);
        shadowAnimator.addUpdateListener(a -> invalidate());
        shadowAnimator.start();
    }

    private Dialog createDialog(Activity activity) {
        ComponentDialog d = new ComponentDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        d.setCancelable(false);
        d.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Unlike the library, the back press is not first offered to the callback's
                // onBackPressed; isDismissOnBackPressed alone decides here.
                if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
            }
        });
        d.setContentView(this);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return d;
    }

    @SuppressWarnings("deprecation")
    private void applyWindowOptions(Window window) {
        // transparent bars show the activity's own beneath, unless a colour is given
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(popupInfo.navigationBarColor);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(popupInfo.isLightStatusBar);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (popupInfo.hasStatusBar) controller.show(WindowInsetsCompat.Type.statusBars());
        else controller.hide(WindowInsetsCompat.Type.statusBars());
        if (popupInfo.hasNavigationBar) controller.show(WindowInsetsCompat.Type.navigationBars());
        else controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
