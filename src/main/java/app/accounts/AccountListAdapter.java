/*
 * Feeds the saved email/password pairs into a RecyclerView of account rows and marks the row whose
 * email matches the signed-in Firebase user. The signed-in email is read once, in the constructor,
 * so every row is compared against the account that was active when the adapter was built. Each
 * bound row gets an AccountSignInListener on click and an AccountRemoveListener on long click,
 * except the active row, which gets neither. Both listeners reach back into this adapter's public
 * activity and accounts fields, and removal edits the accounts list in place.
 */
package app.accounts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.ui.registration.EmailPasswPair;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<EmailPasswPair> accounts;
    public String currentEmail;

    /**
     * Holds the row's email text, signed-in marker and clickable wrapper, looked up once when the
     * row is inflated so that binding does no view searches.
     */
    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView emailView;
        public View loggedInIndicator;
        public View wrapper;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            emailView = itemView.findViewById(R.id.email);
            loggedInIndicator = itemView.findViewById(R.id.logged_in_indicator);
            wrapper = itemView.findViewById(R.id.wrap_everything);
        }
    }

    public AccountListAdapter(Activity activity, List<EmailPasswPair> accounts) {
        this.activity = activity;
        this.accounts = accounts;
        this.activity = activity;
        // getCurrentUser() is dereferenced directly, so the adapter must be built while a user is
        // signed in.
        currentEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's params are resolved against it.
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_switch_account, parent, false);
        RecyclerView.ViewHolder holder = new AccountViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AccountListAdapter.AccountViewHolder holderX = (AccountListAdapter.AccountViewHolder)holder;

        String email = accounts.get(position).getMail();
        String password = accounts.get(position).getPassw();

        // A pair missing either value shows an error text and can only be long-clicked for
        // removal. The click listener is cleared because holders are recycled and could still
        // carry the listener of an earlier row.
        if(password == null || email == null) {
            holderX.emailView.setText(activity.getString(R.string.error_occurred));
            holderX.loggedInIndicator.setVisibility(View.INVISIBLE);
            holderX.wrapper.setOnClickListener(null);
            holderX.wrapper.setOnLongClickListener(new AccountRemoveListener(this, position));
        } else {
            boolean isLoggedIn = email.equals(currentEmail);
            holderX.loggedInIndicator.setVisibility(isLoggedIn ? View.VISIBLE : View.INVISIBLE);
            holderX.emailView.setText(email);

            // The active account can be neither switched to nor removed, so both listeners are
            // cleared for it. Other rows get both, built with this bind's position and
            // credentials.
            if (!isLoggedIn) {
                holderX.wrapper.setOnClickListener(new AccountSignInListener(this, email, password));
                holderX.wrapper.setOnLongClickListener(new AccountRemoveListener(this, position));
            } else {
                holderX.wrapper.setOnClickListener(null);
                holderX.wrapper.setOnLongClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so a removal done by AccountRemoveListener shows once
        // notifyDataSetChanged runs.
        return accounts.size();
    }
}
