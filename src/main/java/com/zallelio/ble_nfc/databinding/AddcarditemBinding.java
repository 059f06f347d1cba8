/*
 * Binds the editable card list item: a LinearLayout root holding card number and title text, a
 * picture, a delete text view and two buttons for changing the card number and name. bind checks
 * six children in a fixed order and throws on the first one absent, naming its resource. On
 * success every field is set, so callers can use them without null checks.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallelio.ble_nfc.R;

public final class AddcarditemBinding implements ViewBinding{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView CardNumber;

    @NonNull
    public final TextView CardTitle;

    @NonNull
    public final TextView deletecard;

    @NonNull
    public final Button modifycardno;

    @NonNull
    public final Button modifyname;

    @NonNull
    public final ImageView picture;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private AddcarditemBinding(@NonNull LinearLayout rootView, @NonNull TextView CardNumber, @NonNull TextView CardTitle, @NonNull TextView deletecard, @NonNull Button modifycardno, @NonNull Button modifyname, @NonNull ImageView picture) {
        this.rootView = rootView;
        this.CardNumber = CardNumber;
        this.CardTitle = CardTitle;
        this.deletecard = deletecard;
        this.modifycardno = modifycardno;
        this.modifyname = modifyname;
        this.picture = picture;
    }

    @NonNull
    @Override
    public LinearLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static AddcarditemBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    @NonNull
    public static AddcarditemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent only supplies layout params here; attaching is done by hand below, so parent
        // must be non-null whenever attachToParent is true.
        View root=inflater.inflate(R.layout.addcarditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddcarditemBinding bind(@NonNull View rootView){
        int id;
        // Lookups run in field order, starting with CardNumber; if several views are missing, only
        // the first in this order is reported, because id still holds its value at the break.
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

            id = R.id.deletecard;
            TextView deletecard = ViewBindings.findChildViewById(rootView, id);
            if (deletecard == null) {
                break missingId;
            }

            id = R.id.modifycardno;
            Button modifycardno = ViewBindings.findChildViewById(rootView, id);
            if (modifycardno == null) {
                break missingId;
            }

            id = R.id.modifyname;
            Button modifyname = ViewBindings.findChildViewById(rootView, id);
            if (modifyname == null) {
                break missingId;
            }

            id = R.id.picture;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new AddcarditemBinding((LinearLayout) rootView, CardNumber, CardTitle, deletecard, modifycardno, modifyname, picture);
        }
        // Relies on id still holding the value of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
