/*
 * Assembles an alert from builder settings when create() runs: the title, then either a custom
 * view placed in the content frame or the message with an optional highlighted keyword, then the
 * two buttons through bind(). Everything is copied into views at create() time except
 * notNeedDismiss, which each button click reads from the builder. The dialog is four fifths of the
 * screen width with a transparent window background, and setCanceled controls both the back key
 * and taps outside.
 */
package com.briterel.heshanghui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tm.gmy.R;

/**
 * Dialog with a title, a message or custom view, and up to two buttons. A button runs its
 * listener and then closes the dialog, unless setNotNeedDismiss(true); a button without text is
 * hidden.
 */
public class LD_AlertDialog extends Dialog {

    private LD_AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean notNeedDismiss;
        /**
         * Defaults to true, so the dialog closes on back or an outside tap unless
         * setCanceled(false) is called.
         */
        private boolean canceled = true;
        /**
         * Applied only to the message text; a custom content view keeps its own gravity.
         */
        private int textGravity = Gravity.CENTER;
        private String keyWord;
        /**
         * Read only when keyWord is found in the message.
         */
        private int keyWordColor;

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

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNotNeedDismiss(boolean notNeedDismiss) {
            this.notNeedDismiss = notNeedDismiss;
            return this;
        }

        public Builder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        /**
         * Draws the first occurrence of keyWord in the message in the given colour (a colour value).
         */
        public Builder setKeyWordAndColor(String keyWord, int color) {
            this.keyWord = keyWord;
            keyWordColor = color;
            return this;
        }

        public LD_AlertDialog create() {
            LD_AlertDialog dialog = new LD_AlertDialog(context);
            View view = View.inflate(context, R.layout.dialog_alert, null);
            ((TextView) view.findViewById(R.id.alert_title)).setText(title);
            TextView messageView = view.findViewById(R.id.alert_message);
            if (contentView != null) {
                // A content view takes precedence: the message is hidden and any message, keyword
                // and text gravity are ignored.
                messageView.setVisibility(View.GONE);
                ((FrameLayout) view.findViewById(R.id.alert_content)).addView(contentView);
            } else {
                // A null message becomes an empty string, so the keyword search below always has
                // text to search.
                SpannableString text = new SpannableString(message == null ? "" : message);
                // A null or empty keyword yields -1 and no span; otherwise indexOf finds only the
                // first match. Example: message "Pay 20 now" with keyWord "20" gives start 4, and
                // the span covers 4 to 6.
                int start = keyWord == null || keyWord.isEmpty() ? -1 : text.toString().indexOf(keyWord);
                if (start >= 0) {
                    text.setSpan(new ForegroundColorSpan(keyWordColor), start, start + keyWord.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                messageView.setText(text);
                messageView.setGravity(textGravity);
            }
            // Each button is hidden when its text is null; an empty string still shows it.
            bind(dialog, view.findViewById(R.id.alert_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bind(dialog, view.findViewById(R.id.alert_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            // The alert_button_line view is shown only when both buttons have text.
            if (positiveText == null || negativeText == null) {
                view.findViewById(R.id.alert_button_line).setVisibility(View.GONE);
            }
            dialog.setCancelable(canceled);
            dialog.setCanceledOnTouchOutside(canceled);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Width is four fifths of the display width in integer pixels, multiplied before
            // dividing: 1080 gives 864.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private void bind(final Dialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before any dismissal, so it can still read the dialog's
                    // views; which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    // With notNeedDismiss true the dialog stays open and the listener has to close
                    // it; the flag is read from the builder at click time.
                    if (!notNeedDismiss) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
