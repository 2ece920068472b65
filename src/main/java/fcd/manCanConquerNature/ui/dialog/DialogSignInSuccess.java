package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The sign-in dialog for a successful sign-in; coin is the new balance.
 */
public class DialogSignInSuccess extends DialogSignIn {

    public DialogSignInSuccess(@NonNull Context context, int coin, String message) {
        super(context, coin, message);
    }
}
