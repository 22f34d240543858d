/*
 * Builder collects a title, a message and two button texts with their listeners. create then sets
 * dialog_normal_layout on a CustomDialog styled with R.style.Dialog and binds each button through
 * bind. A button whose text was never set is hidden. A listener receives BUTTON_POSITIVE or
 * BUTTON_NEGATIVE as its which argument.
 */
package com.minelio.finefood.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minelio.finefood.R;

/**
 * A confirm dialog with a title, a message and two buttons. A button calls its listener with the
 * dialog and leaves dismissing to the caller.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.Dialog);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog from the values set so far, so the setters may run in any
		 * order before it.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// The content view must be set before the findViewById calls, because they look inside
			// this layout.
			dialog.setContentView(R.layout.dialog_normal_layout);
			((TextView) dialog.findViewById(R.id.title)).setText(title);
			((TextView) dialog.findViewById(R.id.message)).setText(message);
			bind(dialog, (Button) dialog.findViewById(R.id.positiveButton), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) dialog.findViewById(R.id.negativeButton), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private void bind(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text hides the button with GONE and skips attaching its listener, even if one
			// was given; an empty string still shows the button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A button that has text but a null listener stays visible and does nothing
					// when tapped.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
