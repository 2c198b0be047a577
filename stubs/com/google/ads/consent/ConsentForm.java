// Stand-in for the consent SDK's form: a plain dialog with a button for each option that the builder
// enabled; a choice is stored in ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {
    private Context mContext;
    private URL mPrivacyUrl;
    private ConsentFormListener mListener;
    private boolean mPersonalized;
    private boolean mNonPersonalized;

    public void load() {
        if (mPrivacyUrl == null) {
            mListener.onConsentFormError("No privacy policy URL");
        } else {
            mListener.onConsentFormLoaded();
        }
    }

    /**
     * Shows a plain AlertDialog whose message is the privacy URL, unlike the consent SDK, whose
     * form is a web page shown in a dialog.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext).setMessage(mPrivacyUrl.toString());
        if (mPersonalized) {
            dialog.setPositiveButton("Personalized ads", choice(ConsentStatus.PERSONALIZED));
        }
        if (mNonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", choice(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.setCancelable(false).show();
        mListener.onConsentFormOpened();
    }

    private DialogInterface.OnClickListener choice(ConsentStatus status) {
        return (dialogInterface, which) -> {
            ConsentInformation.getInstance(mContext).setConsentStatus(status);
            // Ad-free is always false here, because this stub offers no ad-free option.
            mListener.onConsentFormClosed(status, false);
        };
    }

    public static class Builder {
        private final ConsentForm mForm = new ConsentForm();

        public Builder(Context context, URL privacyUrl) {
            mForm.mContext = context;
            mForm.mPrivacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            mForm.mListener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            mForm.mPersonalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            mForm.mNonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return mForm;
        }
    }
}
