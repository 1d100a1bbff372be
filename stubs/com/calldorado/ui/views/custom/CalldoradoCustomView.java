package com.calldorado.ui.views.custom;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calldorado.CalldoradoApplication;

/**
 * Stand-in for the caller SDK's host-app view slot (not the SDK's code): the host app subclasses
 * it and returns its content from getRootView(), built in getLinearViewGroup(); the screen that
 * shows it sets the context and whether it is the after-call screen.
 */
public class CalldoradoCustomView extends FrameLayout {
    private final LinearLayout linearViewGroup;
    private Context calldoradoContext;
    protected boolean isAftercall;

    public CalldoradoCustomView(Context context) {
        super(context);
        linearViewGroup = new LinearLayout(context);
        linearViewGroup.setOrientation(LinearLayout.VERTICAL);
        calldoradoContext = context;
    }

    public LinearLayout getLinearViewGroup() {
        return linearViewGroup;
    }

    public void attachTo(Context hostContext, boolean aftercall) {
        calldoradoContext = hostContext;
        isAftercall = aftercall;
    }

    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    /** Closes the in-call window. */
    public void minimizeWic() {
        CalldoradoApplication.getInstance(getContext()).getWicController().destroy("minimizeWic");
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }
}
