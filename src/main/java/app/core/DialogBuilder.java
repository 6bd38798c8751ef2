/*
 * One object serves several unrelated roles, with flags and store reinterpreted by whichever
 * constructor built it: a builder that collects DialogParams and turns them into a DialogImpl, a
 * fixed-size string-interning cache, a type-keyed map with chained buckets, a bottom sheet state
 * setter, and holders for JSON elements or an encoding mode. Each method casts store to the type
 * its role expects, so calling a method on an instance built for another role fails with
 * ClassCastException. In the two table roles, flags is size minus one and is used as the mask that
 * picks a slot.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Type;

public final class DialogBuilder implements ViewFilter {
    public int flags;
    public Object store;

    public DialogBuilder(int i, Object[] objects) {
        this.flags = i;
        this.store = objects;
    }

    public DialogBuilder(Object obj, int i) {
        this.store = obj;
        this.flags = i;
    }

    /**
     * kind 3 builds the type-keyed table used by getByType and putByType; any other kind builds
     * the string cache and seeds it with two keys and their precomputed hashes. Setting flags to
     * size - 1 keeps every masked index inside the array, because x & (size - 1) never exceeds
     * size - 1.
     */
    public DialogBuilder(int size, int kind) {
        if (kind != 3) {
            this.flags = size - 1;
            this.store = new ComplexColor[size];
            cacheString(0, 4, 1185263, "$ref");
            cacheString(0, 5, 62680954, "@type");
            return;
        }
        this.flags = size - 1;
        this.store = new ConversationListCallback[size];
    }

    public DialogBuilder() {
        this.flags = 0;
        this.store = EncodingMode.NUMERIC;
    }

    public DialogBuilder(int i, JsonElement2 element) {
        this.flags = i;
        this.store = new JsonElement2[]{element};
    }

    public DialogBuilder(JsonElement2 first, JsonElement2 second) {
        this.flags = 62;
        this.store = new JsonElement2[]{first, second};
    }

    /**
     * Resolves a theme id from the context through DialogImpl.f with 0 and passes it on as i to
     * the two-argument constructor.
     */
    public DialogBuilder(Context context) {
        this(context, DialogImpl.f(context, 0));
    }

    /**
     * The params wrap the context in a ContextThemeWrapper themed by DialogImpl.f, while flags
     * keeps i unchanged and is later passed to the DialogImpl built in create.
     */
    public DialogBuilder(Context context, int i) {
        this.store = new DialogParams(new ContextThemeWrapper(context, DialogImpl.f(context, i)));
        this.flags = i;
    }

    /**
     * Valid only for an instance holding a BottomSheetBehavior. It sets the sheet's state to flags
     * and always accepts.
     */
    @Override
    public final boolean accept(View view) {
        ((BottomSheetBehavior) this.store).setState(this.flags);
        return true;
    }

    /**
     * Returns the characters of text from offset for length chars as a string, reusing the cached
     * instance when the slot for hash already holds the same characters. For example, with flags 7
     * and hash 13 the slot is 13 & 7 = 5. If that slot is empty, the substring is interned and
     * stored there. If the slot holds different content, a fresh copy is returned and the slot
     * keeps its old entry.
     */
    public final String cacheString(int offset, int length, int hash, String text) {
        int index = this.flags & hash;
        ComplexColor[] entries = ((ComplexColor[]) this.store);
        ComplexColor entry = entries[index];
        if (entry != null) {
            // A hit needs the stored hash, the stored length and the characters to all agree; any
            // mismatch is treated as a collision and is not cached.
            if (hash != entry.defaultColor || length != ((char[]) entry.payload).length || !text.regionMatches(offset, (String) entry.source, 0, length)) {
                char[] chars = new char[length];
                text.getChars(offset, length + offset, chars, 0);
                return new String(chars);
            }
            return (String) entry.source;
        } else if (length != text.length()) {
            char[] chars = new char[length];
            text.getChars(offset, length + offset, chars, 0);
            text = new String(chars);
        }
        String intern = text.intern();
        entries[index] = new ComplexColor(intern, hash);
        return intern;
    }

    /**
     * Copies the collected params into the DialogImpl's AlertController and returns the dialog
     * without showing it. A custom view takes the place of title and icon, which are then skipped.
     * Message, buttons, list, cancel and key settings are applied either way.
     */
    public final DialogImpl create() {
        int itemLayout;
        DialogParams dialogParams = (DialogParams) this.store;
        DialogImpl dialogImpl = new DialogImpl(dialogParams.context, this.flags);
        View view = dialogParams.customView;
        AlertController alertController = dialogImpl.controller;
        if (view != null) {
            alertController.customPanel = view;
        } else {
            CharSequence title = dialogParams.title;
            if (title != null) {
                alertController.title = title;
                TextView titleView = alertController.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable drawable = dialogParams.icon;
            if (drawable != null) {
                alertController.icon = drawable;
                // iconId is reset to 0 so that the drawable, not a resource id, is what the
                // controller shows.
                alertController.iconId = 0;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    alertController.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence message = dialogParams.message;
        if (message != null) {
            alertController.message = message;
            TextView messageView = alertController.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = dialogParams.positiveText;
        if (positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            alertController.setButton(-1, positiveText, dialogParams.positiveListener);
        }
        CharSequence negativeText = dialogParams.negativeText;
        if (negativeText != null) {
            alertController.setButton(-2, negativeText, dialogParams.negativeListener);
        }
        if (dialogParams.listAdapter != null) {
            ListView listView = (ListView) dialogParams.inflater.inflate(alertController.listLayoutResId, null);
            // Single-choice lists use the controller's single-choice row layout; other lists use
            // the plain item layout.
            if (dialogParams.singleChoice) {
                itemLayout = alertController.singleChoiceLayoutResId;
            } else {
                itemLayout = alertController.listItemLayoutResId;
            }
            ListAdapter listAdapter = dialogParams.listAdapter;
            if (listAdapter == null) {
                listAdapter = new ChoiceAdapter(dialogParams.context, itemLayout);
            }
            alertController.listAdapter = listAdapter;
            int checkedItem = dialogParams.checkedItem;
            alertController.checkedItem = checkedItem;
            if (dialogParams.itemClickListener != null) {
                listView.setOnItemClickListener(new ClickOrSelectAction(dialogParams, 0, alertController));
            }
            if (dialogParams.singleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so the list keeps at most one row checked at a
                // time.
                listView.setChoiceMode(1);
            }
            alertController.listView = listView;
        }
        dialogImpl.setCancelable(dialogParams.cancelable);
        // Only a cancelable dialog is also set to cancel on touches outside it; for a
        // non-cancelable one that setting is left untouched.
        if (dialogParams.cancelable) {
            dialogImpl.setCanceledOnTouchOutside(true);
        }
        dialogImpl.setOnCancelListener(dialogParams.cancelListener);
        // Any dismiss listener is cleared, and only the cancel listener from the params is
        // installed.
        dialogImpl.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = dialogParams.keyListener;
        if (onKeyListener != null) {
            dialogImpl.setOnKeyListener(onKeyListener);
        }
        return dialogImpl;
    }

    /**
     * Looks up the value for type by reference identity, not equals. The identity hash masked by
     * flags picks the bucket, and the chain is followed through owner until an entry with the same
     * payload is found or the chain ends, which returns null.
     */
    public final Object getByType(Type type) {
        int index = System.identityHashCode(type) & this.flags;
        for (ConversationListCallback entry = ((ConversationListCallback[]) this.store)[index]; entry != null; entry = (ConversationListCallback) entry.owner) {
            if (type == (Type) entry.payload) {
                return entry.callback;
            }
        }
        return null;
    }

    /**
     * An existing entry for the same Type object has its value replaced in place. Otherwise a new
     * entry holding the full identity hash is pushed at the head of the bucket, so the newest key
     * is found first.
     */
    public final void putByType(Type type, Object obj) {
        int identityHashCode = System.identityHashCode(type);
        int index = this.flags & identityHashCode;
        for (ConversationListCallback entry = ((ConversationListCallback[]) this.store)[index]; entry != null; entry = (ConversationListCallback) entry.owner) {
            if (type == (Type) entry.payload) {
                entry.callback = obj;
                return;
            }
        }
        ConversationListCallback[] entries = (ConversationListCallback[]) this.store;
        ConversationListCallback head = entries[index];
        entries[index] = new ConversationListCallback(type, obj, identityHashCode, head);
    }

    public final void setMessage(String str) {
        ((DialogParams) this.store).message = str;
    }

    public final void setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams dialogParams = (DialogParams) this.store;
        // The button text is read from string resource i right away, using the params' context.
        dialogParams.negativeText = dialogParams.context.getText(i);
        ((DialogParams) this.store).negativeListener = onClickListener;
    }

    public final void setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams dialogParams = (DialogParams) this.store;
        dialogParams.positiveText = dialogParams.context.getText(i);
        ((DialogParams) this.store).positiveListener = onClickListener;
    }

    public final void setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        DialogParams dialogParams = (DialogParams) this.store;
        dialogParams.positiveText = charSequence;
        dialogParams.positiveListener = onClickListener;
    }
}
