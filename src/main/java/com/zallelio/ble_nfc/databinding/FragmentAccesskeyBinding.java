/*
 * Binds the access key screen: a NestedScrollView root holding a single RecyclerView. With only
 * one child to find, bind checks it directly and throws naming main_rv if it is absent, without
 * the labeled block the larger bindings use.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallelio.ble_nfc.R;

public final class FragmentAccesskeyBinding implements ViewBinding{
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView mainRv;

    private FragmentAccesskeyBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView mainRv){
        this.rootView=rootView;
        this.mainRv=mainRv;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot(){
        return rootView;
    }

    @NonNull
    public static FragmentAccesskeyBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    @NonNull
    public static FragmentAccesskeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root=inflater.inflate(R.layout.fragment_accesskey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccesskeyBinding bind(@NonNull View rootView){
        int id=R.id.main_rv;
        RecyclerView mainRv=ViewBindings.findChildViewById(rootView, id);
        if (mainRv==null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a NestedScrollView or the cast throws ClassCastException.
        return new FragmentAccesskeyBinding((NestedScrollView) rootView, mainRv);
    }
}
