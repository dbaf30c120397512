/*
 * Builds a dialog without a window title from the dialog_confirm layout. Builder collects texts,
 * an optional custom view and button labels with listeners; create inflates the layout, fills or
 * hides each part, wires each button through bindButton and hides the button row when no button
 * has text. create does not show the dialog; the caller does.
 */
package com.obbero.creditchecking.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbero.creditchecking.R;

/**
 * 确认对话框：标题、提示文字（或自定义内容）和至多三个按钮，由 Builder 创建
 */
public class ConfirmDialog extends Dialog {

    /**
     * Plain Dialog with the default theme; all content is set up by Builder.create.
     */
    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * Used to inflate the layout, resolve string resources and make the dialog.
         */
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        /**
         * Null by default, so a button never set is hidden by bindButton.
         */
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;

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

        /**
         * 自定义内容，显示在标题下面
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * 文字为 null 时不显示该按钮；监听为 null 时点击只关闭对话框
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Resolves the resource at once with the builder's context, so a bad id fails here rather
         * than in create.
         */
        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        /**
         * Same as the int overload of setPositiveButton.
         */
        public Builder setPositiveButtonRes(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textRes, listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButtonRes(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textRes, listener);
        }

        /**
         * The neutral button has only this String form.
         */
        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // Must come before setContentView, since a window feature cannot be requested once
            // content is set; the layout's own title view takes the window title's place.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

            TextView titleView = (TextView) root.findViewById(R.id.confirm_title);
            titleView.setText(title);
            // isEmpty hides the title for null and "", while the message below hides only for
            // null, so an empty message stays visible.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            TextView messageView = (TextView) root.findViewById(R.id.confirm_message);
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);

            // Fills the width and wraps its height; a message, if also set, still shows.
            if (contentView != null) {
                ((FrameLayout) root.findViewById(R.id.confirm_content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // |= always evaluates its right side, so all three buttons are bound or hidden;
            // example: only positive text set gives true, false, false and anyButton ends true.
            boolean anyButton = bindButton(dialog, (Button) root.findViewById(R.id.confirm_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            anyButton |= bindButton(dialog, (Button) root.findViewById(R.id.confirm_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            anyButton |= bindButton(dialog, (Button) root.findViewById(R.id.confirm_neutral),
                    neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            // With no button text at all the row is hidden, leaving the back key or code to close
            // the dialog.
            root.findViewById(R.id.confirm_buttons).setVisibility(anyButton ? View.VISIBLE : View.GONE);

            dialog.setContentView(root);
            return dialog;
        }

        /**
         * 返回按钮是否显示
         */
        private static boolean bindButton(final ConfirmDialog dialog, Button button, String text,
                                          final DialogInterface.OnClickListener listener, final int which) {
            // Null means no button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return false;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and which, e.g.
                    // DialogInterface.BUTTON_NEGATIVE, and must dismiss the dialog itself if it
                    // should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return true;
        }
    }
}
