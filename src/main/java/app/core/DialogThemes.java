package app.core;

import com.meldero.maiyou.R;

/**
 * Dialog theme style ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class DialogThemes {
    public static int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static int RoundedDialogTheme = R.style.RoundedDialogTheme;
    public static int TransparentDialog = R.style.TransparentDialog;
    public static int VersionUpdateDialog = R.style.VersionUpdateDialog;
}
