/*
 * Shows the drafts list under a toolbar. onCreate inflates drafts_management_single and requires
 * both its app bar and its drafts_frame container. Without a session it only shows a dialog asking
 * the user to log in; otherwise it enables the up arrow and places a UserPostsFragment in the
 * container.
 */
package com.drarelia.android.tildes.settings.drafts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import unnamed.ClickHandler;
import unnamed.DialogBinding;
import unnamed.DialogCancelListener;
import unnamed.DraftsBinding;
import unnamed.ErrorLog;
import unnamed.NavigationHost;
import unnamed.Session;
import unnamed.ThemedActivity;
import unnamed.UserPostsFragment;

public class DraftsManagementActivity extends ThemedActivity implements NavigationHost {

	public static final int ZERO = 0;

	/**
	 * Set in onCreate only when both required views are found.
	 */
	public DraftsBinding binding;

	@Override
	public InsetsAwareAppBarLayout getAppBarLayout() {
		return (InsetsAwareAppBarLayout) ((DialogBinding) binding.appBar).appBarLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View view = getLayoutInflater().inflate(R.layout.drafts_management_single, null, false);
		// Holds the id to report; it becomes drafts_frame only after the app bar was found and the
		// container check failed, so the report names the first missing view.
		int missingId = R.id.app_bar_layout;
		final View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
		if (appBarView != null) {
			final DialogBinding appBar = DialogBinding.bind(appBarView);
			if (ViewBindings.findChildViewById(view, R.id.drafts_frame) != null) {
				final LinearLayout root = (LinearLayout) view;
				binding = new DraftsBinding(root, appBar);
				setContentView(root);
				setSupportActionBar((Toolbar) ((DialogBinding) binding.appBar).toolbar);

				// Without a session no fragment is added and the up arrow stays off.
				if (!Session.isLoggedIn()) {
					final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
					dialogBuilder.setMessage(R.string.require_login_to_manage_drafts)
							.setPositiveButton(R.string.ok, new ClickHandler(3, this))
							.setOnCancelListener(new DialogCancelListener(this, ZERO))
							.show();
				} else {
					final ActionBar actionBar = this.getSupportActionBar();
					if (actionBar != null) {
						// Back button.
						actionBar.setDisplayHomeAsUpEnabled(true);
					}

					// On recreation the fragment manager restores the earlier fragment, so adding
					// another would put two in the frame.
					if (savedInstanceState == null) {
						// Add the drafts list only on first creation.
						Fragment frag = new UserPostsFragment();

						FragmentManager fm = getSupportFragmentManager();

						FragmentTransaction transaction = fm.beginTransaction()
								.add(R.id.drafts_frame, frag, "drafts");

						transaction.commit();
					}
				}
				return;
			}
			missingId = R.id.drafts_frame;
		}
		ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		// Up button closes the screen.
		if (id == android.R.id.home) {
			// super still runs afterwards and its result is returned.
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
