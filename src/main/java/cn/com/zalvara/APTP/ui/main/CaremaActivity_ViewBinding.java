/*
 * Connects CaremaActivity's button, title text and RecyclerView fields to its layout, and routes
 * top-left button clicks to onViewClicked; unbind clears them again. Each lookup fails if the id
 * is missing or the view has the wrong type.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class CaremaActivity_ViewBinding implements Unbinder {
    private CaremaActivity target;

    private View view2131296385;

    @UiThread
    public CaremaActivity_ViewBinding(CaremaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaremaActivity_ViewBinding(final CaremaActivity target, View source) {
        this.target = target;

        View view;
        // The button is looked up once and used both for the btnTopLeft field, after a checked
        // cast to FancyButton, and for the click listener.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        view2131296385 = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so
        // onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvCamera = Utils.findRequiredViewAsType(source, R.id.rv_camera, "field 'rvCamera'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaremaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than repeat the cleanup.
        this.target = null;

        target.btnTopLeft = null;
        target.tvTitle = null;
        target.rvCamera = null;

        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
