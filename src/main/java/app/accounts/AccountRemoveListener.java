/*
 * Handles a long click on an account row: it vibrates, asks for confirmation in a two-button
 * dialog, and on yes removes the saved account through SwitchAccountsHelper. Only when the helper
 * reports success is the entry dropped from the adapter's shared accounts list, followed by a
 * redraw of the list and a toast.
 */
package app.accounts;

import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.registration.EmailPasswPair;
import com.evrovan.media.odomamedia.ui.registration.SwitchAccountsHelper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class AccountRemoveListener implements View.OnLongClickListener {
        // long-clicking on account -> removing

        public final AccountListAdapter adapter;
        /**
         * Row index captured at bind time. After notifyDataSetChanged every row rebinds, so the
         * remaining rows get new listeners carrying their updated indices.
         */
        public final int position;

        public AccountRemoveListener(AccountListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            ToolFromDingh.vibrateShort(adapter.activity);

            View.OnClickListener yesListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read when yes is pressed, not when the long click began, so it
                    // is whatever sits at the stored index at that moment.
                    EmailPasswPair acc = adapter.accounts.get(position);

                    if (SwitchAccountsHelper.removeAccount(adapter.activity, acc.getMail(), true)) {
                        // only remove the item from the list display if the account was removed

                        adapter.accounts.remove(position);
                        adapter.notifyDataSetChanged();

                        if (adapter.activity != null) {
                            UtilActivity.showPlainToast(adapter.activity, adapter.activity.getString(R.string.Removed));
                        }
                    }
                }
            };

            DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(adapter.activity, "",
                    adapter.activity.getString(R.string.Remove),
                    adapter.activity.getString(R.string.cancel),
                    adapter.activity.getString(R.string.yes),
                    null, yesListener);
            dialogTwoButtons.createAndShow();
            // Returning true consumes the long click, so the row's click listener does not also
            // fire.
            return true;
        }
    }
