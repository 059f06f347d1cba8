/*
 * Binds the about screen layout: a FrameLayout root with an image, a version text, a scroll view
 * and seven LinearLayout rows for address, email, export, feedback, privacy policy, upload and
 * website. bind checks these ten views in a fixed order and throws on the first missing one,
 * naming its resource. On success the binding exposes all ten as non-null fields; it only finds
 * the rows and attaches no listeners.
 */
package com.zallelio.ble_nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallelio.ble_nfc.R;

public final class FragmentAboutBinding implements ViewBinding{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ItemImage;

    @NonNull
    public final TextView VersionInfo;

    @NonNull
    public final ScrollView scrollView1;

    /**
     * Field names drop the underscore of their IDs, so setupAddress comes from R.id.setup_address;
     * renaming an ID in the layout changes the field name too.
     */
    @NonNull
    public final LinearLayout setupAddress;

    @NonNull
    public final LinearLayout setupEmail;

    @NonNull
    public final LinearLayout setupExport;

    @NonNull
    public final LinearLayout setupFeedback;

    @NonNull
    public final LinearLayout setupPrivacypolicy;

    @NonNull
    public final LinearLayout setupUpload;

    @NonNull
    public final LinearLayout setupWebsite;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ItemImage, @NonNull TextView VersionInfo, @NonNull ScrollView scrollView1, @NonNull LinearLayout setupAddress, @NonNull LinearLayout setupEmail, @NonNull LinearLayout setupExport, @NonNull LinearLayout setupFeedback, @NonNull LinearLayout setupPrivacypolicy, @NonNull LinearLayout setupUpload, @NonNull LinearLayout setupWebsite) {
        this.rootView = rootView;
        this.ItemImage = ItemImage;
        this.VersionInfo = VersionInfo;
        this.scrollView1 = scrollView1;
        this.setupAddress = setupAddress;
        this.setupEmail = setupEmail;
        this.setupExport = setupExport;
        this.setupFeedback = setupFeedback;
        this.setupPrivacypolicy = setupPrivacypolicy;
        this.setupUpload = setupUpload;
        this.setupWebsite = setupWebsite;
    }

    @NonNull
    @Override
    public FrameLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater){
        // Inflates with no parent, so the view is neither attached nor given parent layout params.
        return inflate(inflater,null,false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent only supplies layout params; attaching happens by hand below, so parent must
        // be non-null whenever attachToParent is true.
        View root=inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView){
        int id;
        // Each lookup overwrites id before it runs, so a break leaves the failed ID behind: if
        // setup_email is missing, the message names setup_email and the export, feedback, privacy
        // policy, upload and website rows are never looked up.
        missingId: {
            id = R.id.ItemImage;
            ImageView ItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ItemImage == null) {
                break missingId;
            }

            id = R.id.VersionInfo;
            TextView VersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (VersionInfo == null) {
                break missingId;
            }

            id = R.id.scrollView1;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            // The seven row IDs use underscores in the layout, unlike the first three IDs.
            id = R.id.setup_address;
            LinearLayout setupAddress = ViewBindings.findChildViewById(rootView, id);
            if (setupAddress == null) {
                break missingId;
            }

            id = R.id.setup_email;
            LinearLayout setupEmail = ViewBindings.findChildViewById(rootView, id);
            if (setupEmail == null) {
                break missingId;
            }

            id = R.id.setup_export;
            LinearLayout setupExport = ViewBindings.findChildViewById(rootView, id);
            if (setupExport == null) {
                break missingId;
            }

            id = R.id.setup_feedback;
            LinearLayout setupFeedback = ViewBindings.findChildViewById(rootView, id);
            if (setupFeedback == null) {
                break missingId;
            }

            id = R.id.setup_privacypolicy;
            LinearLayout setupPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
            if (setupPrivacypolicy == null) {
                break missingId;
            }

            id = R.id.setup_upload;
            LinearLayout setupUpload = ViewBindings.findChildViewById(rootView, id);
            if (setupUpload == null) {
                break missingId;
            }

            id = R.id.setup_website;
            LinearLayout setupWebsite = ViewBindings.findChildViewById(rootView, id);
            if (setupWebsite == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root must be a FrameLayout or the
            // cast throws.
            return new FragmentAboutBinding((FrameLayout) rootView, ItemImage, VersionInfo, scrollView1, setupAddress, setupEmail, setupExport, setupFeedback, setupPrivacypolicy, setupUpload, setupWebsite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch only inflation errors will not
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
