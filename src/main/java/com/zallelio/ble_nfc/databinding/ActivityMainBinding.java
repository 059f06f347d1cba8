/*
 * Holds typed references to the main activity layout's root CoordinatorLayout and its
 * MaterialToolbar. inflate builds the layout and passes it to bind, which finds the toolbar and
 * throws if the layout lacks it, so callers can use the toolbar field without null checks.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zallelio.ble_nfc.R;

public final class ActivityMainBinding implements ViewBinding{
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater){
        // Inflates with no parent, so the view gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater,null,false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent is passed only so its layout params apply; attaching is done by hand below,
        // so parent must be non-null whenever attachToParent is true.
        View root=inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView){
        int id=R.id.toolbar;
        MaterialToolbar toolbar=ViewBindings.findChildViewById(rootView, id);
        if (toolbar==null) {
            String missingId = rootView.getResources().getResourceName(id);
            // Naming the missing resource makes a layout mismatch fail here, at bind time, not as
            // a later null dereference.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a CoordinatorLayout.
        return new ActivityMainBinding((CoordinatorLayout) rootView, toolbar);
    }
}
