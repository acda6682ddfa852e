// Stand-in for com.jkb.vcedittext (VerificationCodeEditText): the listener interface that a
// verification-code field calls as its text changes and once every cell is filled.
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
