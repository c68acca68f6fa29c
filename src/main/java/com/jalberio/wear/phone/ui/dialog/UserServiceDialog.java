/*
 * Shows the consent text with two tappable names and two buttons, and hands each choice to an
 * OnUserServiceListener set by the caller. The names are formatted into the declaration string and
 * spanned where they first occur. Agree dismisses the dialog before notifying; exit leaves closing
 * to the listener.
 */
package com.jalberio.wear.phone.ui.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.databinding.DialogUserServiceBinding;

import java.util.Objects;

/**
 * First-run consent dialog. The two names in the text open the user service terms and the privacy
 * policy; the buttons agree or exit. Every choice goes to the OnUserServiceListener.
 */
public class UserServiceDialog extends DialogFragment {

    /**
     * Every link and button calls it without a null check, so it must be set before the dialog is
     * shown.
     */
    OnUserServiceListener listener;

    public void setOnUserServiceListener(OnUserServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background so only the layout's own background shows. requireNonNull
        // throws if the fragment has no dialog or no window.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogUserServiceBinding binding = DialogUserServiceBinding.inflate(inflater, container, false);

        // The two names are formatted into the declaration and made clickable where they appear.
        String service = getString(R.string.user_service_name);
        String privacy = getString(R.string.privacy_policy_name);
        String content = getString(R.string.user_declaration, service, privacy);
        SpannableString text = new SpannableString(content);
        // indexOf finds the first occurrence, and the span runs from start up to start plus
        // length: a name of 5 characters at index 12 covers characters 12 through 16.
        setLink(text, content.indexOf(service), service.length(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onUserService();
            }
        });
        setLink(text, content.indexOf(privacy), privacy.length(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onPrivacyPolicy();
            }
        });
        binding.tvUserServiceContent.setText(text);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        binding.tvUserServiceContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvUserServiceAgree.setOnClickListener(v -> {
            dismiss();
            listener.onAgree(this);
        });
        binding.tvUserServiceExit.setOnClickListener(v -> {
            listener.onExit(this);
        });
        return binding.getRoot();
    }

    private static void setLink(SpannableString text, int start, int length, ClickableSpan span) {
        // Exclusive at both ends, so text inserted at a span's edge does not join the link.
        text.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnUserServiceListener {
        void onUserService();

        void onPrivacyPolicy();

        void onExit(DialogFragment dialog);

        void onAgree(DialogFragment dialog);
    }
}
