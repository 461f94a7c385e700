/*
 * Activity that shows the open-source licenses screen with Compose. It reads an optional title
 * extra and loads the config when one is present. It also checks that both license raw resources
 * exist and are non-empty. These values build the composable that becomes its content. It reuses a
 * ComposeView already at the root of the content frame. Otherwise it adds a new one, after tagging
 * the decor view with this activity as owner wherever no owner is set.
 */
package com.google.android.gms.oss.licenses.v2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drarelia.android.tildes.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.b7;
import unnamed.ComposableDefaults;
import unnamed.ConfigLoader;
import unnamed.ComposeView;
import unnamed.hu0;
import unnamed.ActivityStarter;
import unnamed.m70;
import unnamed.LicensesContent;
import unnamed.StateFactory;
import unnamed.Endpoints;

public final class OssLicensesMenuActivity extends ActivityStarter {
    public static final int G;

    // True when the named raw resource exists and is not empty
    public static final boolean E(OssLicensesMenuActivity ossLicensesMenuActivity, String str) {
        boolean z = false;
        InputStream inputStream = null;
        int available;
        try {
            Resources resources = ossLicensesMenuActivity.getResources();
            // The name is resolved in the package that owns R.id.license_list. An unknown name
            // gives identifier 0, and openRawResource then throws NotFoundException, which yields
            // false.
            int identifier = resources.getIdentifier(str, "raw", resources.getResourcePackageName(R.id.license_list));
            inputStream = resources.openRawResource(identifier);
            // available() serves as the non-empty test. A zero-byte resource therefore counts as
            // absent.
            available = inputStream.available();
        } catch (Resources.NotFoundException | IOException unused) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused2) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused3) {
                }
            }
            throw th;
        }
        if (available > 0) {
            z = true;
        }
        // On success, the stream is closed after the size has been read.
        try {
            inputStream.close();
        } catch (IOException unused4) {
        }
        return z;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String stringExtra;
        super.onCreate(bundle);
        hu0.a(this);
        // A missing title extra leaves the title null.
        if (getIntent().hasExtra("title")) {
            stringExtra = getIntent().getStringExtra("title");
        } else {
            stringExtra = null;
        }
        if (getConfigLoader() != null) {
            ConfigLoader configLoader = getConfigLoader();
            if (configLoader != null) {
                configLoader.load();
            }
        }
        // Both license resources must pass E for the flag to be true. If either is missing or
        // empty, the screen is built with false.
        m70 composableLambda = new m70(546016281, true, new LicensesContent(stringExtra, E(this, "third_party_licenses") && E(this, "third_party_license_metadata"), 2));
        ViewGroup.LayoutParams layoutParams = ComposableDefaults.defaultLayoutParams;
        // If the content frame's first child is already a ComposeView, only its content is
        // replaced, and the method returns before any owner tags are set.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = null;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
            return;
        }
        ComposeView composeView2 = new ComposeView(this);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(composableLambda);
        View decorView = getWindow().getDecorView();
        // Each owner tag is set only when the decor view has none. An existing lifecycle,
        // view-model-store or saved-state owner is never overwritten.
        if (StateFactory.getLifecycleOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (b7.o(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (Endpoints.getSavedStateRegistryOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        // The new ComposeView is attached with the shared default layout params.
        setContentView(composeView2, ComposableDefaults.defaultLayoutParams);
    }

    static {
        // G is a constant zero assigned in the static initialiser.
        G = 0;
    }
}
