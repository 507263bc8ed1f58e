/*
 * Abstract AppCompatActivity base that sets up dependency injection and gives subclasses fragment,
 * keyboard and status bar helpers. onCreate routes through initDependencyInjection, which injects
 * this activity from the Application's component before calling the platform super.onCreate.
 * Injection therefore has already run by the time a subclass's call to super.onCreate returns.
 * createViewModel builds view models through viewModelFactory, so it is meant for use after
 * injection.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.common.NotificationHelper;
import di.Component;
import di.HasComponent;
import injection.Injector;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements HasComponent {

    public Component component;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public final Component getComponent(){
        return component;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // With no view given, the focused view's token is used. When nothing has focus, a
            // newly created View is used instead.
            View focusedView = getCurrentFocus() != null ? getCurrentFocus() : new View(this);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public final void removeFragmentByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            // commit schedules the removal, so the fragment is gone only after the transaction
            // executes, not when this method returns.
            transaction.commit();
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T createViewModel(Class<T> viewModelClass) {
        return new ViewModelProvider(this, viewModelFactory).get(viewModelClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform super.onCreate is called inside initDependencyInjection after injection,
        // not here.
        initDependencyInjection(savedInstanceState);
        NotificationHelper.log(Log.DEBUG, getLocalClassName(), "onCreate");

    }

    public final void initDependencyInjection(Bundle savedInstanceState) {
        Application application = getApplication();
        if (!(application instanceof HasComponent)) {
            // An Application that does not implement HasComponent stops creation with a
            // RuntimeException naming both classes.
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(),
                    HasComponent.class.getCanonicalName()));
        }
        Injector.inject(this, (HasComponent) application);
        super.onCreate(savedInstanceState);
    }

    public final Fragment addFragment(int containerId, Class fragmentClass) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Fragments are tagged with fragmentClass.toString(), so an instance already holding
            // that tag is reused instead of created again.
            Fragment childFragment = fragmentManager.findFragmentByTag(fragmentClass.toString());
            if (childFragment == null) {
                childFragment = (Fragment) fragmentClass.newInstance();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, childFragment, fragmentClass.toString());
            transaction.commit();
            return childFragment;
        } catch (Exception e) {
            NotificationHelper.logWarning("AbstractBaseActivity", e);
            return null;
        }
    }

    public final void setTransparentStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0x00000000);
        // This call replaces the flags set above, leaving light status bar icons with content laid
        // out behind the now fully transparent status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void requestKeyboard(View view) {
        // Focus comes first because showSoftInput works on the view that holds input focus.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }
}
