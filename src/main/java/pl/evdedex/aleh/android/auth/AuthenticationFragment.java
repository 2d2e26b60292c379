/*
 * A dialog fragment that checks that both fields are filled, then passes them to the hosting
 * activity, which must implement ISignInHandler. While an operation runs the button stays
 * disabled. The fragment listens once for that operation's work-done signal, then either closes or
 * shows the error and re-enables the button.
 */
package pl.evdedex.aleh.android.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.library.operation.Operation;
import pl.evdedex.aleh.android.library.operation.SignIn;
import pl.evdedex.aleh.android.signal.Signal;

/**
 * The sign-in dialog. User name and password go to the activity's ISignInHandler; a refused
 * sign-in is shown in the dialog, a successful one closes it.
 */
public class AuthenticationFragment extends DialogFragment
{
	private EditText _userName;
	private EditText _password;
	private TextView _message;
	private Button _signInButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().setTitle(R.string.sign_in);
		View view = inflater.inflate(R.layout.authentication, container, false);
		_userName = (EditText) view.findViewById(R.id.auth_user_name);
		_password = (EditText) view.findViewById(R.id.auth_password);
		_message = (TextView) view.findViewById(R.id.auth_message);
		_signInButton = (Button) view.findViewById(R.id.auth_sign_in);
		_signInButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View button)
			{
				signIn();
			}
		});
		return view;
	}

	private void signIn()
	{
		String userName = _userName.getText().toString();
		String password = _password.getText().toString();
		// Empty fields are rejected before the activity is asked. The button stays enabled so the
		// user can correct them.
		if (userName.isEmpty() || password.isEmpty())
		{
			showMessage(getString(R.string.sign_in_fields_required));
			return;
		}
		_signInButton.setEnabled(false);
		// The cast throws ClassCastException if the host activity does not implement
		// ISignInHandler.
		SignIn signIn = ((ISignInHandler) getActivity()).signIn(userName, password);
		if (signIn == null)
		{
			// The handler signs in once the current operation is removed.
			dismiss();
			return;
		}
		// addOnce detaches the handler after its first call. Each attempt then gets exactly one
		// completion callback, on its own operation.
		signIn.getWorkDoneSignal().addOnce(new Signal.Handler<Operation<Void>>()
		{
			@Override
			public void onDispatch(Operation<Void> operation)
			{
				onSignInDone(operation.getThrowable());
			}
		});
	}

	private void onSignInDone(Throwable throwable)
	{
		// The result can arrive after the fragment was removed from its activity. Touching the
		// views or dismissing then could fail, so the result is dropped.
		if (!isAdded())
		{
			return;
		}
		if (throwable == null)
		{
			// The completion may come after the activity saved its state, when a plain dismiss
			// would throw. dismissAllowingStateLoss avoids that.
			dismissAllowingStateLoss();
		}
		else
		{
			// Shows the exception's own text, for example the refused-credentials message from the
			// entitlement server, and lets the user try again.
			showMessage(throwable.getLocalizedMessage());
			_signInButton.setEnabled(true);
		}
	}

	private void showMessage(String message)
	{
		_message.setText(message);
		_message.setVisibility(View.VISIBLE);
	}
}
