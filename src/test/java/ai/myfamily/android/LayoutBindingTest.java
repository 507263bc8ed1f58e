package ai.myfamily.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.core.model.Place;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.binding.PlaceBinding;
import app.binding.PlaceItemBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each layout the mapper registers inflates through DataBindingUtil into its app.binding class with every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(ThemedActivity.class).setup().get();
    }

    @Test
    public void everyRegisteredLayoutInflatesIntoItsBinding() throws Exception {
        AppCompatActivity activity = activity();
        ViewGroup parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        int count = DataBinderMapperImpl.layoutIds.size();
        for (int i = 0; i < count; i++) {
            int layoutId = DataBinderMapperImpl.layoutIds.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, parent, false);
                if (binding == null || !binding.getClass().getName().startsWith("app.binding.")) {
                    failures.add(name + ": " + binding);
                    continue;
                }
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        if (bound && !Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                            failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " is null");
                        }
                    }
                }
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(71, count);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void placeItemShowsThePlaceName() {
        AppCompatActivity activity = activity();
        PlaceBinding binding = PlaceBinding.inflate(activity.getLayoutInflater(), new FrameLayout(activity), false);
        Place place = new Place();
        place.setName("Home");
        binding.setPlace(place);
        binding.executePendingBindings();
        assertEquals("Home", ((PlaceItemBinding) binding).mboundView1.getText().toString());
    }

    /** Host with the app theme; the nav hosts in activity_map/activity_settings get empty fragments, their screens are not this test's. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                @Override
                public Fragment instantiate(ClassLoader classLoader, String className) {
                    return new EmptyFragment();
                }
            });
            super.onCreate(savedInstanceState);
        }
    }

    /** A layout's <fragment> tag needs a view from its fragment. */
    public static class EmptyFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
