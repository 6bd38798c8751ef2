/*
 * Runs a two-step flow for refusing the policy, with one listener class serving every button and
 * action choosing what a click does. Action 0 replaces the first dialog with a confirmation dialog
 * whose two buttons get new handlers with actions 1 and 2. Action 1 closes it and returns to the
 * agreement check. Any other action closes it, unregisters push when a DemoInitializer instance
 * exists, and logs out through TUILogin.
 */
package app.core;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.R;
import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.TUILogin;

public final class DialogClickHandler implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogClickHandler(MainActivity activity, AlertDialog dialog, int action) {
         this.action = action;
         this.activity = activity;
         this.dialog = dialog;
      }

    public @Override void onClick(View view) {
         switch (action) {
            case 0: {
               dialog.dismiss();
               var confirmView = LayoutInflater.from(activity).inflate(R.layout.dialog_policy_disagree_confirm,null);
               // Because it cannot be cancelled, back or an outside tap cannot close it, and the
               // user has to pick one of the two buttons.
               var confirmDialog = new AlertDialog.Builder(activity).setView(confirmView).setCancelable(false).create();
               if((confirmDialog.getWindow() != null)) {
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
               }

               var reconsiderButton = (TextView)confirmView.findViewById(ViewIds.btn_reconsider);
               reconsiderButton.setOnClickListener(new DialogClickHandler(activity,confirmDialog,1));
               var logoutButton = (TextView)confirmView.findViewById(ViewIds.btn_logout);
               logoutButton.setOnClickListener(new DialogClickHandler(activity,confirmDialog,2));
               confirmDialog.show();
               return;
            }
            case 1: {
               dialog.dismiss();
               activity.checkAgreements();
               return;
            }
            default: {
               dialog.dismiss();
               DemoInitializer instance = DemoInitializer.instance;
               if(instance != null) {
                  instance.unregisterPush();
               }
               // Logout starts after push is unregistered, and its result goes to a
               // LogoutCallback2 built with mode 1.
               TUILogin.logout(new LogoutCallback2(activity, 1));
            }
         }
      }
}
