/*
 * Binds the card package screen: a FrameLayout root holding a SlideRecyclerView list of cards, a
 * floating action button and a progress bar. bind finds the three views in order, list first, and
 * throws naming the first one missing. On success every field is non-null.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallelio.ble_nfc.R;
import com.zallelio.ble_nfc.SlideRecyclerView;

public final class FragmentAccessCardPackageBinding implements ViewBinding{
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view with ID addCard_rv must be a SlideRecyclerView; any other type fails the cast when
     * the lookup result is assigned.
     */
    @NonNull
    public final SlideRecyclerView addCardRv;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ProgressBar searchProgressBar;

    private FragmentAccessCardPackageBinding(@NonNull FrameLayout rootView, @NonNull SlideRecyclerView addCardRv, @NonNull FloatingActionButton fab, @NonNull ProgressBar searchProgressBar){
        this.rootView=rootView;
        this.addCardRv=addCardRv;
        this.fab=fab;
        this.searchProgressBar=searchProgressBar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static FragmentAccessCardPackageBinding inflate(@NonNull LayoutInflater inflater){
        // Inflates with no parent, so the view is neither attached nor given parent layout params.
        return inflate(inflater,null,false);
    }

    @NonNull
    public static FragmentAccessCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root=inflater.inflate(R.layout.fragment_access_card_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessCardPackageBinding bind(@NonNull View rootView){
        int id;
        // For a layout without the fab, the break happens with id equal to R.id.fab, and the
        // progress bar is then never looked up.
        missingId: {
            id = R.id.addCard_rv;
            SlideRecyclerView addCardRv = ViewBindings.findChildViewById(rootView, id);
            if (addCardRv == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.searchProgressBar;
            ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (searchProgressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new FragmentAccessCardPackageBinding((FrameLayout) rootView, addCardRv, fab, searchProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
