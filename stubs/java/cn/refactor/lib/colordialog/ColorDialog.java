/*
 * Wraps a platform AlertDialog: the setters fill its builder, show builds and shows it, and each
 * button passes this wrapper to its listener, so dismiss needs show first.
 */
package cn.refactor.lib.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ColorDialog library, which no registry here serves: an AlertDialog with a
 * title, a text, an image and two buttons that call the given listeners.
 */
public class ColorDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    public ColorDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public ColorDialog setContentText(CharSequence text) {
        builder.setMessage(text);
        return this;
    }

    public ColorDialog setContentImage(Drawable image) {
        builder.setIcon(image);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(ColorDialog.this);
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
