/*
 * Fills a platform AlertDialog builder through chained setters; show builds and shows it, and its
 * one button passes this wrapper to the listener, so dismiss needs show first.
 */
package cn.refactor.lib.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ColorDialog library's prompt, which no registry here serves: an AlertDialog
 * with a title, a text and one button that calls the given listener. The type and animation only
 * styled the original, so they are taken and left unused.
 */
public class PromptDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    public PromptDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public PromptDialog setDialogType(int type) {
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        builder.setMessage(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }

    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
