/*
 * Base activity offering view-model creation, keyboard show and hide, fragment add and hide, and a
 * see-through status bar. createViewModel depends on the injected viewModelFactory being set
 * first. Fragments are tagged with their class's toString, which lets addFragment reuse an
 * instance that is already registered and lets hideFragment find it again by that same string.
 */
package ai.myfamily.android.view.activities;

import ai.myfamily.android.core.utils.logging.Log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

@SuppressLint("Registered")
public class AbstractBaseActivity extends DaggerAppCompatActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public final ViewModel createViewModel(Class modelClass) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same instance for the activity's lifetime, including configuration changes.
        return new ViewModelProvider(this, viewModelFactory).get(modelClass);

    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no view given, the focused view's token is used; when nothing has focus, a new
        // unattached View is built, and its window token is null.
        if (view != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        else
            inputMethodManager.hideSoftInputFromWindow((getCurrentFocus() == null ?
                    new View(this) : getCurrentFocus()).getWindowToken(), 0);
    }
    /**
     * Focus is requested first so the view passed to showSoftInput is the one receiving input;
     * view must be non-null.
     */
    public void requestKeyboard(View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    public final Fragment addFragment(int containerId, Class fragmentClass) {
        try {
            Fragment basicFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The tag is the class's toString, for example "class a.b.Foo". Because the same
            // string is used when adding, a second call finds the registered fragment instead of
            // building a new one.
            basicFragment = fragmentManager.findFragmentByTag(fragmentClass.toString());
            if (basicFragment == null) {
                // newInstance needs an accessible no-argument constructor; any failure here goes
                // to the catch.
                basicFragment = (Fragment) fragmentClass.newInstance();
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.i(containerId, basicFragment, fragmentClass.toString());
            transaction.d();
            return basicFragment;
        } catch (Exception e) {
            // Any exception, whether from instantiation, the cast or the transaction, is logged
            // and turned into a null return, so callers must check for null.
            Log.e(e);
            return null;
        }
    }

    public final void hideFragment(String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Callers must pass the same class toString that addFragment used; an unknown tag does
        // nothing.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.h(fragment);
            transaction.d();

        }
    }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
       this.getLocalClassName();
   }

    public final void makeStatusBarTransparent() {
        Window window = getWindow();
        // Earlier system-UI flags are reset first. Translucent status is cleared and
        // bar-background drawing is enabled because setStatusBarColor only takes effect under
        // those window flags.
        window.getDecorView().setSystemUiVisibility(0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Lets the content lay out beneath the status bar and asks for dark status icons, which
        // stay readable over a light background.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
