// Stand-in for com.jkb.vcedittext (VerificationCodeEditText): what a verification-code field
// offers, and the listener it calls as its text changes and once every cell is filled.
package com.jkb.vcedittext;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
