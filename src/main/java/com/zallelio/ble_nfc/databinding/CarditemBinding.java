/*
 * Binds the plain card list item: a CardView root with card number text, card title text and a
 * picture. It has the same first and last views as the editable card item but none of its buttons
 * or delete view, and it throws a NullPointerException naming the first missing view.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallelio.ble_nfc.R;

public final class CarditemBinding implements ViewBinding{
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView CardNumber;

    @NonNull
    public final TextView CardTitle;

    @NonNull
    public final ImageView picture;

    private CarditemBinding(@NonNull CardView rootView, @NonNull TextView CardNumber, @NonNull TextView CardTitle, @NonNull ImageView picture) {
        this.rootView = rootView;
        this.CardNumber = CardNumber;
        this.CardTitle = CardTitle;
        this.picture = picture;
    }

    @NonNull
    @Override
    public CardView getRoot(){
        return rootView;
    }

    @NonNull
    public static CarditemBinding inflate(@NonNull LayoutInflater inflater){
        // Inflates with no parent, so the view is neither attached nor given parent layout params.
        return inflate(inflater,null,false);
    }

    @NonNull
    public static CarditemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root=inflater.inflate(R.layout.carditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarditemBinding bind(@NonNull View rootView){
        int id;
        // If both CardTitle and picture are missing, the message names only CardTitle, since the
        // first failed lookup breaks out before picture is tried.
        missingId: {
            id = R.id.CardNumber;
            TextView CardNumber = ViewBindings.findChildViewById(rootView, id);
            if (CardNumber == null) {
                break missingId;
            }

            id = R.id.CardTitle;
            TextView CardTitle = ViewBindings.findChildViewById(rootView, id);
            if (CardTitle == null) {
                break missingId;
            }

            id = R.id.picture;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // The root must be a CardView or the cast throws ClassCastException.
            return new CarditemBinding((CardView) rootView, CardNumber, CardTitle, picture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
