/*
 * Bottom sheet that lists saved accounts for switching. onCreateView inflates the layout and looks
 * up each required child view, failing with a NullPointerException that names the first missing
 * id. With every view found, it builds a RecyclerListBinding2, loads the account list
 * synchronously from SwitchAccountsHelper and hands it to an AccountListAdapter. The same list
 * instance is shared with the adapter and its listeners, so removals made there also change this
 * fragment's accounts field. Clicking the top container only shows an information dialog about
 * adding an account.
 */
package app.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.registration.EmailPasswPair;
import com.evrovan.media.odomamedia.ui.registration.SwitchAccountsHelper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerListBinding2;

public class AddAccountBottomSheet extends BottomSheetDialogFragment {
    public RecyclerListBinding2 binding;
    public List<EmailPasswPair> accounts;
    public AccountListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_addaccount,
                container, false);

        // bind the views of the layout, remembering the id of a missing one
        int id;
        // Any failed lookup breaks out of the labeled block with id still holding the missing
        // view's id, which the code after the block turns into the error message. The block's
        // normal exit is the return inside it.
        missingId: {
            id = R.id.ProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.addAccount;
            LinearLayout addAccount = ViewBindings.findChildViewById(view, id);
            if (addAccount == null) {
                break missingId;
            }
            id = R.id.addAccountWrapper;
            LinearLayout addAccountWrapper = ViewBindings.findChildViewById(view, id);
            if (addAccountWrapper == null) {
                break missingId;
            }
            id = R.id.emptyWrapper;
            LinearLayout emptyWrapper = ViewBindings.findChildViewById(view, id);
            if (emptyWrapper == null) {
                break missingId;
            }
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(view, id);
            if (listView == null) {
                break missingId;
            }
            id = androidx.media.R.id.title;
            LinearLayout title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
            // It is passed twice, as the root and as one of the binding's views.
            LinearLayout rootLayout = (LinearLayout) view;
            binding = new RecyclerListBinding2(rootLayout, progressBar, addAccount, addAccountWrapper,
                    emptyWrapper, listView, title, toolbar, rootLayout);

            // The progress bar shows while the list is set up and is hidden again a few lines
            // below. Since loading runs on this thread before the view is returned, the swap
            // happens before the view is first drawn.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.containerMiddle.setVisibility(View.GONE);

            // set up recycler view
            binding.containerMiddle.setVisibility(View.GONE);
            // Tells RecyclerView that its own size does not depend on the adapter's contents, so
            // item changes need not relayout the whole list.
            binding.recyclerView.setHasFixedSize(true);

            accounts = new ArrayList<>();
            accounts = SwitchAccountsHelper.getAccountList(getActivity());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            // The adapter reads the signed-in email from FirebaseAuth in its constructor, so this
            // sheet needs a signed-in user.
            adapter = new AccountListAdapter(getActivity(), accounts);
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            binding.progressBar.setVisibility(View.GONE);
            binding.containerMiddle.setVisibility(View.VISIBLE);

            // The empty-state view and the list are mutually exclusive: with no saved accounts,
            // only containerBottom shows. This choice is made only here, at creation.
            if(accounts.isEmpty()) {
                binding.containerBottom.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.containerBottom.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }

            binding.containerTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Informational only: the dialog's button has a null listener and adds nothing
                    // to the list.
                    DialogOneButton diag = new DialogOneButton(getActivity(),
                            getContext()
                                    .getString(R.string.AddAccount),
                            getContext()
                                    .getString(R.string.AddAccount_Desc),
                            getContext()
                                    .getString(R.string.ok_caps),
                            null);
                    diag.createAndShow();
                }
            });

            return view;
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
