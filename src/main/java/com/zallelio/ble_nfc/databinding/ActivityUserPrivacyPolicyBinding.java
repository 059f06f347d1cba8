/*
 * Binds the privacy policy screen layout: a LinearLayout root holding a progress bar, a title, a
 * cancel button and a WebView. bind looks up the four children in turn and either returns a
 * binding with all of them set or throws naming the first one that is absent. inflate only builds
 * the view tree and then defers to bind.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallelio.ble_nfc.R;

public final class ActivityUserPrivacyPolicyBinding implements ViewBinding{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar searchProgressBar;

    @NonNull
    public final TextView titlePrivacy;

    @NonNull
    public final Button uCancel;

    @NonNull
    public final WebView webview;

    private ActivityUserPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar searchProgressBar, @NonNull TextView titlePrivacy, @NonNull Button uCancel, @NonNull WebView webview) {
        this.rootView = rootView;
        this.searchProgressBar = searchProgressBar;
        this.titlePrivacy = titlePrivacy;
        this.uCancel = uCancel;
        this.webview = webview;
    }

    @NonNull
    @Override
    public LinearLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static ActivityUserPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    @NonNull
    public static ActivityUserPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root=inflater.inflate(R.layout.activity_user_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserPrivacyPolicyBinding bind(@NonNull View rootView){
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path; id is
        // overwritten before every lookup, so after a break it holds the ID that failed, e.g.
        // R.id.title_privacy when the title is missing, and later views are not looked up.
        missingId: {
            id = R.id.searchProgressBar;
            ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (searchProgressBar == null) {
                break missingId;
            }

            id = R.id.title_privacy;
            TextView titlePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (titlePrivacy == null) {
                break missingId;
            }

            id = R.id.uCancel;
            Button uCancel = ViewBindings.findChildViewById(rootView, id);
            if (uCancel == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new ActivityUserPrivacyPolicyBinding((LinearLayout) rootView, searchProgressBar, titlePrivacy, uCancel, webview);
        }
        // getResourceName turns the int ID back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
